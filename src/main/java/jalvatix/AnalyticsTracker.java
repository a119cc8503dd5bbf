/*
 * Sends app and ad events to Firebase Analytics and to the app logger module, buffering early
 * events while the install referrer reads "organic" or "other". Each event goes out as a Firebase
 * item event, an optional named Firebase event and a logger entry. Every Firebase send first
 * refreshes the "ch" and "ch_sub" user properties from the UTM values of the stored referrer. A
 * later sendEvent flushes the buffer after its own event, so buffered events arrive after it.
 */
package jalvatix;

import android.os.Bundle;
import android.util.Log;

import com.SaveApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AnalyticsTracker {
    /**
     * Holds up to 10 events while the referrer is organic or other, and is null when nothing is
     * buffered.
     */
    private ArrayList pendingEvents;
    private SaveApplication app;
    /**
     * Network names that an ad label must contain to produce a named Firebase show event.
     */
    private ArrayList adNetworks = null;
    private FirebaseAnalytics firebase;
    private AppLogger logger;
    private boolean devMode;

    public AnalyticsTracker(SaveApplication app) {
        this.app = app;
        // Dev mode is read once from the "dev" config flag and only controls logcat output in
        // logDebug.
        this.setDevMode(ConfigStore.getInstance().getBoolean("dev", false));
        this.firebase = FirebaseAnalytics.getInstance(this.app);
        this.firebase.setAnalyticsCollectionEnabled(true);
        this.logger = (AppLogger)this.app.getModule("logger_module");
        this.initAdNetworks();
    }

    private void initAdNetworks() {
        if(this.adNetworks == null) {
            this.adNetworks = new ArrayList();
        }

        this.adNetworks.add("facebook");
        this.adNetworks.add("admob");
        this.adNetworks.add("adx");
    }

    private void track(String category, String action, String label, Long value, boolean isAd) {
        // Example: with referrer "organic", the first ten events are buffered and the eleventh is
        // sent, followed by the ten buffered ones. Any other referrer sends at once and flushes
        // whatever is buffered.
        TrackingEvent event = new TrackingEvent(category, action, label, value, isAd);
        if(this.isOrganicOrOther()) {
            if(this.pendingEvents == null) {
                this.pendingEvents = new ArrayList();
            }

            if(this.pendingEvents.size() < 10) {
                this.pendingEvents.add(event);
                return;
            }
        }

        this.sendEvent(event);
    }

    private void sendEvent(TrackingEvent event) {
        this.sendToAllTrackers(event);
        // After flushing, the buffer is set to null so that track recreates it lazily.
        if(this.pendingEvents != null && this.pendingEvents.size() > 0) {
            Iterator iterator = this.pendingEvents.iterator();

            while(iterator.hasNext()) {
                TrackingEvent pending = (TrackingEvent)iterator.next();
                this.sendToAllTrackers(pending);
            }

            this.pendingEvents.clear();
            this.pendingEvents = null;
        }

    }

    private void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    private boolean isOrganicOrOther() {
        // Checks the value held in ReferrerHolder, while getReferrer reads the separate
        // "referrer_ga" config entry used for the UTM properties.
        return "organic".equals(ReferrerHolder.getInstance().getReferrer()) || "other".equals(ReferrerHolder.getInstance().getReferrer());
    }

    private String getReferrer() {
        return ConfigStore.getInstance().getString("referrer_ga", "");
    }

    private void sendLoggerEvent(TrackingEvent event) {
        LoggerEvent loggerEvent = new LoggerEvent();
        loggerEvent.setAction(event.action);
        loggerEvent.setCategory(event.category);
        // Ad events log their label as is, and other events log category_action_label, e.g.
        // "main_click_boost".
        loggerEvent.setLabel(event.isAd?event.label:event.category + "_" + event.action + "_" + event.label);
        this.logger.log(loggerEvent);
    }

    private void sendToAllTrackers(TrackingEvent event) {
        this.sendFirebaseItem(event);
        this.sendFirebaseEvent(event);
        this.sendLoggerEvent(event);
    }

    private void sendFirebaseEvent(TrackingEvent event) {
        boolean matched = false;
        String name = "";
        if(event.isAd) {
            // An ad event gets a named Firebase event only for action "show", outside category
            // "area", with a label naming one of the networks. For example,
            // "facebook_interstitial_home" becomes "fb_in_home". Any other ad event leaves the
            // name empty and is skipped below.
            if("show".equals(event.action) && !event.category.equals("area") && event.label != null) {
                Iterator iterator = this.adNetworks.iterator();

                while(iterator.hasNext()) {
                    String network = (String)iterator.next();
                    if(event.label.contains(network)) {
                        matched = true;
                        break;
                    }
                }

                if(matched) {
                    name = event.label.replace("facebook", "fb").replace("interstitial", "in");
                }
            }
        } else {
            // A null label is concatenated as the text "null".
            name = event.category + "_" + event.action + "_" + event.label;
        }

        this.refreshUserProperties();
        // Firebase event names are limited to 40 characters
        if(name.length() > 40) {
            name = name.substring(0, 40);
        }

        if(!name.isEmpty()) {
            this.firebase.logEvent(name, null);
        }

    }

    private boolean isDevMode() {
        return this.devMode;
    }

    private void refreshUserProperties() {
        this.sendChannelProps();
    }

    private void sendFirebaseItem(TrackingEvent event) {
        Bundle bundle = new Bundle();
        // The item event name is "ad_" or "fun_" plus the action plus "_event", e.g.
        // "ad_show_event". Label and value are added only when they are non-null.
        String name = (event.isAd?"ad_":"fun_") + event.action + "_event";
        this.logDebug(event);

        bundle.putString("item_category", event.category);
        if(event.label != null) {
            bundle.putString("label", event.label);
        }

        if(event.value != null) {
            bundle.putLong("value", event.value);
        }

        this.refreshUserProperties();
        this.firebase.logEvent(name, bundle);
        this.firebase.dispatch();
    }

    private void sendChannelProps() {
        String referrer = this.getReferrer();
        String source = "";
        String campaign = "";
        if(!StringLookup.isEmpty(referrer)) {
            // An empty referrer skips parsing and sets both properties to empty strings.
            Map params = UtmParser.parseQueryParams(referrer);
            source = UtmParser.getUtmSource(params);
            campaign = UtmParser.getUtmCampaign(params);
        }

        this.firebase.setUserProperty("ch", source);
        this.firebase.setUserProperty("ch_sub", campaign);
    }

    private void logDebug(TrackingEvent event) {
        if(this.isDevMode()) {
            String message = (event.isAd?"ad_":"fun_") + event.action + "_event" + " :: " + "item_category" + " = " + event.category + " || " + "label" + " == " + event.label + " || " + "value" + " == " + (event.value != null?event.value.toString():"null") + " || ";
            Log.i("FireBaseAnalyticsImpl", message);
        }
    }

    public void trackEvent(String category, String action, String label) {
        this.track(category, action, label, null, false);
    }

    public void trackEventWithValue(String category, String action, String label, Long value) {
        // Events with a value are treated as ad events (isAd true), which changes their Firebase
        // names and their logger label.
        this.track(category, action, label, value, true);
    }
}
