/*
 * Builds the app's modules by class: getModule, inherited from BaseModule, is called with a class,
 * and createInstance answers with a new object for that class. Each typed getter casts what
 * getModule returns, so it needs a matching branch in createInstance that builds that exact class.
 */
package jalvatix;

public class ModuleFactory
        extends BaseModule {
    private DataModule dataModule;

    public ModuleFactory(AdToolsApplication app, DataModule dataModule) {
        super(app);
        this.dataModule = dataModule;
    }

    // Creates the module for the requested class; unknown classes give null
    @Override
    protected Object createInstance(Class cls, String tag) {
        // Classes are compared by identity, so a subclass of a listed class gets null.
        if (cls == CleanModelCache.class)
            return new CleanModelCache();
        if (cls == CleanTaskDispatcher.class)
            return new CleanTaskDispatcher(app, getDataSource(), this.dataModule);
        if (cls == CleanDataSourceImpl.class)
            return new CleanDataSourceImpl(getCleanModule(), app, this.dataModule);
        if (cls == CleanModuleImpl.class)
            return new CleanModuleImpl(app, new CleanModuleHolder());
        if (cls == DeviceStatus.class) {
            return new DeviceStatus(app, this.dataModule);
        }
        if (cls == DeviceStatus.class) {
            return new DeviceStatus(app, this.dataModule);
        }
        // CleanNotifyController has a branch here but no typed getter.
        if (cls == CleanNotifyController.class) {
            return new CleanNotifyController(app, this.dataModule);
        }
        if (cls == CleanNotifyMonitor.class) {
            return new CleanNotifyMonitor(app, this.dataModule);
        }
        return null;
    }


    public CleanModelCache getModelCache() {
        return (CleanModelCache) getModule(CleanModelCache.class);
    }

    public CleanTaskDispatcher getTaskDispatcher() {
        return (CleanTaskDispatcher) getModule(CleanTaskDispatcher.class);
    }

    public CleanDataSourceImpl getDataSource() {
        return (CleanDataSourceImpl) getModule(CleanDataSourceImpl.class);
    }

    public CleanModuleImpl getCleanModule() {
        return (CleanModuleImpl) getModule(CleanModuleImpl.class);
    }

    public DeviceStatus getDeviceStatus() {
        return (DeviceStatus) getModule(DeviceStatus.class);
    }

    public CleanNotifyMonitor getNotifyMonitor() {
        return (CleanNotifyMonitor) getModule(CleanNotifyMonitor.class);
    }

}
