// Stand-in for the Fluct rewarded video settings.
package jp.fluct.fluctsdk;

/**
 * Builder ignores both flags; build returns empty settings.
 */
public class FluctRewardedVideoSettings {
    public static class Builder {
        public Builder testMode(boolean testMode) {
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            return this;
        }

        public FluctRewardedVideoSettings build() {
            return new FluctRewardedVideoSettings();
        }
    }
}
