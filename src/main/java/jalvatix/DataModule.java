package jalvatix;

import java.util.Set;

/**
 * The "data_module": the device readings (DeviceStatus) and the requests that refresh them. Each
 * request tells its listener when its model is done.
 */
public class DataModule {
    private final ModuleFactory factory;

    public DataModule(AdToolsApplication app) {
        this.factory = new ModuleFactory(app, this);
    }

    public DeviceStatus getDeviceStatus() {
        return this.factory.getDeviceStatus();
    }

    public CleanNotifyMonitor getNotifyMonitor() {
        return this.factory.getNotifyMonitor();
    }

    /**
     * Kills the given packages' processes and sums the memory freed (CacheSizeModel).
     */
    public void cleanProcesses(EventListener listener, Set pkgNames) {
        this.factory.getTaskDispatcher().requestCacheSize(listener, this.factory.getModelCache().getCacheSizeModel(), pkgNames);
    }

    /**
     * Lists the running apps (JunkScanModel, DeviceStatus.getScanStat()).
     */
    public void startScan(EventListener listener) {
        this.factory.getTaskDispatcher().requestJunkScan(listener, this.factory.getModelCache().getJunkScanModel());
    }

    /**
     * CPU temperature, cores and load (TemperatureModel).
     */
    public void startCpuScan(EventListener listener) {
        this.factory.getTaskDispatcher().requestTemperature(listener, this.factory.getModelCache().getTemperatureModel());
    }

    public void startMemoryScan(EventListener listener) {
        this.factory.getTaskDispatcher().requestMemory(listener, this.factory.getModelCache().getMemoryModel());
    }

    public void startStorageScan(EventListener listener) {
        this.factory.getTaskDispatcher().requestStorage(listener, this.factory.getModelCache().getStorageModel());
    }

    /**
     * Refreshes the readings the monitor checks; it hears the results.
     */
    public void updateMonitor(CleanNotifyMonitor monitor) {
        startCpuScan(monitor);
        startMemoryScan(monitor);
    }

    /**
     * Hands the monitor the battery reading for its battery checks (types 1 to 3).
     */
    public void notifyMonitor(CleanNotifyMonitor monitor) {
        for (int type = 1; type <= 3; type++) {
            monitor.dispatch(type, getDeviceStatus().getBatteryInfo());
        }
    }
}
