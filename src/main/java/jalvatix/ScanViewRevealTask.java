/*
 * Runnable that BatteryScanView posts 200 ms after its intro animation ends; it hides the status
 * text and animation, then reveals the result layout, button bar and content container.
 */
package jalvatix;

import android.view.View;
import android.view.animation.AnimationUtils;

import engr.thinkstudio.battery.power.R;

class ScanViewRevealTask implements Runnable {
    final BatteryScanView owner;

    ScanViewRevealTask(BatteryScanView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null statusText means the views are not bound, so nothing is changed.
        if (owner.statusText != null) {
            owner.statusText.setVisibility(View.GONE);
            owner.animationView.setVisibility(View.GONE);
            owner.resultLayout.setVisibility(View.VISIBLE);
            owner.resultLayout.startAnimation(AnimationUtils.loadAnimation(owner.getActivity(), R.anim.q));
            owner.buttonBar.setVisibility(View.VISIBLE);
            owner.contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
