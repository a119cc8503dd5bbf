package jalvatix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.SaveApplication;

import engr.thinkstudio.battery.power.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the slots' ads through their groups' waterfalls and tells the screens on the app's message
 * bus, with obj = the slot's key: R.id.gn a native or banner ad is ready, R.id.gs an ad to show
 * over the screen is ready, R.id.gr the slot failed, R.id.gq the shown ad closed, R.id.gu the
 * settings are read.
 */
public class AdManager implements Callback {
    private static AdManager instance;
    private SaveApplication app;
    private boolean ready;
    private final Set<AdSlot> loading = new HashSet<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Reads the ad settings once per application; later calls do nothing.
     */
    public void init(SaveApplication app, ServiceLocator adModule) {
        if (this.app == app) {
            return;
        }
        this.app = app;
        this.ready = false;
        loading.clear();
        AdRepository.getInstance().load(app);
        app.sendEmpty(R.id.gu);
        // A screen that starts before R.id.gu is delivered waits for it; one that starts later
        // finds the settings ready.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Starts loading the slot's ad. False when it will not load: no group, the group is off or has
     * no network, ads are blocked, or the slot showed within its interval. An ad already loaded is
     * announced again.
     */
    public boolean loadAd(AdSlot slot) {
        AdSlotController controller = slot.getController();
        AdGroup group = controller.getAdGroup();
        if (group == null || group.getAds().isEmpty() || AdPolicy.isLoadBlocked() || !controller.isEnabled(slot.getKey())) {
            return false;
        }
        if (group.getLoadedAd() != null) {
            onLoaded(group);
        } else if (loading.add(slot)) {
            AdGaRecorder.recordRequestWithCode(app, "ad", group.getAdType(), slot.getKey(), -49);
            group.setListener(this);
            group.load();
        }
        return true;
    }

    /**
     * The view of the slot's loaded banner, or a new view of its native ad, or null. Handing it out
     * counts as showing the slot.
     */
    public View getAdView(AdSlot slot) {
        AdSlotController controller = slot.getController();
        Ad ad = controller.getLoadedAd();
        View view = null;
        if (ad instanceof AmBannerAd) {
            view = ((AmBannerAd) ad).getAdView();
        } else if (ad instanceof NativeAdBase) {
            NativeAdBase nativeAd = (NativeAdBase) ad;
            NativeAdView nativeView = NativeAdUtils.useFullLayout(nativeAd) ? new FullNativeAdView(app) : new CompactNativeAdView(app);
            try {
                nativeView.bindAd(controller.getAdGroup(), nativeAd);
                view = nativeView;
            } catch (AdException e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            controller.release();
        }
        return view;
    }

    public void destroyAd(AdSlot slot) {
        AdGroup group = slot.getController().getAdGroup();
        loading.remove(slot);
        if (group == null) {
            return;
        }
        try {
            group.destroyAds();
        } catch (AdException e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot's ad, shown over the screen, was closed.
     */
    public void onAdClosed(AdSlot slot) {
        destroyAd(slot);
        send(R.id.gq, slot);
    }

    private void send(int what, AdSlot slot) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = slot.getKey();
        app.sendMessage(message);
    }

    @Override
    public void onLoaded(AdGroup group) {
        AdSlot slot = AdSlot.fromEntranceType(group.getKey());
        if (loading.remove(slot)) {
            AdGaRecorder.recordFill(app, "ad", group.getAdType(), group.getKey());
        }
        send(slot.isInterstitial() ? R.id.gs : R.id.gn, slot);
    }

    @Override
    public void onNetworkFailed(String placementId, String type, int errCode, String msg) {
        // The group goes on with its next network.
    }

    @Override
    public void onAllFailed(AdGroup group) {
        AdSlot slot = AdSlot.fromEntranceType(group.getKey());
        loading.remove(slot);
        AdGaRecorder.recordFailEvent(app, "ad", group.getAdType(), group.getKey(), -1);
        send(R.id.gr, slot);
    }

    @Override
    public void onClicked(AdGroup group) {
        AdGaRecorder.recordClickEvent(app, "ad", group.getAdType(), group.getKey());
    }

    @Override
    public void onClosed(AdGroup group) {
        onAdClosed(AdSlot.fromEntranceType(group.getKey()));
    }
}
