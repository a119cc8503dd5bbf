/*
 * Splits a URL's query into a map with lowercased keys and values. getUtmSource and getUtmCampaign
 * read utm_source and utm_campaign from that map, giving null when the key is absent.
 */
package jalvatix;

import java.util.HashMap;
import java.util.Map;

public class UtmParser {
    public static Map parseQueryParams(String url) {
        Map queryMap = new HashMap<>();
        // The query is the text after the first '?', or the whole string when there is none. Pairs
        // without exactly one '=' are dropped, and a repeated key keeps its last value.
        if(url.contains("?")) {
            url = url.substring(url.indexOf("?") + 1);
        }
        String[] parts = url.split("&");
        if(parts.length > 0) {
            for (String part : parts) {
                String[] keyValue = part.split("=");
                if (keyValue.length == 2) {
                    queryMap.put(keyValue[0].toLowerCase(), keyValue[1].toLowerCase());
                }
            }
        }
        return queryMap;
    }

    public static String getUtmSource(Map queryMap) {
        return (String)queryMap.get("utm_source");
    }

    public static String getUtmCampaign(Map queryMap) {
        return (String)queryMap.get("utm_campaign");
    }
}
