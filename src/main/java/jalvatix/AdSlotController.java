package jalvatix;

import com.InterstitialOBannerAct;
import com.InterstitialONativeAct;
import com.SaveApplication;

/**
 * One slot's state: its group from the ad settings, its loaded ad, and when it last showed
 * ("<key>_show_time" in the ad module's store).
 */
public class AdSlotController {
    private final AdSlot slot;

    AdSlotController(AdSlot slot) {
        this.slot = slot;
    }

    public AdGroup getAdGroup() {
        return AdRepository.getInstance().findGroup(slot.getKey());
    }

    public Ad getLoadedAd() {
        AdGroup group = getAdGroup();
        return group == null ? null : group.getLoadedAd();
    }

    /**
     * Whether the slot's group is on and its show interval has passed.
     */
    public boolean isEnabled(String key) {
        AdGroup group = AdRepository.getInstance().findGroup(key);
        if (group == null || !group.isEnabled()) {
            return false;
        }
        long shown = SaveApplication.getInstance().getAdModule().getAdConfig().getStore().getLong(key + "_show_time", 0L);
        return System.currentTimeMillis() - shown >= (long) (group.getIntervalHours() * 3600000f);
    }

    /**
     * Marks the slot as shown now, which starts its interval again.
     */
    public void release() {
        SaveApplication.getInstance().getAdModule().getAdConfig().getStore().putLong(slot.getKey() + "_show_time", System.currentTimeMillis());
    }

    /**
     * Shows the loaded ad over the screen: a banner or native ad in the app's interstitial screens,
     * the others by their network. Does nothing while no ad is loaded.
     */
    public void show() {
        Ad ad = getLoadedAd();
        if (ad == null) {
            return;
        }
        SaveApplication app = SaveApplication.getInstance();
        release();
        AdGaRecorder.recordShowEvent(app, "ad", getAdGroup().getAdType(), slot.getKey());
        try {
            if (ad instanceof AmBannerAd) {
                InterstitialOBannerAct.start(app, slot.getKey());
            } else if (ad instanceof NativeAdBase) {
                InterstitialONativeAct.start(app, slot.getKey());
            } else if (ad instanceof BaseCommand) {
                ((BaseCommand) ad).complete();
            } else {
                ((RewardedVideoBase) ad).show();
            }
        } catch (AdException e) {
            e.printStackTrace();
        }
    }
}
