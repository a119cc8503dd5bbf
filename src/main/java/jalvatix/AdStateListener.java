package jalvatix;

/**
 * Listener of a shown ad of the display SDK (AdPlacement.setListener).
 */
public interface AdStateListener {
    void onPrepared(AdPlacement ad);

    void onOpened(AdPlacement ad);

    void onClicked(AdPlacement ad);

    void onLeftApp(AdPlacement ad);

    void onClosed(AdPlacement ad);

    void onAdFailedToShow(AdPlacement ad);

    void onAdCompleted(AdPlacement ad);
}
