/*
 * Loads and plays a VAST video ad. load parses the XML in the data's "markup" field, keeps the
 * first MediaFile whose type starts with "video/", and gathers the Impression and Tracking URLs by
 * event name before marking the ad ready. Showing needs this order: load(Context) keeps the
 * context, setupViews builds the VideoPlayer and a sized container, attachViews puts the player in
 * it, beforeSetup opens the measurement session for the player view, and startTracking starts that
 * session and plays. Subclasses supply configurePlayer, pause and resume.
 */
package jalvatix;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A VAST video ad: the VAST document is the "markup" of its data. Its first video MediaFile is
 * played by a VideoPlayer, which fires the Impression and Tracking URLs by event name.
 */
public abstract class BaseVideoAd extends BaseAd {
    VideoPlayer videoPlayer;
    JSONObject mediaFile;
    String mediaUrl;
    boolean rendered;
    RedirectListener failureListener;
    /**
     * Event name to the trimmed URLs fired for it.
     */
    final HashMap<String, ArrayList<String>> trackingEvents = new HashMap<String, ArrayList<String>>();
    private RelativeLayout container;

    public BaseVideoAd(String adMarkup, JSONObject data, JSONObject extras) {
        super(adMarkup, data, extras);
    }

    protected abstract void configurePlayer();

    public abstract void pause();

    public abstract void resume();

    /**
     * The ad is ready once its media file is known.
     */
    @Override
    public void load() throws AdRenderException {
        parseMediaFile();
        mediaUrl = mediaFile.optString("url");
        showAd();
    }

    @Override
    protected void load(Context context) {
        // Held weakly, so the ad does not keep the context alive; setupViews reads it back.
        contextRef = new WeakReference<Context>(context);
    }

    void parseMediaFile() throws AdRenderException {
        try {
            Document vast = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(data.optString("markup"))));
            NodeList files = vast.getElementsByTagName("MediaFile");
            // The mediaFile == null test ends the loop at the first video file.
            for (int i = 0; i < files.getLength() && mediaFile == null; i++) {
                Element file = (Element) files.item(i);
                if (file.getAttribute("type").startsWith("video/")) {
                    mediaFile = new JSONObject().put("url", file.getTextContent().trim());
                }
            }
            if (mediaFile == null) {
                // A VAST document with only non-video media files fails the load.
                throw new AdRenderException("no video MediaFile in VAST of " + placementId);
            }
            NodeList duration = vast.getElementsByTagName("Duration");
            if (duration.getLength() > 0) {
                // HH:MM:SS(.mmm)
                String[] parts = duration.item(0).getTextContent().trim().split(":");
                // "00:01:30.5" gives 0*3600 + 1*60 + 30.5 = 90.5 seconds. Fewer than three parts
                // or a non-number throws a RuntimeException, which the catch below turns into
                // AdRenderException.
                mediaFile.put("duration", Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]));
            }
            NodeList impressions = vast.getElementsByTagName("Impression");
            for (int i = 0; i < impressions.getLength(); i++) {
                addTrackingUrl("impression", impressions.item(i).getTextContent());
            }
            NodeList tracking = vast.getElementsByTagName("Tracking");
            for (int i = 0; i < tracking.getLength(); i++) {
                // A Tracking element with no event attribute is filed under the empty key, since
                // DOM getAttribute returns "" when the attribute is absent.
                addTrackingUrl(((Element) tracking.item(i)).getAttribute("event"), tracking.item(i).getTextContent());
            }
        } catch (ParserConfigurationException | SAXException | IOException | JSONException | RuntimeException e) {
            // Every parse or JSON error becomes one AdRenderException naming the placement.
            throw new AdRenderException("bad VAST of " + placementId + ": " + e);
        }
    }

    private void addTrackingUrl(String event, String url) {
        // The list is made the first time an event name is seen.
        if (!trackingEvents.containsKey(event)) {
            trackingEvents.put(event, new ArrayList<String>());
        }
        trackingEvents.get(event).add(url.trim());
    }

    /**
     * Builds the player and the container that holds it in a feed.
     */
    void setupViews() throws AdRenderException {
        // setupViews needs a completed load.
        if (mediaFile == null) {
            throw new AdRenderException("video ad of " + placementId + " is not loaded");
        }
        Context context = contextRef.get();
        videoPlayer = new VideoPlayer(context, mediaFile, trackingEvents);
        configurePlayer();
        container = new RelativeLayout(context);
        // Width and height come from the data in dp, or MATCH_PARENT when missing.
        container.setLayoutParams(new RelativeLayout.LayoutParams(adWidth(), adHeight()));
    }

    void attachViews() {
        // Needs setupViews first, which makes the container and the player.
        container.addView(videoPlayer.getView());
    }

    View getContainerView() throws AdShowException {
        if (container == null) {
            // The views were never set up.
            throw new AdShowException();
        }
        return container;
    }

    /**
     * Opens the measurement session of the player view; the verification scripts are the data's
     * "verifications" ({vendorKey, url, params}).
     */
    public void beforeSetup() {
        JSONArray verifications = data.optJSONArray("verifications");
        // Without verifications an empty array is passed, so a session is still opened.
        setSession(OmSdkManager.getInstance().createVideoSession(videoPlayer.getView(),
            verifications != null ? verifications : new JSONArray()));
    }

    void startTracking() {
        // With no session the video still plays, but no measurement events are recorded.
        if (session != null) {
            videoPlayer.videoEvents = OmVideoEvents.create(session);
            session.start();
        }
        videoPlayer.play();
    }

    void hideOverlay() {
        videoPlayer.hide();
    }

    void trackImpression() {
        startOverlay();
    }

    @Override
    protected void fireImpression() {
        // Fires every Impression URL; startOverlay's shown flag lets this run once per ad.
        videoPlayer.trackEvent("impression");
    }

    @Override
    public void close() {
        // super.close returns early when no activity is attached, but the player is stopped either
        // way.
        super.close();
        // close can come before setupViews has made a player.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }
}
