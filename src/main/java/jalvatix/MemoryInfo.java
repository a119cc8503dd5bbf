/*
 * Holds total, available and used memory plus a used ratio. Each value is set on its own, and
 * nothing here derives one value from another or checks that they agree.
 */
package jalvatix;

public class MemoryInfo {
    private long totalMemory;
    private long availMemory;
    private long usedMemory;
    private int usedRatio;

    public MemoryInfo() {
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setAvailMemory(long availMemory) {
        this.availMemory = availMemory;
    }

    public void setUsedMemory(long usedMemory) {
        this.usedMemory = usedMemory;
    }

    /**
     * Only toString prints the three sizes, since they have no getters.
     */
    public String toString() {
        return "MemoryInfo{totalMemory=" + this.totalMemory + ", availMemory=" + this.availMemory + ", usedMemory=" + this.usedMemory + ", usedRatio=" + this.usedRatio + '}';
    }
}
