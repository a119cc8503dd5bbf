package jalvatix;

/**
 * Marker of the ads that AdPlacement.show puts on screen in their own activity.
 */
public interface InterstitialAd {
}
