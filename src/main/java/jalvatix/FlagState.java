/*
 * Holds one boolean flag, exposed read-only through isEnabled.
 */
package jalvatix;

import com.SaveApplication;

public class FlagState {
    private boolean enabled;

    public FlagState(SaveApplication app) {
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
