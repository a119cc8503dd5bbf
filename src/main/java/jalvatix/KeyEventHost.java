package jalvatix;

/**
 * A screen that reacts to the keys its NativeAdKeyListener receives.
 */
public interface KeyEventHost {
    void handleKey();
}
