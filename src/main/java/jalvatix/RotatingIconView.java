/*
 * Shows an inflated layout holding a close button and an icon that wobbles from init onward.
 * onEvent(1) stops the wobble, and onEvent(2) also swaps the icon's background and reveals the
 * close button. A click on either view finishes the host activity.
 */
package jalvatix;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import engr.thinkstudio.battery.power.R;

public class RotatingIconView extends BaseView implements View.OnClickListener {
    private ImageView closeButton;
    private ImageView spinnerIcon;
    private AnimatorSet spinAnimator;

    public RotatingIconView(Context context) {
        super(context);
    }

    /**
     * The rotation keyframes 0, 10, -10, 6, -6, 3, -3, 0 degrees make a damped shake. AnimatorSet
     * has no repeat count of its own, so each child ValueAnimator is set to repeat forever, and
     * the set's duration makes each cycle 1200 ms.
     */
    private void startSpin() {
        spinnerIcon.setVisibility(VISIBLE);
        spinAnimator = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(spinnerIcon, "rotation", 0, 10, -10, 6, -6, 3, -3, 0);
        spinAnimator.playTogether(animator);
        for(Animator child : spinAnimator.getChildAnimations()) {
            if(child instanceof ValueAnimator) {
                ValueAnimator valueAnimator = (ValueAnimator)child;
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        spinAnimator.setDuration(200 * 6);
        spinAnimator.start();
    }

    @Override
    public View createRootView(Context context) {
        // Passing this as root attaches the layout to this view and returns this view.
        return LayoutInflater.from(context).inflate(R.layout.ag, this);
    }

    @Override
    public void init() {
        super.init();
        // Starts the animator that onEvent cancels. onEvent must not run before
        // init.
        startSpin();
    }

    @Override
    public void setupView(View v) {
        closeButton = v.findViewById(R.id.eg);
        spinnerIcon = v.findViewById(R.id.ek);
        closeButton.setOnClickListener(this);
        spinnerIcon.setOnClickListener(this);
    }

    @Override
    public void onEvent(int event) {
        super.onEvent(event);
        switch (event) {
            case 1:
                // clearAnimation affects only view animations. The wobble is a property animator,
                // so cancel is what stops it, and it leaves the rotation at its current angle.
                spinnerIcon.clearAnimation();
                spinAnimator.cancel();
                break;
            case 2:
                spinnerIcon.clearAnimation();
                spinAnimator.cancel();
                spinnerIcon.setBackgroundResource(R.drawable.f7);
                closeButton.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The check keeps finish from being called again while the activity is already finishing.
        if(!getActivity().isFinishing())
            getActivity().finish();
    }
}
