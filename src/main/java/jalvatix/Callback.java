package jalvatix;

/**
 * Result of an ad group's waterfall.
 */
public interface Callback {
    /** An ad of the group loaded. */
    void onLoaded(AdGroup group);

    /** One network failed; the next one is tried. */
    void onNetworkFailed(String placementId, String type, int errCode, String msg);

    /** Every network of the group failed. */
    void onAllFailed(AdGroup group);

    /** The loaded ad was clicked. */
    void onClicked(AdGroup group);

    /** The loaded ad, shown by its network, was closed. */
    void onClosed(AdGroup group);
}
