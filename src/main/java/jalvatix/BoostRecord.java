package jalvatix;

/**
 * The last battery boost: when it ran and the battery time it gained, which the home screen adds
 * to the time left for five minutes.
 */
public class BoostRecord {
    private long boostTime;
    private long gainedTime;

    public long getBoostTime() {
        return this.boostTime;
    }

    public void setBoostTime(long boostTime) {
        this.boostTime = boostTime;
    }

    public long getGainedTime() {
        return this.gainedTime;
    }

    public void setGainedTime(long gainedTime) {
        this.gainedTime = gainedTime;
    }
}
