/*
 * Scan screen for battery optimization. init plays the "battery_scan_src" Lottie animation; when
 * it ends, the view asks BatteryScannedPage to start scanning, and 200 ms later ScanViewRevealTask
 * swaps the animation for the result area. The presenter then sends event 6 with the scan result:
 * an empty list jumps straight to the optimize-over screen, otherwise the list is filled with
 * every item selected. Selection changes arrive as event 5 and show or hide the optimize button,
 * which opens the optimize-over screen with the selected ids.
 */
package jalvatix;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PwBatteryOptimizeOverActivity;
import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BatteryScanView extends BaseView implements Animator.AnimatorListener, View.OnClickListener {

    private HeaderBar header;

    private List items;
    private TextView countText;
    private RecyclerView listView;
    private TextView optimizeButton;
    /**
     * These five fields are package-private because ScanViewRevealTask reads them directly.
     */
    LottieAnimationView animationView;
    TextView statusText;
    LinearLayout resultLayout;
    ViewGroup buttonBar;
    LinearLayout contentContainer;
    private CleanItemAdapter adapter;
    /**
     * Both animations are loaded once in init and reused for every show or hide of the optimize
     * button.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    public BatteryScanView(Context context) {
        super(context);
    }

    @Override
    public View createRootView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.a2, this);
    }

    @Override
    public void init() {
        super.init();

        header.setTitle(this.getStringWithArgs(R.string.bm), R.drawable.f4);

        header.setOnBackClickListener(this);

        header.show();

        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);

        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);

        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String assetName = "battery_scan_src/data.json";

        String imagesFolder = "battery_scan_src/images/";

        animationView.setAnimation(assetName);
        animationView.setImageAssetsFolder(imagesFolder);
        animationView.addAnimatorListener(this);
        animationView.playAnimation();

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new SeparatorItemDecoration());
        // This list instance is handed to the adapter and later refilled in place by showResults
        // rather than replaced.
        items = new ArrayList();
        adapter = new CleanItemAdapter(getActivity(), items, this.getStringWithArgs(R.string.bl));
        listView.setAdapter(adapter);
    }


    @Override
    public void onIntEvent(int type, Object data) {
        super.onIntEvent(type, data);
        switch(type) {
            case 6:
                ScanStat scanStat = (ScanStat) data;
                // No scanned items means nothing to choose, so the screen is skipped;
                // openOptimizeOver also finishes this activity.
                if (scanStat.getItems().size() == 0) {
                    openOptimizeOver();
                }
                else {
                    showResults(scanStat.getItems());
                    countText.setText(String.valueOf(scanStat.getItems().size()));
                }
                break;
            case 5:
                updateButton((ButtonState) data);
                break;
            case 2:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                break;
            case 3:
                contentContainer.addView((View) data);
                break;
        }
    }

    @Override
    public void setupView(View view) {
        header = new HeaderBar(getActivity());
        ViewGroup animationContainer = view.findViewById(R.id.m7);
        animationContainer.addView(header);

        countText = view.findViewById(R.id.mx);
        listView = view.findViewById(R.id.g0);

        optimizeButton = view.findViewById(R.id.bg);

        animationView = view.findViewById(R.id.fx);
        statusText = view.findViewById(R.id.bi);

        resultLayout = view.findViewById(R.id.fn);

        buttonBar = view.findViewById(R.id.ld);
        contentContainer = view.findViewById(R.id.ar);

        TextView textView = view.findViewById(R.id.bh);
        textView.setText(this.getStringWithArgs(R.string.br));

        textView = view.findViewById(R.id.bi);
        textView.setText(this.getStringWithArgs(R.string.bs));
        textView = view.findViewById(R.id.bg);
        textView.setText(this.getStringWithArgs(R.string.bq));
        textView = view.findViewById(R.id.mm);
        textView.setText(this.getStringWithArgs(R.string.gb));

        view.findViewById(R.id.bg).setOnClickListener(this);
    }

    /**
     * Clears and refills the shared list, selects everything, then runs the list layout animation
     * and reveals the optimize button.
     */
    public void showResults(List resultItems) {
        this.items.clear();
        this.items.addAll(resultItems);
        adapter.selectAll(true);
        playLayoutAnimation();
        optimizeButton.setVisibility(View.VISIBLE);
        optimizeButton.startAnimation(showAnimation);
    }

    private void openOptimizeOver() {
        Intent intent = new Intent(getActivity(), PwBatteryOptimizeOverActivity.class);
        HashSet selectedIds = adapter.getSelectedIds();
        // BatteryCompletedPage reads this extra under the same key to decide what cleanProcesses
        // receives.
        intent.putExtra("selectmemorychooseset", selectedIds);
        getActivity().startActivityWithAnim(intent);
        // Finishing here removes the scan screen once the optimize-over screen is started.
        getActivity().finish();
    }
    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // getPresenter is cast to BatteryScannedPage, so this view must be paired with that
        // presenter.
        BatteryScannedPage page = (BatteryScannedPage) getPresenter();
        page.startScanning();
        // The reveal is posted 200 ms after startScanning is called; the task checks statusText
        // for null before touching any view.
        ThreadHelper.postDelayed(new ScanViewRevealTask(this), 200L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b9:
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getActivity().finish();
                break;
            case R.id.bg:
                // Only a GONE button is ignored. updateButton hides it that way when nothing is
                // selected, while a VISIBLE or INVISIBLE button still opens the next screen.
                if (optimizeButton.getVisibility() != View.GONE) {
                    openOptimizeOver();
                }
                break;
        }
    }

    public void updateButton(ButtonState buttonState) {
        // Shows the button only when some or all items are selected and it is currently GONE; for
        // example, a partial selection with a GONE button sets VISIBLE and plays showAnimation.
        if ((buttonState.isAllSelected() && optimizeButton.getVisibility() == View.GONE)
                || (buttonState.isPartiallySelected() && optimizeButton.getVisibility() == View.GONE)) {

            optimizeButton.setVisibility(View.VISIBLE);
            optimizeButton.startAnimation(showAnimation);
        }
        else if (!(buttonState.isAllSelected() || buttonState.isPartiallySelected() || optimizeButton.getVisibility() != View.VISIBLE)) {
            optimizeButton.setVisibility(View.GONE);
            optimizeButton.startAnimation(hideAnimation);
        }
    }

    private void playLayoutAnimation(){
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        // scheduleLayoutAnimation makes the controller run on the list's next layout pass,
        // animating the newly filled rows.
        listView.setLayoutAnimation(controller);
        listView.scheduleLayoutAnimation();
    }
}
