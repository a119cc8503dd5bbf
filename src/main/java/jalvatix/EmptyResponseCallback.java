/*
 * A JsonCallback whose success and error handlers both do nothing, so any response or error passed
 * to it is discarded.
 */
package jalvatix;

import org.json.JSONObject;

class EmptyResponseCallback implements JsonCallback {
    final RestUtil restUtil;

    EmptyResponseCallback(RestUtil restUtil) {
        this.restUtil = restUtil;
    }

    @Override
    public void onJsonReceived(JSONObject response) {
    }

    @Override
    public void onError(String message, JSONObject response) {
    }
}
