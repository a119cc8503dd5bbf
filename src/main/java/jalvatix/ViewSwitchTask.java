package jalvatix;

import android.view.animation.AnimationUtils;

import engr.thinkstudio.battery.power.R;

class ViewSwitchTask implements Runnable
{
    final CpuScanPage host;

    ViewSwitchTask(CpuScanPage host2)
    {
        this.host = host2;
    }

    @Override
    public void run()
    {
        // 8 is View.GONE and 0 is View.VISIBLE. Only labelText is null-checked, and nothing
        // happens when it is null.
        if (this.host.labelText != null)
        {
            this.host.labelText.setVisibility(8);
            this.host.scanAnimation.setVisibility(8);
            this.host.headerLayout.setVisibility(0);
            this.host.headerLayout.startAnimation(AnimationUtils.loadAnimation(this.host.getActivity(), R.anim.q));
            this.host.contentContainer.setVisibility(0);
            this.host.extraContainer.setVisibility(0);
        }
    }
}
