package jalvatix;

/**
 * The listener AdNetworkFlags keeps; it is told nothing.
 */
public interface FlagsCallback {
}
