/*
 * onCreate starts the parts in a fixed order: the thread helper, the data and logger modules
 * registered by name, the battery and install monitors, charging, jobs, the notification job, the
 * clean-notification receiver, the ad manager and, last, the swipe service. The ad module is made
 * lazily by getAdModule, and the ad manager and SService both go through it. handleMessage acts on
 * four message ids and ignores the rest. Other code reaches this object through getInstance.
 */
package com;

import android.content.IntentFilter;
import android.os.Message;

import jalvatix.AdManager;
import jalvatix.AdMessages;
import jalvatix.AdIds;
import jalvatix.AdToolsApplication;
import jalvatix.AppLogger;
import jalvatix.BatteryModule;
import jalvatix.BoostRecord;
import jalvatix.ChargingManager;
import jalvatix.CleanNotificationReceiver;
import jalvatix.ConfigStore;
import jalvatix.DataModule;
import jalvatix.FeatureTracker;
import jalvatix.GaRecord;
import jalvatix.InstallMonitor;
import jalvatix.JobFactory;
import jalvatix.JobManager;
import jalvatix.NotificationJob;
import jalvatix.ServiceLocator;
import jalvatix.ShortcutAdTask;
import jalvatix.ThreadHelper;

import engr.thinkstudio.battery.power.R;

/**
 * The application: starts the app's modules and handles the bus messages that no screen consumed.
 */
public class SaveApplication extends AdToolsApplication {
    private BatteryModule batteryModule;
    private boolean devMode;
    private ServiceLocator adModule;
    private final BoostRecord boostRecord = new BoostRecord();
    private InstallMonitor installMonitor;
    private final FeatureTracker featureTracker = new FeatureTracker();

    /**
     * This casts the base class's singleton, so it holds only while SaveApplication is the running
     * application class.
     */
    public static SaveApplication getInstance() {
        return (SaveApplication) AdToolsApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ThreadHelper.init();
        // The module is registered under "data_module", the key getDataModule reads back.
        registerModule("data_module", new DataModule(this));
        registerModule("logger_module", new AppLogger());
        this.batteryModule = new BatteryModule(this);
        this.installMonitor = new InstallMonitor(this);
        ChargingManager.init(this);
        JobManager.getInstance().addJobCreator(new JobFactory());
        NotificationJob.scheduleJob();
        registerReceiver(new CleanNotificationReceiver(), new IntentFilter(CleanNotificationReceiver.ACTION_DELETE));
        // If nothing has asked for the ad module yet, getAdModule creates it here.
        AdManager.getInstance().init(this, getAdModule());
        // SService.onCreate reads the swipe setting through getAdModule(), which exists by this
        // point.
        SService.bind(this);
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case AdMessages.msg_ad_clean_notification_show:
                // The message's arg2 and obj are passed as they are to the notification.
                CleanNotificationReceiver.show(this, message.arg2, message.obj);
                break;
            case AdMessages.msg_ad_checkout_shortcut:
                ShortcutAdTask.checkoutShortcut(this);
                break;
            case R.id.h5:
                // obj is the config key to remove.
                ConfigStore.getInstance().remove((String) message.obj);
                break;
            case AdIds.msg_ad_ga_record:
                // obj is a GaRecord, and its category, action and label are tracked with a null
                // value.
                GaRecord record = (GaRecord) message.obj;
                getAdModule().getAnalyticsTracker().trackEventWithValue(record.getCategory(), record.getAction(), record.getLabel(), null);
                break;
            default:
                break;
        }
    }

    public BatteryModule getBatteryModule() {
        return this.batteryModule;
    }

    public void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    public DataModule getDataModule() {
        return (DataModule) getModule("data_module");
    }

    public BoostRecord getBoostRecord() {
        return this.boostRecord;
    }

    /**
     * synchronized, so concurrent first calls build a single ServiceLocator and every later call
     * returns that same one.
     */
    public synchronized ServiceLocator getAdModule() {
        if (this.adModule == null) {
            this.adModule = new ServiceLocator(this);
        }
        return this.adModule;
    }

    public AdManager getAdManager() {
        return AdManager.getInstance();
    }

    public InstallMonitor getInstallMonitor() {
        return this.installMonitor;
    }

    public FeatureTracker getFeatureTracker() {
        return this.featureTracker;
    }
}
