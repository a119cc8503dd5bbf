/*
 * Builds a VastVideoAd typed "video" for the "videoVast" type and returns null for any other type.
 */
package jalvatix;

import org.json.JSONObject;

public class VastAdFactory {

	static AdPlacement create(String type, String adMarkup, JSONObject settings, JSONObject extras) {
        AdPlacement ad = null;
        byte index = -1;
        switch(type.hashCode()) {
            case 1332998503:
                if(type.equals("videoVast")) {
                    index = 0;
                }
            // Control reaches this inner switch both from the matched case and directly, so index
            // alone decides whether an ad is built.
            default:
                switch(index) {
                    case 0:
                        ad = new VastVideoAd(adMarkup, settings, extras);
                        ad.setType("video");
                    default:
                        return ad;
                }
        }
    }
}
