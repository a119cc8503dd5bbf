// Stands in for the Open Measurement SDK's ad session context (HTML ad in a web view, or native ad with its scripts).
package jalvatix;

import android.webkit.WebView;

import java.util.List;

public class OmContext {
    final OmPartner partner;
    final WebView webView;
    final String omScript;
    final List<OmVerificationResource> resources;
    final String customData;

    private OmContext(OmPartner partner, WebView webView, String omScript, List<OmVerificationResource> resources, String customData) {
        this.partner = partner;
        this.webView = webView;
        this.omScript = omScript;
        this.resources = resources;
        this.customData = customData;
    }

    public static OmContext create(OmPartner partner, WebView webView, String customData) {
        return new OmContext(partner, webView, null, null, customData);
    }

    public static OmContext create(OmPartner partner, String omScript, List<OmVerificationResource> resources, String customData) {
        return new OmContext(partner, null, omScript, resources, customData);
    }
}
