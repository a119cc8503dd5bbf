package jalvatix;

/**
 * Extra events of a Facebook native ad; FacebookNativeAd keeps it but sends it none.
 */
public interface ExtraAdListener {
}
