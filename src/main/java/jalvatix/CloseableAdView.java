/*
 * Builds an ad container. show() puts the content view at index 0 of a RelativeLayout root, builds
 * a round close button inside a larger clickable container, and posts a check that animates the
 * root in once it is on screen. The button appears at once or after "closeButtonAppearanceDelay",
 * then counts down "closeButtonDelay" ms before showCloseButton() turns it into an active X wired
 * to CloseClickListener. Inherited flags such as "rotate", "mraidAd" and "vastAd" choose sizes and
 * the entrance animation. release() nulls the views and the context, and several helper callbacks
 * check those fields so late callbacks stop.
 */
package jalvatix;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wraps an ad's content view in a root layout together with a close button that may count down
 * before it becomes active.
 */
public class CloseableAdView extends AdSettings {
  DismissListener dismissListener;
  CloseButtonListener closeButtonListener;
  ShownListener shownListener;
  View contentView;
  RelativeLayout closeButtonLayout;
  TextView closeButton;
  Context context;
  /**
   * Kept so that cancelTimers() and the runnable itself can remove the pending post.
   */
  CloseButtonAppearRunnable closeButtonAppearRunnable;
  RelativeLayout rootView;
  CountDownTimer closeCountdown;
  final int defaultSizeDp = 14;
  final int defaultMarginDp = 14;
  /**
   * Whole seconds already shown by CloseCountdownTimer, stored as Integer values in a raw list.
   */
  ArrayList tickedSeconds = new ArrayList();

  public CloseableAdView(Context context) {
    super();
    // Stores the application context rather than the caller's context; every view below is built
    // on it.
    this.context = context.getApplicationContext();
    rootView = new RelativeLayout(this.context);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // Forcing left-to-right keeps the close button at the top right in right-to-left locales.
      rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

  }

  /**
   * Draws the button as an oval with a top-to-bottom gradient of the given colours, a 6 px white
   * stroke and alpha 230 of 255.
   */
  private void setCloseButtonBackground(int[] colors) {
    GradientDrawable backgroundRectangle = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    backgroundRectangle.setShape(GradientDrawable.OVAL);
    backgroundRectangle.setStroke(6, Color.WHITE);
    backgroundRectangle.setAlpha(230);
    backgroundRectangle.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    // setBackground exists only from API 16; older devices use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      this.closeButton.setBackground(backgroundRectangle);
    } else {
      this.closeButton.setBackgroundDrawable(backgroundRectangle);
    }

  }

  /**
   * Animates the root in as soon as any part of it is visible on screen. Otherwise it re-posts
   * itself through DelayedShowRunnable every delay ms until the root is visible, or until
   * release() nulls rootView.
   */
  void showAfterDelay(int delay) {
    if (rootView == null) {
      return;
    }
    Rect bounds = new Rect();
    rootView.getHitRect(bounds);
    if (rootView.getLocalVisibleRect(bounds)) {
      animateIn();
    } else {
      new Handler().postDelayed(new DelayedShowRunnable(this, delay), delay);
    }
  }

  /**
   * Converts dp to px using the display density, truncating; for example, 21 dp at density 2.0
   * gives 42 px.
   */
  private int dpToPx(int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                                           this.context.getResources().getDisplayMetrics());
  }

  /**
   * Rebuilds the button and its container on each show() and sets the content view's layout
   * params, so contentView must be set before this runs or it throws.
   */
  private void layoutCloseButton() {
    this.closeButton = new TextView(this.context);
    closeButtonLayout = new RelativeLayout(this.context);
    int closeButtonSize = dpToPx(getCloseButtonSize());
    if (getBoolean("mraidAd") || getBoolean("vastAd")) {
      // MRAID and VAST ads shrink the base size: 42 px becomes (int) 29.4, which is 29 px.
      closeButtonSize = (int) (closeButtonSize * 0.7f);
    }
    this.closeButton.setTextColor(Color.WHITE);
          /*set up the actual X button*/
    RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(closeButtonSize * 2, closeButtonSize * 2);
    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
    }
    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    this.closeButton.setLayoutParams(closeButtonParams);
    this.closeButton.setGravity(Gravity.CENTER);
    this.closeButton.setTypeface(this.closeButton.getTypeface(), Typeface.BOLD);
    setCloseButtonBackground(new int[]{Color.LTGRAY, Color.DKGRAY});
    this.closeButton.setOnClickListener(new CloseButtonClickListener(this));

    // the container around the button is larger than the button and also takes clicks
    closeButtonLayout.setOnClickListener(new RootClickListener(this));
    // The container is three times the base size, for example 87 px square for a 29 px base.
    int closeButtonContainerSize = (int) (closeButtonSize * 3f);
    RelativeLayout.LayoutParams closeButtonContainerParams = new RelativeLayout.LayoutParams(closeButtonContainerSize, closeButtonContainerSize);
    closeButtonContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    closeButtonContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      closeButtonContainerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      closeButtonContainerParams.addRule(RelativeLayout.RIGHT_OF, 5);
    }
    closeButtonLayout.setLayoutParams(closeButtonContainerParams);
    closeButtonLayout.addView(this.closeButton);

    //make the ad either fill the parent (MRAID/Vast ads) or wrap whatever is inside the ad
    RelativeLayout.LayoutParams params;
    if (getBoolean("mraidAd") || getBoolean("vastAd")) {
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    } else {
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }
    // Without a "margins" setting, the content is inset by the base size on every side, which
    // leaves room for the button at the top right.
    if (!hasInt("margins")) {
      params.setMargins(closeButtonSize, closeButtonSize, closeButtonSize, closeButtonSize);
    }
    this.contentView.setLayoutParams(params);
  }

  /**
   * With "closeButtonDelay" set, counts down that many ms in 250 ms ticks before showCloseButton()
   * runs; otherwise the button becomes active at once.
   */
  final void startCloseCountdown() {
    if (hasInt("closeButtonDelay")) {
      this.closeCountdown = new CloseCountdownTimer(this, getInt("closeButtonDelay"), 250);
      this.closeCountdown.start();
    } else {
      showCloseButton();
    }
  }

  /**
   * Turns the counting button into an active X. It gets a darker gradient, the container's click
   * handler is removed, and CloseClickListener goes on the button alone. It does nothing after
   * release() has nulled the button.
   */
  final void showCloseButton() {
    if (closeButton == null) {
      return;
    }
    closeButton.setText("X");
    setCloseButtonBackground(new int[]{Color.DKGRAY, Color.BLACK});
    closeButton.setOnClickListener(null);
    closeButtonLayout.setOnClickListener(null);
    closeButton.setOnClickListener(new CloseClickListener(this));
    if (closeButtonListener != null) {
      closeButtonListener.onCloseButtonShown();
    }
  }

  final void notifyShown() {
    if (shownListener != null) {
      shownListener.onShow();
    }
  }

  /**
   * With "rotate" set, MRAID ads slide in from the right edge over 800 ms, and other ads turn
   * about the vertical axis from 270 to 360 degrees over 1200 ms. RotateAnimatorListener then
   * reveals the root and calls notifyShown(). Without "rotate", the root is shown and the listener
   * notified at once.
   */
  private void animateIn() {
    if (rootView == null) {
      return;
    }
    if (getBoolean("rotate")) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        ObjectAnimator animator;
        long animationDuration;
        if (getBoolean("mraidAd")) {
          animator = ObjectAnimator.ofFloat(rootView, "translationX", new float[]{rootView.getWidth(), 0});
          animationDuration = 800L;
        } else {
          animator = ObjectAnimator.ofFloat(rootView, "rotationY", new float[]{270, 360});
          animationDuration = 1200L;
        }
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new RotateAnimatorListener(this));
        animator.start();
      }
    } else {
      rootView.setVisibility(View.VISIBLE);
      notifyShown();
    }
  }

  /**
   * Returns the base size of the close button.
   *
   * @return The close button's base size, in dp.
   */
  public int getCloseButtonSize() { // the button itself is laid out at twice this size
    return 21;
  }

  /**
   * Divides px by the density bucket, rounded down and at least 1. At 480 dpi, 300 px gives 100;
   * at 240 dpi the divisor is 1, so 300 stays 300. contentView must be set.
   */
  public int pxToDp(int px) {
    DisplayMetrics displayMetrics = this.contentView.getResources().getDisplayMetrics();
    int dpi = displayMetrics.densityDpi;

    // a density of 0 falls back to the scaled density factor
    if (dpi == 0) {
      dpi = (int) (160 * displayMetrics.density);
    }
    return px / Math.max(1, dpi / 160);
  }

  public void setContentView(View contentView) {
    this.contentView = contentView;
    // the view is added to the root view in show()
  }

  /**
   * Sets the listener that gets notified when the close button becomes active.
   */
  public void setCloseButtonListener(CloseButtonListener listener) {
    closeButtonListener = listener;

  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setShownListener(ShownListener shownListener) {
    this.shownListener = shownListener;
  }

  /**
   * Get the content view of the ad, without the close button.
   */
  public View getContentView() {
    return contentView;
  }

  public View getCloseButtonView() {
    return closeButtonLayout;
  }

  /**
   * Places the content view and the close button in the root view.
   */
  public void show() {
    // Does nothing after release() has nulled the root.
    if (rootView == null) {
      return;
    }
    int paddingY = 0;
    int paddingX = 0;
    if (hasInt("paddingY")) {
      paddingY = getInt("paddingY");
    }
    if (hasInt("paddingX")) {
      paddingX = getInt("paddingX");
    }
    // Clearing first lets show() run again without adding the content or the button twice.
    rootView.removeAllViews();
    if (getBoolean("rotate")) {
      // Rotating ads start hidden, and animateIn() reveals them.
      rootView.setVisibility(View.INVISIBLE);
    }
    // An absent padding key counts as 0, and each padding value applies to both sides of its axis.
    rootView.setPadding(paddingX, paddingY, paddingX, paddingY);
    rootView.addView(this.contentView, 0);
    // After the next layout pass, LayoutPostRunnable starts the on-screen check with a retry delay
    // of 1500 ms.
    rootView.post(new LayoutPostRunnable(this));

    // Runs after the content is added; it reads the ad flags and sets the content view's params.
    layoutCloseButton();
    // Without "closeButton", the button is built but never attached and never counted down.
    if (getBoolean("closeButton")) {
      if (hasInt("closeButtonAppearanceDelay")) {
        closeButtonAppearRunnable = new CloseButtonAppearRunnable(this);
        // CloseButtonAppearRunnable attaches the container later; cancelTimers() can remove this
        // post.
        rootView.postDelayed(closeButtonAppearRunnable, getInt("closeButtonAppearanceDelay"));
      } else {
        startCloseCountdown();
        // Index 1 places the button container above the content at index 0.
        rootView.addView(closeButtonLayout, 1);
      }
    }
  }

  public View getRootView() {
    return rootView;
  }

  /**
   * Nulls the views and the context so that later callbacks see nulls and stop. Timers are stopped
   * separately, by cancelTimers().
   */
  public void release() {
    closeButton = null;
    closeButtonLayout = null;
    // When the content is a ViewGroup, its children are detached before the reference is dropped.
    if (this.contentView != null && this.contentView instanceof ViewGroup) {
      ((ViewGroup) this.contentView).removeAllViews();
    }
    this.contentView = null;
    rootView = null;
    this.context = null;

  }

  /**
   * Stops a running countdown and removes a pending appearance post. Only the removal needs
   * rootView, so call this before release().
   */
  public void cancelTimers() {
    if (closeCountdown != null) {
      closeCountdown.cancel();
      closeCountdown = null;
    }
    if (rootView != null) {
      rootView.removeCallbacks(closeButtonAppearRunnable);
    }

  }
}
