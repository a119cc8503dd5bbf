/*
 * Module container that builds the app's referrer, config, ad and analytics services on demand
 * through createInstance, and hands them out through typed getters over getModule. Referrer
 * services are built in a chain: building a ReferrerTaskRunner fetches a ReferrerRequestProxy,
 * which in turn fetches a ReferrerRequest. Construction therefore follows those dependencies.
 */
package jalvatix;

import com.SaveApplication;

public class ServiceLocator extends BaseModule {
    private SaveApplication app;
    /**
     * One ModuleSettings per locator, created with it and returned by getSettings.
     */
    private final ModuleSettings settings = new ModuleSettings();

    public ServiceLocator(SaveApplication app) {
        super(app);
        this.app = app;
    }

    /**
     * Unlisted types go to super.createInstance. The name argument is not used for any listed
     * type.
     */
    @Override
    protected Object createInstance(Class type, String name) {
        // Types are matched by exact class, so subclasses fall through to super.createInstance.
        return type == TaskCache.class?new TaskCache():(type == ReferrerTaskRunner.class?new ReferrerTaskRunner(this.app, this.getReferrerRequestProxy()):(type == ReferrerRequestProxy.class?new ReferrerRequestProxy(this.getReferrerRequest(), this.app):(type == ReferrerRequest.class?new ReferrerRequest(this.app, new ReferrerRequestFactory()):(type == ReferrerHelper.class?new ReferrerHelper():(type == AdConfig.class?new AdConfig(this.app):(type == ConfigHolder.class?new ConfigHolder(this.app):(type == FlagState.class?new FlagState(this.app):(type == AnalyticsTracker.class?new AnalyticsTracker(this.app):(type == BatteryConfigStore.class?new BatteryConfigStore(this.app):super.createInstance(type, name))))))))));
    }

    public TaskCache getTaskCache() {
        // This getter and the ones below pass only the class, leaving lookup and any reuse to
        // getModule.
        return (TaskCache)this.getModule(TaskCache.class);
    }

    public ReferrerTaskRunner getReferrerTaskRunner() {
        return (ReferrerTaskRunner)this.getModule(ReferrerTaskRunner.class);
    }

    public ReferrerRequestProxy getReferrerRequestProxy() {
        return (ReferrerRequestProxy)this.getModule(ReferrerRequestProxy.class);
    }

    public ReferrerRequest getReferrerRequest() {
        return (ReferrerRequest)this.getModule(ReferrerRequest.class);
    }

    public AdConfig getAdConfig() {
        return (AdConfig)this.getModule(AdConfig.class);
    }

    public ReferrerHelper getReferrerHelper() {
        return (ReferrerHelper)this.getModule(ReferrerHelper.class);
    }

    public ConfigHolder getConfigHolder() {
        return (ConfigHolder)this.getModule(ConfigHolder.class);
    }

    public FlagState getFlagState() {
        return (FlagState)this.getModule(FlagState.class);
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return (AnalyticsTracker)this.getModule(AnalyticsTracker.class);
    }

    public BatteryConfigStore getBatteryConfigStore() {
        // Each getter casts whatever getModule returns for its class. An entry of another type
        // would throw ClassCastException.
        return (BatteryConfigStore)this.getModule(BatteryConfigStore.class);
    }

    public boolean isAdDisabled() {
        // Reports the same block that BaseCommand checks through AdPolicy before each ad load.
        return AdPolicy.isLoadBlocked();
    }

    public ModuleSettings getSettings() {
        return this.settings;
    }
}
