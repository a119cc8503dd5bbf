/*
 * Holds total, available and used storage plus a used ratio. Each value is set on its own, and
 * nothing here derives one value from another or checks that they agree.
 */
package jalvatix;

public class StorageInfo {
    private long totalStorage;
    private long availStorage;
    private long usedStorage;
    private int usedRatio;

    public StorageInfo() {
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    public void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    public void setAvailStorage(long availStorage) {
        this.availStorage = availStorage;
    }

    public void setUsedStorage(long usedStorage) {
        this.usedStorage = usedStorage;
    }

    /**
     * Only toString prints the three sizes, since they have no getters.
     */
    public String toString() {
        return "StorageInfo{totalStorage=" + this.totalStorage + ", availStorage=" + this.availStorage + ", usedStorage=" + this.usedStorage + ", usedRatio=" + this.usedRatio + '}';
    }
}
