/*
 * Copies the CpuInfo produced by a temperature task into the shared DeviceStatus.
 */
package jalvatix;

public class TemperatureTaskHandler extends CleanTaskHandler {
    public TemperatureTaskHandler(AdToolsApplication app, EventListener listener) {
        super(app, listener);
    }

    @Override
    public void handle(TaskResult result){
        CpuInfo data = (CpuInfo) result.getData();
        /*
         * Refresh DataModle
         */
        DeviceStatus deviceStatus = getDeviceStatus();
        // CleanNotifyMonitor reads this CpuInfo for its temperature and usage thresholds.
        deviceStatus.setCpuInfo(data);

    }
}
