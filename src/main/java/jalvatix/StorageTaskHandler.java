/*
 * Copies the StorageInfo produced by a storage task into the shared DeviceStatus.
 */
package jalvatix;

public class StorageTaskHandler extends CleanTaskHandler {
    public StorageTaskHandler(AdToolsApplication app, EventListener listener) {
        super(app, listener);
    }

    @Override
    public void handle(TaskResult result){
        StorageInfo data = (StorageInfo) result.getData();
        /*
         * Refresh DataModle
         */
        DeviceStatus deviceStatus = getDeviceStatus();
        // The stored value replaces any previous StorageInfo, with no merging.
        deviceStatus.setStorageInfo(data);

    }
}
