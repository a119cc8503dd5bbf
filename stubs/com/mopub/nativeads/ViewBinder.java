// Stand-in for the MoPub native view binder: the ids of the ad's parts.
package com.mopub.nativeads;

public class ViewBinder {
    final int titleId;
    final int textId;
    final int iconImageId;
    final int callToActionId;

    ViewBinder(Builder builder) {
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.iconImageId = builder.iconImageId;
        this.callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private int titleId;
        private int textId;
        private int iconImageId;
        private int callToActionId;

        /**
         * Drops the layout id, which MoPub's binder keeps for inflating the ad view.
         */
        public Builder(int layoutId) {
        }

        /**
         * Drops the id, so createAdView draws no main image.
         */
        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
