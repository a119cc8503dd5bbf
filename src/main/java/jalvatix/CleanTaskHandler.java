/*
 * Base for the clean task handlers, giving each subclass access to the shared DeviceStatus where
 * it stores its result.
 */
package jalvatix;

public abstract class CleanTaskHandler extends BaseTaskHandler{

	public CleanTaskHandler(AdToolsApplication app, EventListener listener) {
		super(app, listener);
	}

	protected DataModule getDataModule(){
        // Looks up the module by key on every call. The cast fails if something other than a
        // DataModule is registered under "data_module".
        return (DataModule)app.getModule("data_module");
    }
    
    protected DeviceStatus getDeviceStatus(){
        return getDataModule().getDeviceStatus();
    }
}
