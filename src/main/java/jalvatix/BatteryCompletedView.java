/*
 * Result screen for battery optimization. setupView binds the views, adds a HeaderBar and fills
 * fixed texts; init then titles the header and plays the "battery_over_src" Lottie animation. When
 * that animation ends, the animation view is hidden, the results and completed layouts animate in,
 * and the completion interstitial is shown. The presenter drives the rest through onIntEvent, and
 * the cool-phone button opens a cooler screen and finishes this activity.
 */
package jalvatix;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PwBatteryCoolActivity;
import com.PwBatteryCoolOverActivity;
import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

public class BatteryCompletedView extends BaseView implements Animator.AnimatorListener, View.OnClickListener {

    private HeaderBar header;

    private LottieAnimationView animationView;

    private LinearLayout completedLayout;
    private LinearLayout resultsLayout;

    private LinearLayout contentContainer;

    private LinearLayout footerLayout;


    public BatteryCompletedView(Context context) {
        super(context);
    }

    @Override
    public View createRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a3, this);
    }

    @Override
    public void init() {
        super.init();

        // header is assigned only in setupView, so setupView must have run before init or this
        // line throws NullPointerException.
        header.setTitle(this.getStringWithArgs(R.string.bm), R.drawable.f4);

        header.setOnBackClickListener(this);

        header.show();

        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String assetName = "battery_over_src/data.json";
        String imagesFolder = "battery_over_src/images/";
        animationView.setAnimation(assetName);
        animationView.setImageAssetsFolder(imagesFolder);
        animationView.addAnimatorListener(this);
        animationView.playAnimation();
    }

    @Override
    public void onIntEvent(int type, Object data) {
        super.onIntEvent(type, data);
        // Codes: 2 stops a running animation on back, 3 appends a loaded ad view, 4 shows the CPU
        // temperature.
        switch(type) {
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                contentContainer.addView((View) data);
                break;
            case 4:
                CpuInfo cpuInfo = (CpuInfo) data;
                TextView textView = rootView.findViewById(R.id.ei);
                // The temperature is truncated, not rounded: 41.8 is shown as "41" followed by the
                // text of R.string.gc.
                textView.setText(String.valueOf((int) cpuInfo.getTemperature()) + this.getStringWithArgs(R.string.gc));
                break;

        }
    }

    @Override
    public void setupView(View view) {
        header = new HeaderBar(getActivity());
        ViewGroup animationContainer = view.findViewById(R.id.m7);
        animationContainer.addView(header);


        animationView = view.findViewById(R.id.fx);
        completedLayout = view.findViewById(R.id.fv);
        resultsLayout = view.findViewById(R.id.fm);


        contentContainer = view.findViewById(R.id.ar);
        footerLayout = view.findViewById(R.id.e5);

        // R.id.mp is looked up twice: this lookup wires the click listener, and the later one at
        // the bottom of the method sets its label.
        TextView coolPhoneText = view.findViewById(R.id.mp);
        coolPhoneText.setOnClickListener(this);

        TextView textView = view.findViewById(R.id.ms);
        textView.setText(this.getStringWithArgs(R.string.bo));

        textView = view.findViewById(R.id.mr);
        textView.setText(this.getStringWithArgs(R.string.bn));

        textView = view.findViewById(R.id.mq);
        textView.setText(this.getStringWithArgs(R.string.bk));

        TextView btn = view.findViewById(R.id.mp);
        btn.setText(this.getStringWithArgs(R.string.co));
    }


    private void openCoolerPage() {
        Intent intent;
        // The flag selects between two cooler activities: false opens PwBatteryCoolActivity, true
        // opens PwBatteryCoolOverActivity; both start with request code 5000.
        if (!ConfigStore.getInstance().getBoolean("cpuCoolerIntercal")) {
            intent = new Intent(getActivity(), PwBatteryCoolActivity.class);
        }
        else {
            intent = new Intent(getActivity(), PwBatteryCoolOverActivity.class);
        }
        getActivity().startActivityForResultWithAnim(intent, 5000);
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skipped when the views were never bound. Otherwise the animation view is hidden, both
        // layouts are shown with their enter animations, and the interstitial preloaded by
        // BatteryCompletedPage is shown.
        if (resultsLayout != null) {
            resultsLayout.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
            resultsLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.q));

            completedLayout.setVisibility(View.VISIBLE);
            completedLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.s));
            AdSlot.BATTERY_COMPLETED_INTERSTITIAL.getController().show();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View view) {
        // Both handled ids end by finishing the activity: R.id.b9 first stops the animation,
        // R.id.mp first opens the cooler page. Any other id returns early, so the activity stays
        // open.
        if (view.getId() == R.id.b9) {
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
        }
        else if (view.getId() == R.id.mp) {
            openCoolerPage();
        }
        else {
            return;
        }
        getActivity().finish();
    }
}
