package jalvatix;

/**
 * The user's switches of the app's background functions, kept in ConfigStore.
 */
public class ModuleSettings {

    /**
     * On until the user turns it off.
     */
    public boolean isChargingScreenEnabled() {
        return ConfigStore.getInstance().getBoolean("charging_screen_enabled", true);
    }

    public void setChargingScreenEnabled(boolean enabled) {
        ConfigStore.getInstance().putBoolean("charging_screen_enabled", enabled);
    }

    public boolean isSwipeEnabled() {
        return ConfigStore.getInstance().getBoolean("swipe_enabled");
    }

    public void setSwipeEnabled(boolean enabled) {
        ConfigStore.getInstance().putBoolean("swipe_enabled", enabled);
    }

    public boolean isAutoCleanEnabled() {
        return ConfigStore.getInstance().getBoolean("auto_clean_enabled");
    }

    public void setAutoCleanEnabled(boolean enabled) {
        ConfigStore.getInstance().putBoolean("auto_clean_enabled", enabled);
    }

    /**
     * Set when the user turns auto clean off, cleared when it is turned on.
     */
    public void setAutoCleanTurnedOff(boolean off) {
        ConfigStore.getInstance().putBoolean("auto_clean_turned_off", off);
    }
}
