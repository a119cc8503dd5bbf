/*
 * Builds the POST request for a referrer report. Its parameters are the encoded referrer and rts.
 */
package jalvatix;

import java.util.HashMap;
import java.util.Map;

public class ReferrerRequestFactory extends BaseRequestFactory {
    public RequestSpec createRequest(String referrer, long rts) {
        // params
        Map<String, String> params = new HashMap<>();
        params.put("referrer", referrer);
        // rts is sent as a decimal string, for example 1500 becomes "1500".
        params.put("rts",String.valueOf(rts));

        RequestSpec request = new RequestSpec();
        request.setUrl("https://report.example/pb/etbp");
        request.setPost(true);
        request.setParams(params);
        return request;
    }
}
