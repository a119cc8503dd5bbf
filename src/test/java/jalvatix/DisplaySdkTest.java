/*
 * Tests the display SDK end to end against a loopback HTTP server, plus one pure check of the
 * collapse animation. setUp starts the server on a free port, points "adServerUrl" at it,
 * initialises the SDK and attaches a listener that records each adapter callback. request sets the
 * ads the server will return, loads placement p1 through the AdMob adapter and waits for a queue
 * or a failure. showAd shows the loaded ad and builds the activity that it starts. Beacon paths
 * collect in hits, and the tests compare them in order.
 */
package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;

import io.display.adapters.admob.InterstitialAdapter;
import io.display.sdk.DioActivity;
import io.display.sdk.DioTranslucentActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The display SDK against an ad server on loopback: the server answers the ad request with the
 * ads a test sets (HTTP 500 when none) and records every other request it gets (the beacons).
 */
@RunWith(RobolectricTestRunner.class)
public class DisplaySdkTest {
    private HttpServer server;
    private String base;
    /**
     * Written by the test thread and read by the server's handler thread.
     */
    private volatile String ads;
    /**
     * Synchronized because the server thread appends to it while the test thread reads it.
     */
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private final InterstitialAdapter adapter = new InterstitialAdapter();
    /**
     * Adapter callbacks in order, as short strings such as "opened" or "failed 0".
     */
    private final List<String> adapterCalls = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            byte[] body = new byte[0];
            int status = 200;
            if (path.equals("/ads")) {
                if (ads == null) {
                    status = 500;
                } else {
                    // For example, an ads value of [] produces the body {"data":{"ads":[]}}.
                    body = ("{\"data\":{\"ads\":" + ads + "}}").getBytes(StandardCharsets.UTF_8);
                }
            } else {
                hits.add(path);
            }
            // A length of -1 sends no body, which covers the 500 answer and every beacon.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConfigStore.getInstance().putString("adServerUrl", base + "/ads");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.software.webview", true);
        // Initialises the SDK with a freshly set-up activity and null as its second argument.
        AdSdk.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // The SDK outlives a test whose ad activity was not destroyed.
        AdSdk.getInstance().releaseAdLock();
        adapter.mListener = new InterstitialAdapter.Listener() {
            public void onAdOpened() { adapterCalls.add("opened"); }
            public void onAdClosed() { adapterCalls.add("closed"); }
            public void onAdClicked() { adapterCalls.add("clicked"); }
            public void onAdFailedToLoad(int errorCode) { adapterCalls.add("failed " + errorCode); }
        };
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private JSONObject htmlAd() throws Exception {
        // The impression beacon path is /imp?ad=1, and the markup loads mraid.js and shows "Buy
        // now".
        return new JSONObject().put("type", "html").put("imp", base + "/imp?ad=1")
            .put("markup", "<html><head></head><body><script src=\"mraid.js\"></script>Buy now</body></html>");
    }

    private JSONObject videoAd() throws Exception {
        // Builds five Tracking elements, one for each event, each pointing at /vast/<event>.
        StringBuilder tracking = new StringBuilder();
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            tracking.append("<Tracking event=\"").append(event).append("\">").append(base).append("/vast/").append(event).append("</Tracking>");
        }
        // An inline VAST 3.0 ad with an 8 s duration, an impression beacon and one mp4 at
        // /video.mp4.
        return new JSONObject().put("type", "videoVast").put("markup", "<VAST version=\"3.0\"><Ad><InLine>"
            + "<Impression>" + base + "/vast/impression</Impression><Creatives><Creative><Linear>"
            + "<Duration>00:00:08</Duration><TrackingEvents>" + tracking + "</TrackingEvents><MediaFiles>"
            + "<MediaFile type=\"video/mp4\">" + base + "/video.mp4</MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>");
    }

    /** Requests the placement's ads, offered with the given entries, through the AdMob adapter. */
    private AdRequest request(JSONObject... entries) throws Exception {
        // Each entry is wrapped as {"ad": entry}; with no entries ads stays null and the server
        // answers 500.
        JSONArray array = new JSONArray();
        for (JSONObject ad : entries) {
            array.put(new JSONObject().put("ad", ad));
        }
        ads = entries.length == 0 ? null : array.toString();
        AdRequest request = AdSdk.getInstance().getPlacement("p1").newAdRequest();
        request.setListener(new AdapterFailureListener(adapter));
        request.load();
        // Waits until the load has built a queue or the adapter has heard of a failure.
        waitFor(() -> request.getQueue() != null || !adapterCalls.isEmpty());
        return request;
    }

    private void waitFor(BooleanSupplier condition) {
        // Runs only the tasks already due, without advancing fake time, and sleeps 10 ms per round
        // for the server thread, for at most 500 rounds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private Activity showAd(Class<? extends DioActivity> activityClass) {
        // Needs adapter.mAd to be set, which happens once the ad has loaded.
        adapter.mAd.setListener(new AdEventListener(adapter));
        adapter.mAd.show(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The ad type decides the activity: the html ad opens DioTranslucentActivity, the VAST ad
        // opens DioActivity.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    @Test
    public void requestYieldsHtmlAndVastAd() throws Exception {
        AdQueue queue = request(htmlAd(), videoAd()).getQueue();
        // The adapter loads the first ad at once; the second waits its turn.
        assertTrue(queue.getCurrent() instanceof MraidHtmlAd);
        // Only the second ad is left waiting in the queue.
        assertEquals(1, queue.queue.size());
        assertTrue(queue.queue.peek() instanceof VastInterstitialAd);
    }

    @Test
    public void htmlAdShowsMarkupAndFiresImpression() throws Exception {
        AdRequest request = request(htmlAd());
        MraidHtmlAd ad = (MraidHtmlAd) request.getQueue().getCurrent();
        assertTrue(shadowOf(ad.webView).getLastLoadDataWithBaseURL().data.contains("Buy now"));
        // Robolectric's WebView runs no page: the page load ends here.
        shadowOf(ad.webView).getWebViewClient().onPageFinished(ad.webView, "file:///android_asset/");
        // The adapter now holds this ad, which showAd relies on.
        assertEquals(ad, adapter.mAd);

        showAd(DioTranslucentActivity.class);
        // Two seconds of fake time let the shown ad's delayed work run before the test waits for
        // the impression.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> hits.contains("/imp?ad=1"));
        assertEquals(Arrays.asList("opened"), adapterCalls);
    }

    @Test
    public void vastAdPlaysToCompletionWithBeaconsInOrder() throws Exception {
        // Gives the fake player an 8000 ms clip at the ad's URL, matching the VAST duration of
        // 00:00:08.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/video.mp4"), new ShadowMediaPlayer.MediaInfo(8000, 0));
        request(videoAd());
        Activity activity = showAd(DioActivity.class);

        // Ten seconds of fake time covers the whole 8 s clip and its quarter points.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        List<String> expected = Arrays.asList("/vast/impression", "/vast/start", "/vast/firstQuartile",
            "/vast/midpoint", "/vast/thirdQuartile", "/vast/complete");
        waitFor(() -> hits.size() >= expected.size());
        // The impression comes first, then each tracking event in playback order, with no repeats.
        assertEquals(expected, hits);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorReachesListenerAsFailure() throws Exception {
        request();
        // A 500 answer reaches the adapter as error code 0.
        assertEquals(Arrays.asList("failed 0"), adapterCalls);

        // So does an answer whose "ads" is no array.
        adapterCalls.clear();
        // The body becomes {"data":{"ads":{}}}, an object where an array is expected.
        ads = "{}";
        AdRequest request = AdSdk.getInstance().getPlacement("p1").newAdRequest();
        request.setListener(new AdapterFailureListener(adapter));
        request.load();
        waitFor(() -> !adapterCalls.isEmpty());
        assertEquals(Arrays.asList("failed 0"), adapterCalls);
    }

    @Test
    public void closingVideoShrinksItsMarginsWithItsHeight() {
        // Full height 300 with margins 20 and 10.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 300);
        params.topMargin = 20;
        params.bottomMargin = 10;
        ValueAnimator animator = ValueAnimator.ofInt(300, 0);
        animator.setInterpolator(new LinearInterpolator());
        CollapseAnimationListener listener = new CollapseAnimationListener(null, params, 300, new View(RuntimeEnvironment.getApplication()));
        animator.setCurrentFraction(0.25f);
        // At fraction 0.25 the value is 225, which is 0.75 of 300: margins 20 × 0.75 = 15 and 10 ×
        // 0.75 = 7.5, truncated to 7.
        listener.onAnimationUpdate(animator);
        assertEquals(Arrays.asList(225, 15, 7), Arrays.asList(params.height, params.topMargin, params.bottomMargin));
        animator.setCurrentFraction(0.5f);
        // At 0.5 the value is 150, so the margins are 10 and 5. The margins are scaled from the
        // original 20 and 10, because half of the already-shrunk 15 would not give 10.
        listener.onAnimationUpdate(animator);
        assertEquals(Arrays.asList(150, 10, 5), Arrays.asList(params.height, params.topMargin, params.bottomMargin));
    }
}
