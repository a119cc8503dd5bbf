package jalvatix;

import java.util.List;

/**
 * The ads of one slot as the settings give them: the networks in order, whether the slot is on,
 * and its timings. A subclass loads the networks one after another.
 */
public abstract class AdGroup {
    final long timeout;
    String key;
    AdType adType;
    boolean enabled;
    int delayHours;
    float hours;
    float intervalHours;

    public AdGroup(long timeout) {
        this.timeout = timeout;
    }

    public abstract List getAds();

    public abstract void setListener(Callback listener);

    /**
     * Starts the first network; the listener hears the outcome.
     */
    public abstract void load();

    /**
     * The network ad that loaded last, or null.
     */
    public abstract Ad getLoadedAd();

    public abstract void destroyAds() throws AdException;

    public String getKey() {
        return key;
    }

    public AdType getAdType() {
        return adType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Hours between two runs of the slot's job (the shortcut reminder).
     */
    public int getDelayHours() {
        return delayHours;
    }

    /**
     * How long the slot's ad stays up, in hours (the charging screen).
     */
    public float getHours() {
        return hours;
    }

    /**
     * Least time between two shows of the slot's ad, in hours.
     */
    public float getIntervalHours() {
        return intervalHours;
    }
}
