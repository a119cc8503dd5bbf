/*
 * Holds an AppInfo set through setConfig. getConfig returns null until then.
 */
package jalvatix;

import com.SaveApplication;

public class ConfigHolder {
    private AppInfo config;

    public ConfigHolder(SaveApplication app) {
    }

    public AppInfo getConfig() {
        return this.config;
    }

    public void setConfig(AppInfo config) {
        this.config = config;
    }
}
