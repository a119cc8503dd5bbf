package jalvatix;

/**
 * Event source for the referrer task; adds nothing to EventSource.
 */
public class CachedTask extends EventSource {
}
