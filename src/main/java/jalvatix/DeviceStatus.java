/*
 * Holds the latest device snapshot: memory, storage, battery, CPU and scan result, each replaced
 * whole through its setter. Every field starts out holding an empty object, so each getter returns
 * an object even if its setter was never called. The default BatteryInfo comes from the
 * no-argument constructor and so adds nothing to the shared battery history.
 */
package jalvatix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeviceStatus {
    private long cacheSize;
    private MemoryInfo memoryInfo = new MemoryInfo();
    private StorageInfo storageInfo = new StorageInfo();
    private BatteryInfo batteryInfo = new BatteryInfo();
    private CpuInfo cpuInfo = new CpuInfo();
    private List processes = new ArrayList();
    private List installedApps = new ArrayList();
    private List junkItems = new ArrayList();
    private List musicList = new ArrayList();
    private List photos = new ArrayList();
    /**
     * Default scan result: an empty list and a ratio of 0.0.
     */
    private ScanStat scanStat = new ScanStat(new ArrayList(), 0.0D);
    /**
     * Starts empty; nothing in this class reads or fills it.
     */
    private HashSet selectedPaths = new HashSet();

    public DeviceStatus(AdToolsApplication app, DataModule dataModule) {
    }

    public MemoryInfo getMemoryInfo() {
        return this.memoryInfo;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public void setCpuInfo(CpuInfo cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setMemoryInfo(MemoryInfo memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public void setScanStat(ScanStat scanStat) {
        this.scanStat = scanStat;
    }

    public void setStorageInfo(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    public StorageInfo getStorageInfo() {
        return this.storageInfo;
    }

    public CpuInfo getCpuInfo() {
        return this.cpuInfo;
    }

    public BatteryInfo getBatteryInfo() {
        return this.batteryInfo;
    }

    public ScanStat getScanStat() {
        return this.scanStat;
    }
}
