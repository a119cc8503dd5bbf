/*
 * Builds a charging-status screen: init inflates a swipe-to-dismiss panel into the k5 frame, adds
 * a scan status strip and a donut progress ring, and binds the clock, memory, storage and title
 * labels. Callers push data in through onIntEvent with integer codes: storage and memory ratios,
 * battery level, a background drawable or colour, and an ad view. Each code updates its matching
 * view, and the memory code also refreshes the clock and date text. A completed swipe finishes the
 * activity. The clean image opens a popup menu whose ga entry leads to an exit dialog; confirming
 * there turns the charging screen setting off before finishing. init must run before onIntEvent or
 * the scan methods, since they use the views it creates.
 */
package jalvatix;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import engr.thinkstudio.battery.power.R;

import java.util.Calendar;
import java.util.Locale;

public class BatteryStatusPage extends BaseView
    implements View.OnClickListener, SwipeOpenListener {


  private TextView titleText;
  private TextView percentSmallText;

  private TextView memoryText;
  private TextView clockText;
  private TextView dateText;
  private TextView statusText;


  /**
   * Ring scaled 0 to 100; init gives it a placeholder progress of 60 until event 3 sets the
   * battery level.
   */
  private DonutProgressView  progressRing;
  private ScanStatusView scanStatusView;
  /**
   * Kept so the ga click can dismiss the popup before the exit dialog shows; null until the menu
   * is first shown, and replaced on each showing.
   */
  private  PopupWindow popupMenu;
  private ImageView cleanImage;
  /**
   * Swipe container that fills the k5 frame; its listener is this page, so a completed swipe
   * reaches onSwipeOpened.
   */
  private SwipeRevealLayout coolingPanel;

  public BatteryStatusPage(Context context) {
    super(context);
  }



  /**
   * Positive-button handler with no extra work, so that click only closes the dialog, as
   * AlertDialog buttons do by default.
   */
  private static void doNothing(DialogInterface dialog, int which) {

  }





  /**
   * Negative-button handler of the exit dialog: the charging screen setting is turned off before
   * the activity finishes, so the screen stays disabled after this exit.
   */
  private void onExitConfirmed(DialogInterface dialog, int which) {
    app.getAdModule().getSettings().setChargingScreenEnabled(false);
    getActivity().finish();
  }



  /**
   * Inflates layout bb afresh on every call and wires its ga entry to this page's onClick.
   */
  private void showMenuPopup(View anchor) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.bb, null);
    TextView exitAppText = view.findViewById(R.id.ga);
    exitAppText.setText(getStringWithArgs(R.string.az));
    exitAppText.setOnClickListener(this);

    popupMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupMenu.setFocusable(true);
    popupMenu.setOutsideTouchable(true);
    // A non-null background together with the focusable and outside-touchable flags lets the
    // PopupWindow close on touches outside it, including on older Android versions.
    popupMenu.setBackgroundDrawable(new BitmapDrawable(getResources()));
    // Places the popup 40 dp to the left of the anchor's left edge and 4 dp below the anchor.
    popupMenu.showAsDropDown(anchor, -DisplayUtils.dpToPx(app, 40.0F),
        DisplayUtils.dpToPx(app, 4.0F));
  }



  /**
   * Joins the weekday and an abbreviated-month date with a comma; DateUtils formats both parts for
   * the device locale.
   */
  private String currentDateTime() {
    long now = System.currentTimeMillis();
    String date = DateUtils.formatDateTime(app, now,
        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    String weekday =  DateUtils.formatDateTime(app, now, DateUtils.FORMAT_SHOW_WEEKDAY);
    return weekday + ", "+date;
  }

  /**
   * Builds a 24-hour, zero-padded time from the Calendar, e.g. 9:05 in the evening gives "21:05";
   * Locale.ENGLISH keeps the digits ASCII whatever the device locale.
   */
  private String currentTimeText() {
    Calendar cal = Calendar.getInstance();
    int hour = cal.get(Calendar.HOUR_OF_DAY);
    int min = cal.get(Calendar.MINUTE);
    String minStr = String.format(Locale.ENGLISH, "%02d", min);
    String strHour = String.format(Locale.ENGLISH, "%02d", hour);
    return strHour + ":" + minStr;
  }

  /**
   * The negative button carries the exit action and gets the dr colour, while the positive button
   * only dismisses.
   */
  private void showExitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getStringWithArgs(R.string.ay));
    builder.setMessage(getStringWithArgs(R.string.aw));
    builder.setNegativeButton(getStringWithArgs(R.string.ax),
        (dialog, which) -> onExitConfirmed(dialog, which));
    builder.setPositiveButton(getStringWithArgs(R.string.av),
        (dialog, which) -> doNothing(dialog, which));
    AlertDialog dialog = builder.create();
    dialog.show();
    // getButton returns the button only after show(), so the colour is applied here.
    Button btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    btn.setTextColor(getResources().getColor(R.color.dr));
  }

  @Override
  public View createRootView(Context context) {
    // Inflates layout a4 with this view as parent, so the layout's views are found later with
    // findViewById on this page.
    return LayoutInflater.from(context).inflate(R.layout.a4, this);
  }

  @Override
  public void init() {
    super.init();
    // The swipe panel fills the k5 frame. Opening it by swipe calls
    // onSwipeOpened, which finishes the activity.
    coolingPanel = new SwipeRevealLayout(getActivity());
    FrameLayout parentFrame = findViewById(R.id.k5);
    FrameLayout.LayoutParams lpFF = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    parentFrame.addView(coolingPanel, lpFF);

    // The panel is inflated without a parent, then added to the swipe layout with MATCH_PARENT in
    // both directions so it fills it.
    RelativeLayout panel = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.c2, null);
    RelativeLayout.LayoutParams lpRR = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    coolingPanel.addView(panel, lpRR);
    coolingPanel.setTargetView(coolingPanel);
    coolingPanel.setListener(this);

    // Scan strip pinned to the panel's bottom and centred, with a 30 dp bottom margin and 10 dp
    // side margins; startScanView, stopScanView and pauseScanView drive it.
    scanStatusView = new ScanStatusView(getActivity());
    RelativeLayout.LayoutParams lpRW = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    lpRW.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    lpRW.addRule(RelativeLayout.CENTER_HORIZONTAL);
    lpRW.bottomMargin = DisplayUtils.dpToPx(getActivity(), 30.0F);
    lpRW.leftMargin = DisplayUtils.dpToPx(getActivity(), 10.0F);
    lpRW.rightMargin = DisplayUtils.dpToPx(getActivity(), 10.0F);
    scanStatusView.setMessage(getStringWithArgs(R.string.b3));
    panel.addView(scanStatusView, lpRW);

    LinearLayout donutLayout = panel.findViewById(R.id.be);
    // Fixed 70 by 70 dp box for the ring, inserted at index 0 so it comes before any children the
    // layout already has.
    LinearLayout.LayoutParams lpLF = new LinearLayout.LayoutParams(
        DisplayUtils.dpToPx(getActivity(), 70.0F), DisplayUtils.dpToPx(getActivity(), 70.0F));

    this.progressRing = new DonutProgressView(getActivity());
    this.progressRing.setMax(100);
    this.progressRing.setProgress(60);
    this.progressRing.setTextColor(getActivity().getResources().getColor(R.color.e4));
    this.progressRing.setTextSize(DisplayUtils.spToPx(getActivity(), 14.0F));
    this.progressRing.setFinishedStrokeColor(getActivity().getResources().getColor(R.color.ai));
    this.progressRing.setUnfinishedStrokeColor(getActivity().getResources().getColor(R.color.ak));
    this.progressRing.setCircleColor(getActivity().getResources().getColor(R.color.aj));
    this.progressRing.setStrokeWidth(DisplayUtils.dpToPx(getActivity(), 2.0F));
    donutLayout.addView(progressRing, 0, lpLF);

    clockText = findViewById(R.id.ky);
    dateText = findViewById(R.id.kv);
    memoryText = findViewById(R.id.g_);
    percentSmallText = findViewById(R.id.lg);

    titleText = findViewById(R.id.lf);
    titleText.setText(getStringWithArgs(R.string.b2));
    statusText = findViewById(R.id.g9);
    statusText.setText(getStringWithArgs(R.string.b1));
    TextView progressLabel = findViewById(R.id.bn);
    progressLabel.setText(getStringWithArgs(R.string.b0));

    // onClick acts only on mb and ga; clicks on the donut layout, g8 and le reach onClick but
    // match neither branch.
    cleanImage = findViewById(R.id.mb);
    cleanImage.setOnClickListener(this);
    donutLayout.setOnClickListener(this);
    findViewById(R.id.g8).setOnClickListener(this);
    findViewById(R.id.le).setOnClickListener(this);

    this.statusText.setText(getStringWithArgs(R.string.b1));
    this.titleText.setText(getStringWithArgs(R.string.b2));
    progressLabel = findViewById(R.id.bn);
    progressLabel.setText(getStringWithArgs(R.string.b0));
  }

  @Override
  public void onIntEvent(int event, Object args) {
    super.onIntEvent(event, args);
    switch (event) {
      case 1:
        StorageInfo stg = (StorageInfo) args;
        // Shows the storage used ratio with a percent sign, e.g. 48 gives "48%".
        this.percentSmallText.setText(stg.getUsedRatio() + "%");
        this.titleText.setTextColor(Color.WHITE);
        this.percentSmallText.setTextColor(Color.WHITE);
        break;
      case 2:
        MemoryInfo mem = (MemoryInfo) args;
        int usedRatio = mem.getUsedRatio();
        // When the memoryBoosterInterval flag is true, the shown ratio is lowered by 5, e.g. 72
        // shows "67%"; the flag is read again on every memory event.
        boolean boosted = ConfigStore.getInstance().getBoolean("memoryBoosterInterval");
        if (boosted) {
          usedRatio -= 5;
        }
        this.memoryText.setText(usedRatio + "%");
        this.memoryText.setTextColor(Color.WHITE);
        this.statusText.setTextColor(Color.WHITE);
        // Clock and date refresh only when a memory event arrives, not on a timer.
        this.clockText.setText(currentTimeText());
        this.dateText.setText(currentDateTime());
        break;

      case 3:
        BatteryInfo batteryInfo = (BatteryInfo) args;
        int level = batteryInfo.getLevel();
        // The battery level goes straight into the ring, whose max is 100.
        this.progressRing.setProgress(level);
        this.progressRing.setTextColor(Color.WHITE);
        break;
      case 4:
        BitmapDrawable colorDrawable = (BitmapDrawable) args;
        // Event 4 sets a drawable background and event 5 a plain colour, both on the k5 frame;
        // whichever arrives last wins.
        findViewById(R.id.k5).setBackground(colorDrawable);
        break;
      case 5:
        int color = (Integer) args;
        findViewById(R.id.k5).setBackgroundColor(color);
        break;
      case 6:
        // The charging-screen ad view goes into frame a4, which clearContent empties.
        View advertisement = this.app.getAdManager().getAdView(AdSlot.CHARGING_SCREEN);
        FrameLayout frame = findViewById(R.id.a4);
        frame.addView(advertisement);
        break;
      default:
        break;
    }
  }

  @Override
  public void setupView(View rootView) {

  }

  public void startScanView() {
    this.scanStatusView.startScan();
  }

  public void stopScanView() {
    this.scanStatusView.stopScan();
  }

  public void pauseScanView() {
    this.scanStatusView.pauseScan();
  }


  /**
   * Removes every child of frame a4, such as an ad added by event 6, and does nothing when that
   * frame is absent.
   */
  public void clearContent() {
    FrameLayout chargingScreen = findViewById(R.id.a4);
    if (chargingScreen != null) {
      chargingScreen.removeAllViews();
    }
  }



  @Override
  public void onSwipeOpened() {
    // The isFinishing check stops a second finish call if the swipe callback fires again while the
    // activity is closing.
    if (!getActivity().isFinishing()) {
      getActivity().finish();
    }
  }




  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.mb) {
      showMenuPopup(cleanImage);
    } else if (id == R.id.ga) {
      // Null when the menu was never shown; dismissing it first keeps the popup from staying over
      // the dialog.
      if (popupMenu != null) {
        popupMenu.dismiss();
      }
      showExitDialog();
    }
  }

}
