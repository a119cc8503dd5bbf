/*
 * Wraps Open Measurement session handling behind one shared instance: activate must succeed first,
 * since it sets the enabled flag and loads the partner and measurement script that the session and
 * injection methods read. Display sessions are built on a WebView, registered and started at once;
 * video sessions are built from JSON verification resources and registered, but not started here.
 * Impressions and video playback events are then forwarded to a session or its video events
 * object. Several methods catch argument or state exceptions and print or log them instead of
 * rethrowing.
 */
package jalvatix;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OmSdkManager {

    /**
     * Created lazily by getInstance on its first call; later calls return the same object, so the
     * flag, partner and script below are shared.
     */
    private static OmSdkManager instance;
    private OmPartner partner;
    private String omScript;
    /**
     * Stays false unless activate itself sees a successful activation; both session methods return
     * null while it is false.
     */
    private boolean enabled;

    private OmSdkManager() {
    }

    private OmContext createContext(final WebView adView) {
        return OmContext.create(partner, adView, "");
    }

    public static OmSdkManager getInstance() {
        if (instance == null)
            instance = new OmSdkManager();
        return instance;
    }

    private String loadOmScript() {
        return StreamReader.read(OmSdkManager.class.getResourceAsStream("/scripts/omsdk-v1.js"), Charset.forName("UTF-8"));
    }

    private OmPartner createPartner() {
        return OmPartner.create("ExamplePartner", "2.0.0.10");
    }

    /**
     * Reads omScript, which only a successful activate loads; before that it is still null.
     */
    public String injectScript(final String html) {
        return OmScriptUtil.inject(omScript, html);
    }

    public OmAdSession createVideoSession(final View videoView, final JSONArray resources) {
        if (!enabled) {
            Log.i("com.example.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        final List<OmVerificationResource> verificationResources = new ArrayList<OmVerificationResource>();
        // Each entry yields one verification resource; an entry whose URL cannot be parsed or
        // whose creation rejects its arguments is printed and skipped, so the list can be shorter
        // than the array.
        for (int i = 0; i < resources.length(); i++) {
            try {
                final String vendorKey = resources.optJSONObject(i).optString("vendorKey");
                final URL url = new URL(resources.optJSONObject(i).optString("url"));
                final String params = resources.optJSONObject(i).optString("params");
                verificationResources.add(OmVerificationResource.create(vendorKey, url, params));
                Log.i("com.example.sdk.ads", "OM adding verification resource - vendor:" + vendorKey + " url:" + url + " params" + params);
            } catch (final IllegalArgumentException e) {
                e.printStackTrace();
            } catch (final MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Stays null if creating the session throws, and that null is then returned to the caller.
        OmAdSession session = null;
        try {
            session = OmAdSession.create(
                    OmAdConfig.create(OmCreativeType.NATIVE, OmCreativeType.NATIVE, false),
                    OmContext.create(partner, omScript, verificationResources, ""));
            // Registered only; no start call is made here, unlike in startDisplaySession.
            session.registerAdView(videoView);
            Log.i("com.example.sdk.ads", "OM creating video ad session");
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        return session;
    }

    public OmAdSession startDisplaySession(final WebView adView, final View videoView) {
        if (!enabled) {
            Log.i("com.example.sdk.ads", "Open Measurement SDK is not activated");
            return null;
        }
        // There is no catch here, so exceptions from creating, registering or starting the session
        // reach the caller.
        final OmAdSession adSession = OmAdSession.create(
                OmAdConfig.create(OmCreativeType.NATIVE, null, false),
                createContext(adView));
        adSession.registerAdView(adView);
        // The video view, when given, is added as a friendly obstruction before the session
        // starts.
        if (videoView != null) {
            adSession.addFriendlyObstruction(videoView);
        }
        adSession.start();
        Log.i("com.example.sdk.ads", "OM session start");

        return adSession;
    }

    public void activate(final Context context) {
        try {
            // Activation and the loading of partner and script run only when OmSdk reports itself
            // inactive; otherwise the enabled flag keeps its current value.
            if (!OmSdk.isActive()) {
                enabled = OmSdk.activate(OmSdk.getSdk(), context.getApplicationContext());
                if (!enabled) {
                    Log.e("com.example.sdk.ads", "Open Measurement SDK failed to activate");
                } else {
                    // Partner and script are set only on success, so a failed first activation
                    // leaves both null.
                    partner = createPartner();
                    omScript = loadOmScript();
                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void recordImpression(final OmAdSession adSession) {
        // A null session, as the session methods return when disabled, is ignored.
        if (adSession == null) return;
        try {
            final OmImpressionHelper impressionHelper = OmImpressionHelper.create(adSession);
            impressionHelper.record();
            Log.i("com.example.sdk.ads", "OM impression");
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void triggerVideoEvent(final OmVideoEvents videoEvents, final String event, final VideoPlayer video) {
        try {
            // Event names matched by no case are ignored, without logging.
            switch (event) {
                case "firstQuartile":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'firstQuartile'");
                    videoEvents.firstQuartile();
                    break;
                case "complete":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'complete'");
                    videoEvents.complete();
                    break;
                case "pause":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'pause'");
                    videoEvents.pause();
                    break;
                case "resume":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'resume'");
                    videoEvents.resume();
                    break;
                case "thirdQuartile":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'thirdQuartile'");
                    videoEvents.thirdQuartile();
                    break;
                // Both mute and unmute report the player's current volume rather than a fixed
                // value.
                case "mute":
                case "unmute":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'volume change' with value " + video.getVolume());
                    videoEvents.volumeChange(video.getVolume());
                    break;
                case "midpoint":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'midpoint'");
                    videoEvents.midpoint();
                    break;
                case "skip":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'skip'");
                    videoEvents.skip();
                    break;
                case "start":
                    Log.i("com.example.sdk.ads", "OM triggering video event 'start' with volume " + video.getVolume());
                    // The player's duration is cast to float and passed together with its volume.
                    videoEvents.start((float) video.getDuration(), video.getVolume());
                    break;
            }
        } catch (final IllegalStateException ex) {
            Log.e("com.example.sdk.ads", ex.getLocalizedMessage());
        }
    }

}
