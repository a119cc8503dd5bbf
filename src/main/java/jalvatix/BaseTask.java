package jalvatix;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Sends a request through the RestUtil given as first parameter, the request being the second.
 * The reply, or null after a failure kept in exception, goes to onPostExecute on the main thread.
 */
abstract class BaseTask extends AsyncTask<Object, Void, Object> {
    Exception exception;

    @Override
    protected Object doInBackground(Object... params) {
        try {
            return ((RestUtil) params[0]).send((JSONObject) params[1]);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }
}
