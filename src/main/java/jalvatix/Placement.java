package jalvatix;

import java.util.HashMap;

/**
 * A placement of the display SDK. It keeps its ad requests by tag, so that a shown ad finds its
 * request again.
 */
public class Placement {
    final String id;
    private final HashMap<String, AdRequest> requests = new HashMap<String, AdRequest>();

    Placement(String id) {
        this.id = id;
    }

    public AdRequest newAdRequest() {
        AdRequest request = new AdRequest(id);
        requests.put(request.getTag(), request);
        return request;
    }

    public AdRequest getAdRequest(String requestId) throws AdLoadException {
        AdRequest request = requests.get(requestId);
        if (request == null) {
            throw new AdLoadException("No ad request " + requestId + " in placement " + id);
        }
        return request;
    }
}
