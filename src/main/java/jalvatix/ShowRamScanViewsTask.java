/*
 * Runnable that RamScanPage.onAnimationEnd posts 200 ms after the scan starts. It hides the scan
 * title and animation, reveals the result, footer and content containers, and loads the clean
 * button's in and out animations into the page's fields.
 */
package jalvatix;

import android.view.View;
import android.view.animation.AnimationUtils;

import engr.thinkstudio.battery.power.R;

class ShowRamScanViewsTask implements Runnable
{
    final RamScanPage page;
    
    ShowRamScanViewsTask(RamScanPage page)
    {
        this.page = page;
    }
    
    @Override
    public void run()
    {
        if (page.scanTitle!=null)
        {
            page.scanTitle.setVisibility(View.GONE);
            page.scanAnimView.setVisibility(View.GONE);
            page.resultContainer.setVisibility(View.VISIBLE);
            page.inAnimation = AnimationUtils.loadAnimation(page.getActivity(), R.anim.q);
            page.outAnimation = AnimationUtils.loadAnimation(page.getActivity(), R.anim.r);
            page.footerView.setVisibility(View.VISIBLE);
            page.contentContainer.setVisibility(View.VISIBLE);
    
        }
    }
}
