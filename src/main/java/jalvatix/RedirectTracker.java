package jalvatix;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks off the main thread that a URL answers, following its redirects, and tells the listener.
 */
class RedirectTracker extends UrlCheckTask {
    final String url;
    RedirectListener listener;

    RedirectTracker(String url) {
        this.url = url;
    }

    void setListener(RedirectListener listener) {
        this.listener = listener;
    }

    void start() {
        try {
            execute(new URL(url));
        } catch (MalformedURLException e) {
            onPostExecute(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean available) {
        if (listener == null) {
            return;
        }
        if (available) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
