/*
 * Ends CpuScanPage's scan display. It hides the label and the scan animation, then shows the
 * header with an entry animation along with the content and extra containers, reading and writing
 * the page's fields directly.
 */
package jalvatix;

import android.view.View;
import android.view.animation.AnimationUtils;

import engr.thinkstudio.battery.power.R;

class ViewSwitchTask implements Runnable
{
    final CpuScanPage host;

    ViewSwitchTask(CpuScanPage host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        // Only labelText is null-checked, and nothing happens when it is null.
        if (this.host.labelText != null)
        {
            this.host.labelText.setVisibility(View.GONE);
            this.host.scanAnimation.setVisibility(View.GONE);
            this.host.headerLayout.setVisibility(View.VISIBLE);
            this.host.headerLayout.startAnimation(AnimationUtils.loadAnimation(this.host.getActivity(), R.anim.q));
            this.host.contentContainer.setVisibility(View.VISIBLE);
            this.host.extraContainer.setVisibility(View.VISIBLE);
        }
    }
}
