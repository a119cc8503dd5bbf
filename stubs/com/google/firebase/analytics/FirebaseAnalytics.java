// Stand-in for Firebase Analytics: keeps the events and user properties it is given, readable by tests; sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public final Map<String, String> userProperties = new HashMap<>();
    private boolean collectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (this.collectionEnabled) {
            this.events.add(new Pair<>(name, params));
        }
    }

    /**
     * Hands the logged events on to the service; this stand-in sends nothing, so they stay in events.
     */
    public void dispatch() {
    }

    public void setUserProperty(String name, String value) {
        if (this.collectionEnabled) {
            this.userProperties.put(name, value);
        }
    }
}
