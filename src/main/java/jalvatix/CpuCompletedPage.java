/*
 * Shows the end of a CPU cooling run. A Lottie animation plays first, and when it ends the memory
 * card and result layout are revealed with their own animations and the completed interstitial is
 * shown. setupView creates the header and finds the views, then init titles the header and starts
 * the animation, so setupView must run first. The presenter pushes events through onIntEvent to
 * cancel the animation, add an ad view or show free memory, and clicking nh moves on to the RAM
 * optimize screen.
 */
package jalvatix;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PwRAMOptimizeActivity;
import com.SaveApplication;
import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

public class CpuCompletedPage extends BaseView
    implements Animator.AnimatorListener, View.OnClickListener {



  private LottieAnimationView animationView;
  private HeaderBar header;
  private LinearLayout resultLayout;
  private LinearLayout memoryCard;
  private LinearLayout adContainer;
  private LinearLayout bottomLayout;

  public CpuCompletedPage(Context context) {
    super(context);
  }

  /**
   * Starts PwRAMOptimizeActivity for a result with request code 7000, through the activity's
   * animated start.
   */
  private void openNextPage() {
    boolean hasCooled = ConfigStore.getInstance().getBoolean("cpuCoolerIntercal");
    Intent intent;
    if (!hasCooled) {
      intent = new Intent(getActivity(), PwRAMOptimizeActivity.class);
    } else {
      intent = new Intent(getActivity(), PwRAMOptimizeActivity.class);
    }
    getActivity().startActivityForResultWithAnim(intent, 7000);
  }

  @Override
  public View createRootView(Context context) {
    return LayoutInflater.from(context).inflate(R.layout.a6, this);
  }

  @Override
  public void init() {
    // Relies on setupView having already created header and found animationView.
    super.init();
    this.header.setTitle(getStringWithArgs(R.string.bj), R.drawable.f4);
    this.header.setOnBackClickListener(this);
    this.header.show();

    animationView.setAnimation("cpu_over/data.json");
    animationView.setImageAssetsFolder("cpu_over/images/");
    animationView.addAnimatorListener(this);
    animationView.playAnimation();
  }

  /**
   * Event 2 cancels a running animation, 3 adds the given view to the ad container and 4 shows
   * free memory; other codes are ignored.
   */
  @Override
  public void onIntEvent(int event, Object args) {
    super.onIntEvent(event, args);
    switch (event) {
      case 2:
        if (this.animationView.isAnimating()) {
          this.animationView.cancelAnimation();
        }
        break;
      case 3:
        adContainer.addView((View)args);
        break;
      case 4:
        MemoryInfo memory = (MemoryInfo) args;
        TextView memoryText = rootView.findViewById(R.id.ew);
        // The free share is 100 minus the used ratio, e.g. 35 used shows "65%"; the subtraction
        // happens before the string join.
        memoryText.setText(
            100 - memory.getUsedRatio() + "%");
        break;
      default: break;
    }
  }

  /**
   * Creates the header and caches the views that init, onIntEvent and onAnimationEnd use later.
   */
  @Override
  public void setupView(View rootView) {
    this.header = new HeaderBar(getActivity());
    ViewGroup animationLayout = rootView.findViewById(R.id.m7);
    animationLayout.addView(this.header);
    this.animationView = rootView.findViewById(R.id.fx);
    this.resultLayout = rootView.findViewById(R.id.fv);
    this.memoryCard = rootView.findViewById(R.id.fp);
    this.adContainer = rootView.findViewById(R.id.ar);
    this.bottomLayout = rootView.findViewById(R.id.e7);


    // nh is both the click target that opens the next page and a label whose text is set below.
    rootView.findViewById(R.id.nh).setOnClickListener(this);
    TextView coolerLabel = rootView.findViewById(R.id.n0);
    coolerLabel.setText(getStringWithArgs(R.string.cn));
    TextView titleLabel = rootView.findViewById(R.id.mz);
    titleLabel.setText(getStringWithArgs(R.string.cm));
    TextView freeLabel = rootView.findViewById(R.id.ex);
    freeLabel.setText(getStringWithArgs(R.string.dt));
    TextView junkLabel = rootView.findViewById(R.id.ni);
    junkLabel.setText(getStringWithArgs(R.string.du));
    TextView processLabel = rootView.findViewById(R.id.nh);
    processLabel.setText(getStringWithArgs(R.string.ds));
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // The null check covers an end callback arriving before setupView. INVISIBLE keeps the
    // animation's space.
    if (memoryCard != null) {
      // The memory card and result layout are made visible before their animations start, so the
      // animations play on shown views.
      this.memoryCard.setVisibility(View.VISIBLE);
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
      this.memoryCard.startAnimation(animation);
      this.resultLayout.setVisibility(View.VISIBLE);
      this.animationView.setVisibility(View.INVISIBLE);
      Animation resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.s);
      this.resultLayout.startAnimation(resultAnimation);
      // The completed interstitial is shown only after the reveal has started.
      AdSlot.CPU_COMPLETED_INTERSTITIAL.getController().show();
    }
  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onClick(View view) {
    // b9 cancels a running animation and nh opens the next page, and both then reach finish; any
    // other id returns without finishing.
    switch (view.getId()) {
      case R.id.b9:
        if (this.animationView.isAnimating()) {
          this.animationView.cancelAnimation();
        }
        break;
      case R.id.nh:
        openNextPage();
        break;
      default:
        return;
    }
    getActivity().finish();
  }
}
