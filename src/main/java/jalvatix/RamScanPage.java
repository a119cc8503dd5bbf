/*
 * Memory scan screen. init plays the ram_scan_src Lottie animation; when it ends, onAnimationEnd
 * starts the scan through RamScanFlow, and 200 ms later ShowRamScanViewsTask swaps the animation
 * for the result area and loads the button animations. RamScanFlow then feeds onIntEvent: 1 fills
 * the list, or jumps straight on when nothing was found; 2 shows or hides the clean button by
 * selection; 3 updates the size text; 4 appends a banner. A clean click passes the selected keys
 * and the size string to PwRAMOptimizeOverActivity and finishes this screen.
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

import com.PwRAMOptimizeOverActivity;
import com.airbnb.lottie.LottieAnimationView;

import engr.thinkstudio.battery.power.R;

import java.util.ArrayList;
import java.util.List;

public class RamScanPage extends BaseView implements Animator.AnimatorListener, View.OnClickListener
{
    /**
     * Both stay null until ShowRamScanViewsTask runs; showScanResult and updateButtons check
     * inAnimation for that.
     */
    Animation inAnimation;
    Animation outAnimation;
    private HeaderBar header;
    private RecyclerView recyclerView;
    private TextView totalText;
    private TextView cleanButton;
    private CleanableAppAdapter itemAdapter;
    /**
     * The list the adapter was built with in init; showScanResult refills this same instance in
     * place rather than replacing it.
     */
    private ArrayList items;
    private TextView sizeText;
    LottieAnimationView scanAnimView;
    TextView scanTitle;
    LinearLayout resultContainer;
    LinearLayout contentContainer;
    View footerView;
    public RamScanPage(Context context)
    {
        super(context);
    }
    
    private void onCleanClicked(View view)
    {
       openOptimizeActivityIfVisible();
    }
    /**
     * Runs without checking the button, used from event 1 when the scan returned no items.
     */
    private void openOptimizeActivity()
    {
        Intent intent=new Intent(getActivity(), PwRAMOptimizeOverActivity.class);
        intent.putExtra("selectmemorychooseset",itemAdapter.getSelectedKeys());
        intent.putExtra("selectmemorysize",sizeText.getText().toString());
        getActivity().startActivityWithAnim(intent);
        getActivity().finish();
    }
    private void openOptimizeActivityIfVisible()
    {
        // updateButtons hides the button when no item is selected, so a click that arrives while
        // it is GONE does nothing.
        if(cleanButton.getVisibility()==GONE)
            return;
    
        Intent intent=new Intent(getActivity(), PwRAMOptimizeOverActivity.class);
        intent.putExtra("selectmemorychooseset",itemAdapter.getSelectedKeys());
        intent.putExtra("selectmemorysize",sizeText.getText().toString());
        getActivity().startActivityWithAnim(intent);
        getActivity().finish();
    }
    private void animateResultIn()
    {
        Animation resultInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.t);
        resultContainer.startAnimation(resultInAnimation);
    }
    private void runLayoutAnimation()
    {
        // The layout animation is scheduled for the next layout pass, so the refilled rows animate
        // in together.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.p);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }
    @Override
    public View createRootView(Context context)
    {
        return LayoutInflater.from(context).inflate(R.layout.ab, this);
    }
    
    @Override
    public void init()
    {
        super.init();
        header.setTitle(getStringWithArgs(R.string.dv), R.drawable.f4);
        header.setOnBackClickListener(this);
        header.show();
       
        scanAnimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        scanAnimView.setAnimation("ram_scan_src/data.json");
        scanAnimView.setImageAssetsFolder("ram_scan_src/images/");
        scanAnimView.addAnimatorListener(this);
        scanAnimView.playAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list scrolls as part of the enclosing page instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SeparatorItemDecoration());
        items=new ArrayList();
        itemAdapter = new CleanableAppAdapter(getActivity(), items);
        recyclerView.setAdapter(itemAdapter);
        ((TextView)rootView.findViewById(R.id.jh)).setText(getStringWithArgs(R.string.dz));
    }
    
    
    @Override
    public void onIntEvent(int eventId, Object args)
    {
        super.onIntEvent(eventId, args);
        switch (eventId)
        {
            case 1:
                    ScanStat scanStat = (ScanStat) args;
                    // With no items the result list is never shown and the page moves on to the
                    // optimize screen, finishing itself.
                    if (scanStat.getItems().size() == 0)
                    {
                        openOptimizeActivity();
                    } else
                    {
                        showScanResult(scanStat.getItems(), scanStat.getRatio());
                        animateResultIn();
                    }
                break;
            case 2:
                updateButtons((ButtonState)args);
                break;
            case 3:
                 ValueHolder holder = (ValueHolder) args;
                // The value is shown in megabytes with no space, e.g. 512 becomes "512MB". This
                // text is later sent as selectmemorysize.
                sizeText.setText(holder.getValue() + "MB");
                break;
            case 4:
                // Appends each banner after the existing children of contentContainer.
                contentContainer.addView((View)args);
                break;
           
        }
    }
    
    @Override
    public void setupView(View v)
    {
        header = new HeaderBar(getActivity());
        ((ViewGroup)v.findViewById(R.id.m7)).addView(header);
        recyclerView = findViewById(R.id.g0);
        totalText = findViewById(R.id.nb);
        sizeText = findViewById(R.id.nm);
        scanAnimView = v.findViewById(R.id.fx);
        scanTitle = v.findViewById(R.id.jh);
        resultContainer = findViewById(R.id.fs);
        cleanButton = findViewById(R.id.br);
        contentContainer = findViewById(R.id.ar);
        footerView = v.findViewById(R.id.ld);
        ((TextView)v.findViewById(R.id.o7)).setText(getStringWithArgs(R.string.gd));
        ((TextView)v.findViewById(R.id.jk)).setText(getStringWithArgs(R.string.e0));
        ((TextView)v.findViewById(R.id.br)).setText(getStringWithArgs(R.string.ds));
        cleanButton.setOnClickListener(this::onCleanClicked);
    }
    
    public void showScanResult(List list, double total)
    {
        items.clear();
        items.addAll(list);
        // Every item starts selected, which matches the clean button being made visible just
        // below.
        itemAdapter.selectAll(true);
        runLayoutAnimation();
        // The raw double from getRatio is printed, e.g. 0.5 shows as "0.5".
        totalText.setText(String.valueOf(total));
        cleanButton.setVisibility(VISIBLE);
        // A scan that ends before ShowRamScanViewsTask has loaded the animation shows the button
        // without it.
        if (inAnimation != null)
            cleanButton.startAnimation(inAnimation);
    }
    
    public void updateButtons(ButtonState state)
    {
        if (inAnimation == null)
            return;

        // The button is shown when it is GONE and all or some items are selected, and hidden when
        // none are. Example: all selected with the button hidden gives VISIBLE with inAnimation;
        // deselecting the last item gives outAnimation, then GONE.
        if (((state.isAllSelected() && cleanButton.getVisibility() == GONE)) || (state.isPartiallySelected() && cleanButton.getVisibility() == GONE))
        {
            cleanButton.setVisibility(VISIBLE);
            cleanButton.startAnimation(inAnimation);
        } else if (!state.isAllSelected() && !state.isPartiallySelected() && cleanButton.getVisibility() == VISIBLE)
        {
            cleanButton.startAnimation(outAnimation);
            cleanButton.setVisibility(GONE);
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animation)
    {
        
    }
    
    @Override
    public void onAnimationEnd(Animator animation)
    {
        // The presenter is cast to RamScanFlow, so this page must be paired with that presenter.
        RamScanFlow presenter=(RamScanFlow)getPresenter();
        presenter.goToRamScan();
        ThreadHelper.postDelayed(new ShowRamScanViewsTask(this), 200);
    }
    
    
    @Override
    public void onAnimationRepeat(Animator animation)
    {
        
    }
    
    @Override
    public void onAnimationStart(Animator animation)
    {
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Clicks from the header's back listener arrive here; only a view with id b9 finishes
            // the activity.
            case R.id.b9:
                getActivity().finish();
                break;
            
        }
    }
    
}
