package jalvatix;

/**
 * Marker interface with no methods.
 */
public interface AdListener2 {
}
