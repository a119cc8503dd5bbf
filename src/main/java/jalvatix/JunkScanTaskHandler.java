/*
 * Copies the ScanStat produced by a junk-scan task into the shared DeviceStatus.
 */
package jalvatix;

public class JunkScanTaskHandler extends CleanTaskHandler {
    public JunkScanTaskHandler(AdToolsApplication app, EventListener listener) {
        super(app, listener);
    }

    @Override
    public void handle(TaskResult result){
        ScanStat data = (ScanStat) result.getData();
        /*
         * Refresh DataModle
         */
        DeviceStatus deviceStatus = getDeviceStatus();
        // Stores the result as returned, so a null result from the task is stored as null.
        deviceStatus.setScanStat(data);

    }
}
