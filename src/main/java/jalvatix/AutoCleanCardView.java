/*
 * Shows the auto-clean result card and puts the AUTO_CLEAN slot's ad into it. init takes the ad
 * view from the ad manager; AutoCleanHandler calls init again when that slot's ad becomes ready,
 * so init must tolerate repeated calls. The close control finishes the host activity.
 */
package jalvatix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import engr.thinkstudio.battery.power.R;

/**
 * 자동 정리 결과 화면을 보여주고 광고 뷰를 붙이는 뷰.
 */
public class AutoCleanCardView extends BaseView implements View.OnClickListener{
    private ViewGroup adContainer;
    private ViewGroup cleanContainer;

    public AutoCleanCardView(Context context) {
        super(context);
    }

    @Override
    public View createRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a1, this);
    }

    @Override
    public void init() {
        super.init();
        // This is null while the slot has no ad yet, and the card is then left as it is.
        View adView = this.app.getAdManager().getAdView(AdSlot.AUTO_CLEAN);
        if (adView instanceof AdView) {
            // Only an AdView gets 9dp of top and bottom padding, on adContainer. Any other view
            // type gets none.
            adContainer.setPadding(0, DisplayUtils.dpToPx(getActivity(), 9.0f), 0, DisplayUtils.dpToPx(getActivity(), 9.0f));
        }
        if (adView != null) {
            // Clearing first stops a repeated init from stacking a second ad next to the first.
            cleanContainer.removeAllViews();
            ViewParent parent = adView.getParent();
            // A View can have only one parent, so addView throws IllegalStateException unless the
            // ad is first detached from wherever it was shown before.
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(adView);
            this.cleanContainer.addView(adView);
        }
    }

    @Override
    public void setupView(View rootView) {
        adContainer = rootView.findViewById(R.id.a5);
        cleanContainer = rootView.findViewById(R.id.a4);

        ((TextView) rootView.findViewById(R.id.ml)).setText(getStringWithArgs(R.string.bh));
        ((TextView) rootView.findViewById(R.id.b8)).setText(getStringWithArgs(R.string.bo));
        ((TextView) rootView.findViewById(R.id.b7)).setText(getStringWithArgs(R.string.bn));
        rootView.findViewById(R.id.c9).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.c9) {
            // Skips finish when the activity is already finishing, for example after a quick
            // double tap.
            if (!getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }
}
