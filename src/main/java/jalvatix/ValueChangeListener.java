package jalvatix;

/**
 * Told when an animated value it listens to changes.
 */
public interface ValueChangeListener {
    void onValueChanged();
}
