// Stands in for io.display.sdk.DioActivity, the activity a display ad is shown in: it hands itself to the ad of its placement and request.
package io.display.sdk;

import android.app.Activity;
import android.os.Bundle;

import jalvatix.AdLoadException;
import jalvatix.AdRenderException;
import jalvatix.AdSdk;
import jalvatix.BaseAd;
import jalvatix.PreDrawHolder;
import jalvatix.VideoResumeCallback;
import jalvatix.ViewReadyCallback;

/**
 * Attaches itself to the current ad of the intent's placementId and requestId, and finishes if
 * loading or rendering throws; back presses are ignored while backAllowed is false.
 */
public class DioActivity extends Activity {
    private BaseAd ad;
    private boolean backAllowed = true;
    private VideoResumeCallback resumeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ad = (BaseAd) AdSdk.getInstance().getPlacement(getIntent().getStringExtra("placementId"))
                .getAdRequest(getIntent().getStringExtra("requestId")).getQueue().getCurrent();
            ad.attachActivity(this);
        } catch (AdLoadException | AdRenderException e) {
            finish();
        }
    }

    public void setBackAllowed(boolean backAllowed) {
        this.backAllowed = backAllowed;
    }

    public void setViewReadyCallback(ViewReadyCallback callback) {
        new PreDrawHolder(getWindow().getDecorView(), callback, getResources().getConfiguration().orientation);
    }

    public void setResumeCallback(VideoResumeCallback callback) {
        this.resumeCallback = callback;
    }

    @Override
    public void onBackPressed() {
        if (backAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null) {
            ad.onResume();
        }
        if (resumeCallback != null) {
            resumeCallback.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (ad != null) {
            ad.close();
        }
        super.onDestroy();
    }
}
