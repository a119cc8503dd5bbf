/*
 * Animates the charging icon. Each message raises HomePage's currentLevel by one, wraps back to
 * targetLevel once the level passes 4, shows that icon and posts itself again after 800 ms, until
 * HomePage removes message 0.
 */
package jalvatix;

import android.os.Handler;
import android.os.Message;

class CycleHandler extends Handler
{
    final HomePage host;

    CycleHandler(HomePage host)
    {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        this.host.currentLevel = this.host.currentLevel + 1;
        // With targetLevel 2 the icon runs 3, 4, 2, 3, 4 and so on. With targetLevel 4 the step
        // gives 5, which wraps to 4, so the icon stays at 4.
        if (this.host.currentLevel > 4)
            this.host.currentLevel = this.host.targetLevel;
        this.host.setLevelIcon(this.host.currentLevel);
        this.host.cycleHandler.sendEmptyMessageDelayed(0, 800L);
    }
}
