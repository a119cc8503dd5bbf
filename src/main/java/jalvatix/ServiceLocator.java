package jalvatix;

import com.SaveApplication;

public class ServiceLocator extends BaseModule {
    private SaveApplication app;

    public ServiceLocator(SaveApplication app) {
        super(app);
        this.app = app;
    }

    @Override
    protected Object createInstance(Class type, String name) {
        // Types are matched by exact class, so subclasses fall through to super.createInstance.
        // Several branches cast context to SaveApplication, so context must be one.
        return type == TaskCache.class?new TaskCache():(type == ReferrerTaskRunner.class?new ReferrerTaskRunner(this.context, this.getReferrerRequestProxy()):(type == ReferrerRequestProxy.class?new ReferrerRequestProxy(this.getReferrerRequest(), this.context):(type == ReferrerRequest.class?new ReferrerRequest(this.context, new ReferrerRequestFactory()):(type == ReferrerHelper.class?new ReferrerHelper():(type == AdConfig.class?new AdConfig(this.context):(type == ConfigHolder.class?new ConfigHolder((SaveApplication)this.context):(type == FlagState.class?new FlagState((SaveApplication)this.context):(type == AnalyticsTracker.class?new AnalyticsTracker((SaveApplication)this.context):(type == BatteryConfigStore.class?new BatteryConfigStore((SaveApplication)this.context):super.createInstance(type, name))))))))));
    }

    public TaskCache getTaskCache() {
        return (TaskCache)this.getHelper(TaskCache.class);
    }

    public ReferrerTaskRunner getReferrerTaskRunner() {
        // The runner is built with the proxy from getReferrerRequestProxy, which in turn uses
        // getReferrerRequest. The three are created through this same locator.
        return (ReferrerTaskRunner)this.getHelper(ReferrerTaskRunner.class);
    }

    public ReferrerRequestProxy getReferrerRequestProxy() {
        return (ReferrerRequestProxy)this.getHelper(ReferrerRequestProxy.class);
    }

    public ReferrerRequest getReferrerRequest() {
        return (ReferrerRequest)this.getHelper(ReferrerRequest.class);
    }

    public AdConfig getAdConfig() {
        return (AdConfig)this.getHelper(AdConfig.class);
    }

    public ReferrerHelper getReferrerHelper() {
        return (ReferrerHelper)this.getHelper(ReferrerHelper.class);
    }

    public ConfigHolder getConfigHolder() {
        return (ConfigHolder)this.getHelper(ConfigHolder.class);
    }

    public FlagState getFlagState() {
        return (FlagState)this.getHelper(FlagState.class);
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return (AnalyticsTracker)this.getHelper(AnalyticsTracker.class);
    }

    public BatteryConfigStore getBatteryConfigStore() {
        // Each getter casts whatever getHelper returns for its class. An entry of another type
        // would throw ClassCastException.
        return (BatteryConfigStore)this.getHelper(BatteryConfigStore.class);
    }
}
