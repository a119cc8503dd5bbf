package jalvatix;

/**
 * Replaces an animated value: it gets the animated value and returns the one to use.
 */
public interface AnimatedValueCallback {
    Object getValue(Object animatedValue);
}
