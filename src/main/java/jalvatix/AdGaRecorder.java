/*
 * Builds analytics labels for ad request, fill, show, fail, click and block events from string
 * resources, and posts each one as a GaRecord message to the application. Every public method ends
 * in sendRecord, which wraps category, action and label in a Message whose what is
 * msg_ad_ga_record. The code-taking request and fail variants append "_(code)" to the label unless
 * the code equals -49. recordBlockFail always appends it.
 */
package jalvatix;

import android.os.Message;
import android.support.annotation.StringRes;

public class AdGaRecorder {
    public static void recordRequest(AdToolsApplication app, String category, String adName, int code) {
        // With code 7 the label becomes the formatted string plus "_(7)". With -49 nothing is
        // appended.
        if(code == -49) {
            sendRecord(app, category, "request", StringLookup.getString(app, StringIds.GA_record_ad_on_load_effective, new Object[]{"ad", adName}));
        } else {
            sendRecord(app, category, "request", StringLookup.getString(app, StringIds.GA_record_ad_on_load_effective, new Object[]{"ad", adName}) + "_(" + code + ")");
        }

    }

    /**
     * Show records use action "show" and format only with "ad" and the ad name, like
     * recordRequest.
     */
    public static void recordShow(AdToolsApplication app, String category, String adName) {
        sendRecord(app, category, "show", StringLookup.getString(app, StringIds.GA_record_ad_on_show_effective, new Object[]{"ad", adName}));
    }

    /**
     * Formats resId with three arguments: the prefix, the ad type's name and the ad name.
     */
    private static void recordWithResId(AdToolsApplication app, String category, String action, @StringRes int resId, String prefix, AdType adType, String adName) {
        sendRecord(app, category, action, StringLookup.getString(app, resId, new Object[]{prefix, adType.getName(), adName}));
    }

    private static void recordWithResIdAndCode(AdToolsApplication app, String category, String action, @StringRes int resId, String prefix, AdType adType, String adName, int code) {
        String label;
        if(code == -49) {
            label = StringLookup.getString(app, resId, new Object[]{prefix, adType.getName(), adName});
        } else {
            label = StringLookup.getString(app, resId, new Object[]{prefix, adType.getName(), adName}) + "_(" + code + ")";
        }

        sendRecord(app, category, action, label);
    }

    public static void sendRecord(AdToolsApplication app, String category, String action, String label) {
        // Each record gets a new Message, and its obj carries the GaRecord for whatever handles
        // msg_ad_ga_record.
        Message message = new Message();
        message.what = AdIds.msg_ad_ga_record;
        message.obj = new GaRecord(category, action, label);
        app.sendMessage(message);
    }

    public static void recordFill(AdToolsApplication app, String category, AdType adType, String adName) {
        recordWithResId(app, category, "fill", StringIds.GA_record_ad_on_filled, "ad", adType, adName);
    }

    public static void recordRequestWithCode(AdToolsApplication app, String category, AdType adType, String adName, int code) {
        recordWithResIdAndCode(app, category, "request", StringIds.GA_record_ad_on_load, "ad", adType, adName, code);
    }

    /**
     * Category is fixed to "ad", and the resource gets only the type and the ad name, with no
     * prefix.
     */
    public static void recordRequestActivity(AdToolsApplication app, AdType adType, String adName) {
        sendRecord(app, "ad", "request", StringLookup.getString(app, StringIds.GA_record_ad_on_load_activity, new Object[]{adType.getName(), adName}));
    }

    /**
     * Unlike the code-taking variants, this appends the code even when it is -49.
     */
    public static void recordBlockFail(AdToolsApplication app, AdType adType, String adName, int code) {
        sendRecord(app, "ad", "fail", StringLookup.getString(app, StringIds.GA_record_ad_on_block, new Object[]{adType.getName(), adName}) + "_(" + code + ")");
    }

    public static void recordShowEvent(AdToolsApplication app, String category, AdType adType, String adName) {
        recordWithResId(app, category, "show", StringIds.GA_record_ad_on_show, "ad", adType, adName);
    }

    public static void recordFailEvent(AdToolsApplication app, String category, AdType adType, String adName, int code) {
        recordWithResIdAndCode(app, category, "fail", StringIds.GA_record_ad_on_fail, "ad", adType, adName, code);
    }

    public static void recordClickEvent(AdToolsApplication app, String category, AdType adType, String adName) {
        recordWithResId(app, category, "click", StringIds.GA_record_ad_on_click, "ad", adType, adName);
    }
}
