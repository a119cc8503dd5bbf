package jalvatix;

/**
 * The places where the app shows an ad or runs a remotely switched function. The key names the
 * slot in the ad settings, in the screens' messages and in the "entranceType" extra.
 */
public enum AdSlot {
    SPLASH(true), TRIGGER(true),
    APP_INSTALL(false), APP_INSTALL_DEFER(false), APP_UNINSTALL(false), APP_UNINSTALL_DEFER(false),
    AUTO_CLEAN(false), AUTO_CLEAN_DEFER(false),
    BATTERY_SCANNED(false), BATTERY_COMPLETED(false), BATTERY_COMPLETED_INTERSTITIAL(true),
    CPU_SCANNED(false), CPU_SCANNED_INTERSTITIAL(true), CPU_COMPLETED(false), CPU_COMPLETED_INTERSTITIAL(true),
    MEMORY_SCANNED(false), MEMORY_COMPLETED(false), MEMORY_COMPLETED_INTERSTITIAL(true),
    CHARGING_SCREEN(false), WEATHER(false),
    FUNCTION_CHARGING(false), FUNCTION_SWIPE(false), FUNCTION_SHORTCUT(false), FUNCTION_NOTIFICATION(false);

    private final boolean interstitial;
    private AdSlotController controller;

    AdSlot(boolean interstitial) {
        this.interstitial = interstitial;
    }

    public String getKey() {
        return name().toLowerCase();
    }

    /**
     * Whether the slot's ad is shown over the screen (R.id.gs when ready) rather than inserted into
     * it (R.id.gn).
     */
    public boolean isInterstitial() {
        return interstitial;
    }

    public synchronized AdSlotController getController() {
        if (controller == null) {
            controller = new AdSlotController(this);
        }
        return controller;
    }

    public static AdSlot fromEntranceType(String key) {
        for (AdSlot slot : values()) {
            if (slot.getKey().equals(key)) {
                return slot;
            }
        }
        return null;
    }
}
