/*
 * Plain holder for one CPU reading: temperature, usage ratio, core count and per-core frequency
 * strings, filled through setters and printed by toString.
 */
package jalvatix;

import java.util.Arrays;

public class CpuInfo {
    private double temperature;
    private int usedRatio;
    private int core;
    private String[] freq;

    public double getTemperature() {
        return this.temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setUsedRatio(int usedRatio) {
        this.usedRatio = usedRatio;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up in toString.
     */
    public void setFreq(String[] freq) {
        this.freq = freq;
    }

    public int getUsedRatio() {
        return this.usedRatio;
    }

    public void setCore(int core) {
        this.core = core;
    }

    public String toString() {
        return "CPUInfo{temp=" + this.temperature + ", usedRatio=" + this.usedRatio + ", core=" + this.core + ", freq=" + Arrays.toString(this.freq) + '}';
    }
}
