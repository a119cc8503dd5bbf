package jalvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.SaveApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The install referrer reaches the report server on this machine, sets the channel and the
 * analytics user properties, and releases the events held while the install was organic.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private final SaveApplication app = (SaveApplication) RuntimeEnvironment.getApplication();
    private final List<String> posts = new ArrayList<>();
    private String answer = "{\"result\":1}";
    private HttpServer server;

    @After
    public void tearDown() {
        this.server.stop(0);
    }

    /**
     * Sends the install-referrer broadcast and waits until the upload task has ended.
     */
    private int sendReferrer(String referrer) throws Exception {
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", referrer));
        CachedTask task = app.getAdModule().getTaskCache().getCachedTask();
        int sent = posts.size();
        for (int i = 0; i < 300 && (posts.size() == sent || task.getStatus() == 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return task.getStatus();
    }

    @Test
    public void referrerIsReportedAndSetsChannelAndAnalytics() throws Exception {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/pb/etbp", exchange -> {
            posts.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        this.server.start();
        ConfigStore.getInstance().putString("server", "http://127.0.0.1:" + this.server.getAddress().getPort());
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app);
        firebase.events.clear();

        // While the install counts as organic, events wait.
        AnalyticsTracker tracker = app.getAdModule().getAnalyticsTracker();
        tracker.trackEvent("main", "click", "boost");
        assertEquals(0, firebase.events.size());

        assertEquals(0, sendReferrer("utm_source=testsrc&utm_campaign=spring"));
        assertTrue(posts.get(0).startsWith("POST "));
        String referrer = null;
        for (String param : posts.get(0).substring(5).split("&")) {
            String[] pair = param.split("=", 2);
            if (pair[0].equals("referrer")) {
                referrer = new String(Base64.decode(URLDecoder.decode(pair[1], "UTF-8"), Base64.URL_SAFE), StandardCharsets.UTF_8);
            } else {
                assertEquals("rts", pair[0]);
            }
        }
        assertTrue(referrer.startsWith("utm_source=testsrc&utm_campaign=spring&aid="));
        assertEquals("testsrc", ChannelManager.getInstance().getChannel());

        // An ad record and an app event go out, the held event after them, with the referrer's source.
        AdGaRecorder.sendRecord(app, "ad", "show", "facebook_interstitial_home");
        // A show record without a label is sent without an event name of its own.
        AdGaRecorder.sendRecord(app, "ad", "show", null);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.trackEvent("main", "click", "clean");
        List<String> names = new ArrayList<>();
        for (android.util.Pair<String, ?> event : firebase.events) {
            names.add(event.first);
        }
        assertTrue(names.containsAll(List.of("ad_show_event", "fb_in_home", "fun_click_event", "main_click_clean", "main_click_boost")));
        assertEquals("testsrc", firebase.userProperties.get("ch"));
        assertEquals("spring", firebase.userProperties.get("ch_sub"));

        // An answer without "result" fails the task.
        answer = "{}";
        assertEquals(2, sendReferrer("utm_source=other"));
    }
}
