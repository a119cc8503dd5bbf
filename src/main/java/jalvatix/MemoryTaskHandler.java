/*
 * Copies the MemoryInfo produced by a memory task into the shared DeviceStatus.
 */
package jalvatix;

public class MemoryTaskHandler extends CleanTaskHandler {
    public MemoryTaskHandler(AdToolsApplication app, EventListener listener) {
        super(app, listener);
    }

    @Override
    public void handle(TaskResult result){
        MemoryInfo data = (MemoryInfo) result.getData();
        /*
         * Refresh DataModle
         */
        DeviceStatus deviceStatus = getDeviceStatus();
        // CleanNotifyMonitor reads this MemoryInfo when a MemoryModel reports status 0.
        deviceStatus.setMemoryInfo(data);

    }
}
