/*
 * Runnable that hides the loader's spinner with GONE, so it takes up no layout space.
 */
package jalvatix;

import android.view.View;

class HideSpinnerTask implements Runnable {
    final LoadingIndicator loader;

    HideSpinnerTask(LoadingIndicator loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.spinner.setVisibility(View.GONE);
    }
}
