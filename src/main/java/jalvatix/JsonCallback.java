package jalvatix;

import org.json.JSONObject;

/**
 * Reply of a RestUtil request, on the main thread.
 */
public interface JsonCallback {
    void onJsonReceived(JSONObject data);

    void onError(String message, JSONObject response);
}
