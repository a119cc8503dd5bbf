package jalvatix;

/**
 * The install referrer's source ("organic" until a referrer arrives), kept in the ConfigStore.
 */
public class ReferrerHolder {
    private static final ReferrerHolder instance = new ReferrerHolder();
    private String referrer;

    public static ReferrerHolder getInstance() {
        return instance;
    }

    public String getReferrer() {
        if (this.referrer == null) {
            this.referrer = ConfigStore.getInstance().getString("referrer", "organic");
        }
        return this.referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
        ConfigStore.getInstance().putString("referrer", referrer);
    }

    /**
     * Forgets the cached value; the next read takes it from the store again.
     */
    public void clear() {
        this.referrer = null;
    }
}
