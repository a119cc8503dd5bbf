/*
 * Builds one ad group per slot from the bundled JSON settings and hands them out by slot key. load
 * fills the map and sets the global load block; createGroup turns a slot's entry into a group, and
 * createAd turns each network entry into its adapter. Entries are looked up by AdSlot keys, so a
 * settings key that matches no slot is ignored.
 */
package jalvatix;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The slots' ad groups, read from the settings file shipped with the app (assets/ad_config.json).
 */
public class AdRepository {
    private static AdRepository instance;
    /**
     * Slot key to group; a slot absent from the settings has no entry, so findGroup returns null
     * for it.
     */
    private final Map<String, AdGroup> groups = new HashMap<>();

    public static synchronized AdRepository getInstance() {
        if (instance == null) {
            instance = new AdRepository();
        }
        return instance;
    }

    public AdGroup findGroup(String key) {
        return groups.get(key);
    }

    /**
     * A missing or unreadable file leaves every slot without a group, so no ad loads.
     */
    void load(Context context) {
        // Cleared first, so a second load replaces every group rather than merging with the old
        // ones.
        groups.clear();
        try (InputStream in = context.getAssets().open("ad_config.json")) {
            byte[] data = new byte[in.available()];
            in.read(data);
            JSONObject config = new JSONObject(new String(data, "UTF-8"));
            AdPolicy.setLoadBlocked(config.optBoolean("disabled"));
            JSONObject slots = config.getJSONObject("slots");
            // Any exception ends the loop: slots already put keep their groups and later ones get
            // none, so an unknown network type in the third slot leaves only the first two.
            for (AdSlot slot : AdSlot.values()) {
                JSONObject item = slots.optJSONObject(slot.getKey());
                if (item != null) {
                    groups.put(slot.getKey(), createGroup(slot.getKey(), item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AdGroup createGroup(String key, JSONObject item) throws JSONException {
        // The format defaults to native, and "Banner" becomes BANNER; an unknown format makes
        // valueOf throw, which ends the whole load.
        AdType adType = AdType.valueOf(item.optString("format", "native").toUpperCase());
        long timeout = item.optLong("timeout", 10000L);
        List<Ad> ads = new ArrayList<>();
        JSONArray networks = item.optJSONArray("networks");
        for (int i = 0; networks != null && i < networks.length(); i++) {
            JSONObject network = networks.getJSONObject(i);
            ads.add(createAd(adType, network.getString("type"), network.getString("id")));
        }
        AdGroup group;
        // Only the native format gets a waterfall; banner, interstitial and rewarded groups all
        // become ExtendedAdGroup with the networks in file order.
        if (adType == AdType.NATIVE) {
            NativeAdWaterfall waterfall = new NativeAdWaterfall(timeout);
            waterfall.setAds((List) ads);
            group = waterfall;
        } else {
            group = new ExtendedAdGroup(timeout, ads);
        }
        group.key = key;
        group.adType = adType;
        // A missing "enabled" reads as false, so a slot stays off unless its entry turns it on;
        // the hour fields default to 0.
        group.enabled = item.optBoolean("enabled");
        group.delayHours = item.optInt("delay_hours");
        group.hours = (float) item.optDouble("hours", 0);
        group.intervalHours = (float) item.optDouble("interval_hours", 0);
        return group;
    }

    /**
     * The network adapter for a type string (as AdNetworkFlags names them) in a group's format.
     */
    private static Ad createAd(AdType adType, String type, String id) throws JSONException {
        // The key joins format and type, so "am" under "banner" matches "banner:am", while "am"
        // under native falls to default and throws.
        switch (adType.getName() + ":" + type) {
            case "native:da":
                return new DuNativeAd(id, "", "");
            case "native:fb":
                return new FacebookNativeAd(id);
            case "native:mp":
                return new MopubNativeAd(id);
            case "native:bat":
                return new EtapNativeAd(id);
            case "banner:am":
                return new AmBannerAd(id);
            case "interstitial:flt":
                return new FluctInterstitialAd(id);
            case "interstitial:mp":
                return new MoPubInterstitialAd(id);
            case "rewarded:am":
                return new AdMobRewardedVideo(id);
            case "rewarded:am_new":
                return new AdMobNewRewardedVideo(id);
            case "rewarded:flt":
                // The id is "appId|unitId".
                String[] ids = id.split("\\|");
                // An id with no "|" gives a one-element array, so ids[1] throws and the load ends
                // there.
                return new FluctRewardedVideo(ids[0], ids[1]);
            default:
                throw new JSONException("no " + adType.getName() + " network of type " + type);
        }
    }
}
