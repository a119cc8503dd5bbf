// Stands in for the Open Measurement SDK's verification script resource.
package jalvatix;

import java.net.URL;

public class OmVerificationResource {
    final String vendorKey;
    final URL url;
    final String params;

    private OmVerificationResource(String vendorKey, URL url, String params) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.params = params;
    }

    /**
     * Keeps any values; the SDK rejects a null URL.
     */
    public static OmVerificationResource create(String vendorKey, URL url, String params) {
        return new OmVerificationResource(vendorKey, url, params);
    }
}
