/*
 * Copies the long result of a cache-size task into the shared DeviceStatus.
 */
package jalvatix;

public class CacheSizeTaskHandler extends CleanTaskHandler {
    public CacheSizeTaskHandler(AdToolsApplication app, EventListener listener) {
        super(app, listener);
    }

    @Override
    public void handle(TaskResult result){
        // Unboxes the Long, so null data throws.
        long data = (Long) result.getData();
        /*
         * Refresh DataModle
         */
        DeviceStatus deviceStatus = getDeviceStatus();
        // For tasks started by CleanTaskDispatcher.requestCacheSize, this value is the sum that
        // JunkScanner.releaseMemoryForProcesses returns.
        deviceStatus.setCacheSize(data);

    }
}
