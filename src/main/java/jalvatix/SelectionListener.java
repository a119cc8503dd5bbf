package jalvatix;

/**
 * Callbacks for an AmBannerAd. The detail variant also passes an action and code.
 */
public interface SelectionListener {
    void onSelected(AmBannerAd ad);
    void onSelectedWithDetail(AmBannerAd ad, int action, String code);
    void onDeselected(AmBannerAd ad);
}
