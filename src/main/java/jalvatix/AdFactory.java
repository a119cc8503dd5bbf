/*
 * Turns an ad type string into a new AdPlacement subclass instance. It returns null when the SDK
 * has no context, when the device lacks the WebView system feature, or when the type is not one of
 * the four known tags.
 */
package jalvatix;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class AdFactory {

	static AdPlacement create(String type, String adMarkup, JSONObject settings, JSONObject extras) {
		Context context = AdSdk.getInstance().getContext();
		// Without a context or the WebView feature, no ad is built for any type, not even a known
		// one.
		if(context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
			// Stays -1 unless a case's hash matches and the equals check also passes, so an
			// unknown type falls to the null default below.
			byte index = -1;
			// Each case matches on the hash first and confirms with equals, so a different string
			// whose hash collides still leaves index at -1.
			switch(type.hashCode()) {
			case 3213227: 
				if(type.equals("html")) {
					index = 0;
				}
				break;
			case 101403025: 
				if(type.equals("jsTag")) {
					index = 1;
				}
				break;
			case 1332998503: 
				if(type.equals("videoVast")) {
					index = 3;
				}
				break;
			case 1961030307: 
				if(type.equals("mraidTag")) {
					index = 2;
				}
				break;
			}

			AdPlacement result;
			switch(index) {
			// html, jsTag and mraidTag all become MraidHtmlAd typed "html"; videoVast becomes
			// VastInterstitialAd.
			case 0: 
			case 1: 
			case 2: 
				result = new MraidHtmlAd(adMarkup, settings, extras);
				result.setType("html");
				return result;
			case 3: 
				result = new VastInterstitialAd(adMarkup, settings, extras);
				result.setType("videoVast");
				return result;
			default: 
				return null;
			}
		} else {
			return null;
		}
	}
}
