/*
 * Runs the CPU scan screen. A scan animation plays, and when it ends the page shows the scanned
 * interstitial, asks CpuScannedPresenter to start the scan and posts a ViewSwitchTask after 200
 * ms. Scan results come back as event 6: an empty list jumps straight to the result page, and
 * otherwise the items fill the list shared with CoolerItemAdapter, all of them selected. Selection
 * changes come back as event 5 ButtonState values that show or hide the action button, and
 * pressing that button opens PwBatteryCoolOverActivity with the selected process names. setupView
 * must run before init, which uses the header and views it sets.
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

import com.PwBatteryCoolOverActivity;
import com.SaveApplication;
import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CpuScanPage extends BaseView
    implements Animator.AnimatorListener, View.OnClickListener {

  LottieAnimationView scanAnimation;
  TextView labelText;
  private HeaderBar header;
  private TextView temperatureText;
  private RecyclerView resultList;
  private TextView actionButton;
  LinearLayout headerLayout;
  LinearLayout extraContainer;
  ViewGroup contentContainer;
  private CoolerItemAdapter adapter;
  /**
   * The same list object the adapter holds, so showItems changes it in place rather than replacing
   * it.
   */
  private List items;
  private Animation fadeInAnim;
  private Animation fadeOutAnim;

  public CpuScanPage(Context context) {
    super(context);
  }

  /**
   * Passes the adapter's selected process names and this class's name as fromPage, the two extras
   * CpuCompletedPresenter reads, then finishes this activity.
   */
  private void openResultPage() {
    Intent resultIntent = new Intent(getActivity(),
        PwBatteryCoolOverActivity.class);
    resultIntent.putExtra("selectmemorychooseset",
        this.adapter.getSelectedKeys());
    resultIntent.putExtra("fromPage", CpuScanPage.class.getName());
    getActivity().startActivityWithAnim(resultIntent);
    getActivity().finish();
  }

  /**
   * Loads layout animation p and schedules it, so it plays on the list's next layout pass.
   */
  private void runLayoutAnimation() {
    LayoutAnimationController animationController = AnimationUtils
        .loadLayoutAnimation(getActivity(), R.anim.p);
    this.resultList.setLayoutAnimation(animationController);
    this.resultList.scheduleLayoutAnimation();
  }

  @Override
  public View createRootView(Context context) {
    return LayoutInflater.from(context).inflate(R.layout.a5, this);
  }

  @Override
  public void init() {
    super.init();
    this.header.setTitle(getStringWithArgs(R.string.bj), R.drawable.f4);
    this.header.setOnBackClickListener(this);
    this.header.show();
    this.fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
    this.fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.r);

    this.scanAnimation.setAnimation("battery_scan_src/data.json");
    this.scanAnimation.setImageAssetsFolder("battery_scan_src/images/");
    this.scanAnimation.addAnimatorListener(this);
    this.scanAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
    this.scanAnimation.playAnimation();

    this.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
    this.resultList.setNestedScrollingEnabled(false);
    this.resultList.addItemDecoration(new SeparatorItemDecoration());
    // The list starts empty and fills only when event 6 arrives with items.
    this.items = new ArrayList();
    this.adapter = new CoolerItemAdapter(getActivity(), this.items,
        getStringWithArgs(R.string.cl));
    this.resultList.setAdapter(this.adapter);
  }

  @Override
  public void onIntEvent(int event, Object args) {
    super.onIntEvent(event, args);
    // Event 2 cancels the animation, 3 adds an ad view, 4 shows the temperature, 5 updates the
    // action button and 6 handles scan results; other codes are ignored.
    switch (event) {
      case 2:
        if (this.scanAnimation.isAnimating()) {
          this.scanAnimation.cancelAnimation();
        }
        break;
      case 3:

        this.extraContainer.addView((View) args);
        break;
      case 4:
        CpuInfo cpuInfo = (CpuInfo) args;
        BigDecimal bigDecimal = new BigDecimal(cpuInfo.getTemperature());
        // Rounds half up to one decimal, e.g. 41.25 shows "41.3".
        this.temperatureText.setText(String.valueOf(bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
        break;
      case 5:
        ButtonState buttonStat = (ButtonState) args;
        this.updateButtons(buttonStat);
        break;
      case 6:
        ScanStat stat = (ScanStat) args;
        // With no items there is nothing to choose, so the result page opens at once with the
        // adapter's current selected set.
        if (stat.getItems().size() == 0) {
          this.openResultPage();
        } else {
          this.showItems(stat.getItems());
        }
        break;
    }
  }

  @Override
  public void setupView(View rootView) {
    this.header = new HeaderBar(getActivity());
    ViewGroup animationLayout = rootView.findViewById(R.id.m7);
    animationLayout.addView(this.header);
    this.temperatureText = rootView.findViewById(R.id.mx);
    this.resultList = rootView.findViewById(R.id.g0);
    this.actionButton = rootView.findViewById(R.id.ce);
    this.scanAnimation = rootView.findViewById(R.id.fx);
    this.labelText = rootView.findViewById(R.id.cg);
    this.headerLayout = rootView.findViewById(R.id.fo);
    this.contentContainer = rootView.findViewById(R.id.ld);
    this.extraContainer = rootView.findViewById(R.id.ar);

    // The temperature is read once at setup: 40.0 or higher picks string cq and anything below
    // picks cp, e.g. 42.5 gives cq and 39.9 gives cp.
    double temperature = this.app.getDataModule().getDeviceStatus().getCpuInfo()
        .getTemperature();
    TextView coolerLabel = rootView.findViewById(R.id.cf);
    if (temperature >= 40.0D) {
      coolerLabel.setText(getStringWithArgs(R.string.cq));
    } else {
      coolerLabel.setText(getStringWithArgs(R.string.cp));
    }
    TextView coolingLabel = rootView.findViewById(R.id.cg);
    coolingLabel.setText(getStringWithArgs(R.string.cr));
    TextView coolButton = rootView.findViewById(R.id.ce);
    coolButton.setText(getStringWithArgs(R.string.co));
    TextView statusSubtitle = rootView.findViewById(R.id.my);
    statusSubtitle.setText(getStringWithArgs(R.string.gc));
    rootView.findViewById(R.id.ce).setOnClickListener(this);
  }

  public void showItems(List list) {
    this.items.clear();
    this.items.addAll(list);
    // Marks every new item selected and refreshes, so the next header bind reports all selected.
    this.adapter.setAllSelected(true);

    runLayoutAnimation();

    this.actionButton.setVisibility(View.VISIBLE);
    this.actionButton.startAnimation(fadeInAnim);
  }

  /**
   * Shows the button with a fade-in when some or all items are selected and it is GONE, and hides
   * it with a fade-out when none are selected and it is VISIBLE; the visibility checks stop the
   * fades from replaying on every header bind.
   */
  public void updateButtons(ButtonState buttonStat) {
    if ((buttonStat.isAllSelected() && this.actionButton.getVisibility() == View.GONE)
        || (buttonStat.isPartiallySelected()
        && this.actionButton.getVisibility() == View.GONE)) {
      this.actionButton.setVisibility(View.VISIBLE);
      this.actionButton.startAnimation(fadeInAnim);
    } else if ((!buttonStat.isAllSelected() && !buttonStat.isPartiallySelected())
        && this.actionButton.getVisibility() == View.VISIBLE) {
      this.actionButton.setVisibility(View.GONE);
      this.actionButton.startAnimation(fadeOutAnim);
    }
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // The interstitial shows and the scan starts only once the scan animation has ended.
    AdSlot.CPU_SCANNED_INTERSTITIAL.getController().show();
    CpuScannedPresenter presenter = (CpuScannedPresenter) getPresenter();
    presenter.startScanning();
    ThreadHelper.postDelayed(new ViewSwitchTask(this), 200L);
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.b9:
        if (this.scanAnimation.isAnimating()) {
          this.scanAnimation.cancelAnimation();
        }
        break;
      case R.id.ce:
        // A GONE button ignores the click and keeps the activity open.
        if (this.actionButton.getVisibility() == View.GONE) {
          return;
        } else {
          this.openResultPage();
        }
        break;
      default:
        return;
    }
    getActivity().finish();
  }
}
