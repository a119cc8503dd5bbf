/*
 * Result screen shown after a memory clean. init plays a Lottie animation from the ram_over_src
 * assets; when it ends, the result and detail layouts animate in and the completion interstitial
 * is shown. Two optional rows are hidden up front when their setting is already on. Clicking nr or
 * no writes that setting and collapses the row through hideWithScale, ScaleUpdateListener and
 * HideOnEndListener. RamOverFlow drives the rest through onIntEvent: 2 cancels the animation, 3
 * appends an ad banner and 4 shows the cleaned size.
 */
package jalvatix;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

public class RamOverPage extends BaseView implements Animator.AnimatorListener,View.OnClickListener
{
    private HeaderBar header;
    private LottieAnimationView animView;
    private TextView titleText;
    private LinearLayout messageLayout;
    private LinearLayout resultLayout;
    private LinearLayout resultDetailLayout;
    private ImageView iconImage;
    private NestedScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout optimizeLayout;
	private LinearLayout skipLayout;

    public RamOverPage(Context context)
    {
        super(context);
    }

    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ac, this);
    }

    @Override
    public void init()
    {
        super.init();
	    // Both rows read AdModule settings here. The onClick branches below write the same flags,
	    // auto clean for optimizeLayout and charging screen for skipLayout.
	    optimizeLayout.setVisibility(app.getAdModule().getSettings().isAutoCleanEnabled()?GONE:VISIBLE);
	    skipLayout.setVisibility(app.getAdModule().getSettings().isChargingScreenEnabled()?GONE:VISIBLE);
        header.setTitle(getStringWithArgs(R.string.dv), R.drawable.f4);
        header.setOnBackClickListener(this);
        header.show();
        animView.setAnimation("ram_over_src/data.json");
        animView.setImageAssetsFolder("ram_over_src/images/");
        // The listener is added before playAnimation so that onAnimationStart fires and hides the
        // result layouts before the first frame.
        animView.addAnimatorListener(this);
        animView.playAnimation();
    }

    @Override
    public void onIntEvent(int eventId, Object args)
    {
        super.onIntEvent(eventId, args);
        switch (eventId)
        {
            // Sent by RamOverFlow.onBackPressed just before the activity finishes.
            case 2:
                if(animView.isAnimating())
                    animView.cancelAnimation();
                break;
            case 3:
                // addView appends, so each banner delivered lands after earlier children. A view
                // that already has a parent makes addView throw IllegalStateException.
                contentLayout.addView((View)args);
                break;
            case 4:
                // The text is the selectmemorysize string RamOverFlow read from the intent, shown
                // in titleText once the message layout is made visible.
                showMessage((String)args);
                break;

        }
    }

    @Override
    public void setupView(View v)
    {
        // HeaderBar is built in code and added into the m7 container rather than being inflated
        // with the layout.
        header = new HeaderBar(getActivity());
        ((ViewGroup)v.findViewById(R.id.m7)).addView(header);
        animView = findViewById(R.id.fx);
        titleText=findViewById(R.id.nl);
        resultLayout=findViewById(R.id.fq);
        resultDetailLayout=findViewById(R.id.fv);
        messageLayout=findViewById(R.id.fu);
        iconImage=findViewById(R.id.ee);
        scrollView=findViewById(R.id.kc);
        contentLayout=findViewById(R.id.ar);
	    optimizeLayout = v.findViewById(R.id.e9);
	    skipLayout = v.findViewById(R.id.e8);
	    // Only nr and no get this listener here; the header's back click also routes to onClick
	    // through setOnBackClickListener(this).
	    v.findViewById(R.id.nr).setOnClickListener(this);
	    v.findViewById(R.id.no).setOnClickListener(this);
	    ((TextView)v.findViewById(R.id.jj)).setText(getStringWithArgs(R.string.dw));
	    ((TextView)v.findViewById(R.id.ji)).setText(getStringWithArgs(R.string.dx));
	    ((TextView)v.findViewById(R.id.nt)).setText(getStringWithArgs(R.string.bh));
	    ((TextView)v.findViewById(R.id.ns)).setText(getStringWithArgs(R.string.be));
	    ((TextView)v.findViewById(R.id.nr)).setText(getStringWithArgs(R.string.bd));
	    ((TextView)v.findViewById(R.id.nq)).setText(getStringWithArgs(R.string.el));
	    ((TextView)v.findViewById(R.id.np)).setText(getStringWithArgs(R.string.ek));
	    ((TextView)v.findViewById(R.id.no)).setText(getStringWithArgs(R.string.bd));
    }

    public void showMessage(String text)
    {

            messageLayout.setVisibility(VISIBLE);

            titleText.setText(text);
    }
    public void hideWithScale(View view)
    {
    	// Pivot at the top edge, so the row shrinks toward its top instead of its center.
    	view.setPivotY(0);
        // Goes from 1 to 0 over 500 ms. OvershootInterpolator with tension 1.2 pushes the fraction
        // past 1 near the end, so scaleY briefly drops below 0 before settling at 0.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        int duration = 500; //动画时长
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator(1.2f));
        animator.addUpdateListener(new ScaleUpdateListener(this,view));
        // A scaleY of 0 alone would leave the row's layout space in place; HideOnEndListener sets
        // it GONE once the animation ends.
        animator.addListener(new HideOnEndListener(this,view));
        //启动动画
        animator.start();
    }
    @Override
    public void onAnimationCancel(Animator animation)
    {

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(resultLayout!=null)
        {
            resultLayout.setVisibility(VISIBLE);
            // The animation view becomes INVISIBLE, not GONE, so it keeps its space while the
            // result layout animates in with R.anim.q and the detail layout with R.anim.s.
            animView.setVisibility(INVISIBLE);
            resultLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.q));

            resultDetailLayout.setVisibility(VISIBLE);
            resultDetailLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.s));
            // The interstitial that RamOverFlow.onCreate preloaded is shown only after the
            // animation has finished.
            AdSlot.MEMORY_COMPLETED_INTERSTITIAL.getController().show();

        }
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        // Both result layouts stay hidden while the animation plays; onAnimationEnd makes them
        // visible.
        resultLayout.setVisibility(GONE);
        resultDetailLayout.setVisibility(GONE);
    }

	@Override
	public void onClick(View view)
	{
		// A view with id b9 acts like back: it stops a running animation, then finishes the
		// activity.
		if(view.getId() == R.id.b9)
		{
			if(animView.isAnimating())
				animView.cancelAnimation();
			getActivity().finish();
		}
		else
			if(view.getId() == R.id.nr)
			{
				// init reads isAutoCleanEnabled() to keep this row hidden on later visits.
				app.getAdModule().getSettings().setAutoCleanEnabled(true);
				app.getAdModule().getSettings().setAutoCleanTurnedOff(false);
				hideWithScale(optimizeLayout);
				// Only the auto clean action shows a toast; the skip row collapses without one.
				ToastHelper.show(getStringWithArgs(R.string.bg));
			}
			else
				if(view.getId() == R.id.no)
				{
					// init reads isChargingScreenEnabled() to keep the skip row hidden on later visits.
					app.getAdModule().getSettings().setChargingScreenEnabled(true);
					hideWithScale(skipLayout);
				}

	}
}
