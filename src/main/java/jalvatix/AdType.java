package jalvatix;

/**
 * The format of the ads in a group, as the settings name it.
 */
public enum AdType {
    NATIVE, BANNER, INTERSTITIAL, REWARDED;

    public String getName() {
        return name().toLowerCase();
    }
}
