/*
 * Runnable that makes the loader's spinner visible; showSpinner creates the spinner before posting
 * this.
 */
package jalvatix;

import android.view.View;

class ShowSpinnerTask implements Runnable {
    final LoadingIndicator loader;

    ShowSpinnerTask(LoadingIndicator loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.spinner.setVisibility(View.VISIBLE);
    }
}
