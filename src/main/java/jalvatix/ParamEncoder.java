package jalvatix;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Packs the referrer and the advertising id into one URL-safe parameter.
 */
public class ParamEncoder {
    public static String encode(String referrer, String adId) {
        String plain = referrer + "&aid=" + adId;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
