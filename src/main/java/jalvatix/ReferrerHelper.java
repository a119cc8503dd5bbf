package jalvatix;

/**
 * Keeps the install referrer, and its source as the app's referrer and channel.
 */
public class ReferrerHelper {
    public void saveReferrer(String referrer) {
        ConfigStore.getInstance().putString("referrer_ga", referrer);
        String source = UtmParser.getUtmSource(UtmParser.parseQueryParams(referrer));
        ReferrerHolder.getInstance().setReferrer(source == null ? "other" : source);
    }
}
