/*
 * AsyncTask that runs the HEAD availability probe on a background thread and turns any IOException
 * into false. Only urls[0] is checked, so calling it with no URLs throws an index exception.
 */
package jalvatix;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;

public class UrlCheckTask extends AsyncTask<URL, Void, Boolean> {

    protected UrlCheckTask() {}

    protected Boolean checkUrl(URL... urls) {
        try {
            return AdPlacement.isUrlAvailable(urls[0]);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected Boolean doInBackground(URL... urls) {
        return checkUrl(urls);
    }
}
