/*
 * Records which ad networks appear in a list of ad groups by matching each ad's type string, and
 * exposes the results as boolean flags. The getters only mean something after scanAdNetworks has
 * run. That method keeps the list it was given and only ever sets flags to true. Scanning a second
 * list therefore adds to earlier results rather than replacing them.
 */
package jalvatix;

import android.text.TextUtils;

import java.util.List;

public class AdNetworkFlags {
    private List ads;
    private boolean hasAdmob = false;
    private boolean hasMj = false;
    private boolean hasMatch = false;
    private boolean hasFb = false;
    private boolean hasMp = false;//whether has mopub ads or not
    private boolean hasCe = false;

    private AdPlacementConfig primary;
    private boolean enabled;
    private AdPlacementConfig secondary;

    private FlagsCallback callback;

    /**
     * ads must be a non-null list of AdGroup. Null groups, and groups whose getAds returns null,
     * are skipped.
     */
    public void scanAdNetworks(List ads) {
        this.ads = ads;
        List<Ad> adList;
        for (AdGroup group : (List<AdGroup>) ads) {
            if (group != null && group.getAds() != null) {
                // An ExtendedAdGroup is read through getAllAds, but only after its getAds check
                // has passed. A null result from getAllAds skips the group.
                if (group instanceof ExtendedAdGroup) {
                    adList = ((ExtendedAdGroup) group).getAllAds();
                } else {
                    adList = group.getAds();
                }
                if (adList == null) continue;
                for (Ad ad : adList) {
                    // Example: a DuNativeAd of type "da" with a non-empty extra tag sets both
                    // hasAdmob and hasMatch, while an ad of type "am" sets only hasMatch.
                    if (ad.getType().equals("da") || ad.getType().equals("am_new")) {
                        hasAdmob = true;
                        if(ad instanceof DuNativeAd && !TextUtils.isEmpty(((DuNativeAd)ad).getExtraTag())){
                            hasMatch = true;
                        }
                    } else if (ad.getType().equals("mj")) {
                        hasMj = true;
                    }else if (ad.getType().equals("am")){
                        hasMatch = true;
                    }else if (ad.getType().equals("mp")){
                        hasMp = true;
                    }else if (ad.getType().equals("ce")){
                        hasCe = true;
                    }else if (ad.getType().equals("fb")){
                        hasFb = true;
                    }
                }
            }
        }
    }

    public void setCallback(FlagsCallback listener) {
        this.callback = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public AdPlacementConfig getPrimary() {
        return primary;
    }

    public AdPlacementConfig getSecondary() {
        return secondary;
    }

    public boolean getHasAdmob() {
        return hasAdmob;
    }

    public boolean getHasMatch() {
        return hasMatch;
    }

    public boolean getHasFb() {
        return hasFb;
    }

    public boolean getHasMp() {
        return hasMp;
    }

    public List getAds() {
        return ads;
    }

}
