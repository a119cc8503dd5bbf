/*
 * Delivers the JSON from a finished background request to a JsonCallback on the post-execute step.
 * It passes the "data" object to onJsonReceived or reports an error through onError.
 */
package jalvatix;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseDispatchTask extends BaseTask {
    final JsonCallback callback;
    final JSONObject request;

    ResponseDispatchTask(JsonCallback callback, JSONObject request) {
        this.callback = callback;
        this.request = request;
    }

    protected void handleResponse(JSONObject response) {
        if (this.callback != null) {
            // An exception recorded by the task is checked first, so even a non-null response goes
            // to onError.
            if (this.exception != null) {
                this.callback.onError(this.exception.getClass() + " Exception: " + this.exception.getMessage(), response);
                return;
            }

            try {
                if (response == null) {
                    // getString throws if the request has no "action", which lands in the catch
                    // below with the generic missing-data message.
                    this.callback.onError("null response on " + this.request.getString("action"), response);
                } else if (response.has("data")) {
                    // A "data" value that is present but is not a JSON object also throws
                    // JSONException and is reported as missing data.
                    this.callback.onJsonReceived(response.getJSONObject("data"));
                } else {
                    this.callback.onError("no data section in response", response);
                }
            } catch (JSONException e) {
                this.callback.onError("no data section in response", response);
            }

        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast assumes the background step produced a JSONObject or null.
        this.handleResponse((JSONObject) result);
    }
}
