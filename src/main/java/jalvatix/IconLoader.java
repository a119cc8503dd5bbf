package jalvatix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Arrays;

/**
 * Icons of the tools. The tools are named by action; each shows a platform icon.
 */
public class IconLoader {
    /**
     * Every tool the tools editor offers; the label of each is the string swipe_ + action.
     */
    public static final String[] ACTIONS = {"wifi", "bluetooth", "data", "flightmode", "mute", "autorotation",
            "flash", "screenbrightness", "screenlock", "alarm", "calculator", "calendar", "camere", "setting",
            "speeder", "swipesetting"};
    private static final int[] ICONS = {android.R.drawable.presence_online, android.R.drawable.stat_sys_data_bluetooth,
            android.R.drawable.stat_sys_download, android.R.drawable.ic_menu_send, android.R.drawable.ic_lock_silent_mode,
            android.R.drawable.ic_menu_rotate, android.R.drawable.star_on, android.R.drawable.ic_menu_day,
            android.R.drawable.ic_lock_lock, android.R.drawable.ic_lock_idle_alarm, android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_my_calendar, android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_menu_preferences, android.R.drawable.ic_media_ff, android.R.drawable.ic_menu_manage};
    private static final IconLoader INSTANCE = new IconLoader();

    public static IconLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the tool's icon on an AppItemView or GridItemView once the caller is done with it: the
     * callers put a placeholder icon on the view around this call.
     */
    public void loadIcon(Context context, final View target, ToolShortcutItem item) {
        int index = Arrays.asList(ACTIONS).indexOf(item.action);
        if (index < 0) {
            return;
        }
        final Drawable icon = context.getResources().getDrawable(ICONS[index], null);
        target.post(new Runnable() {
            @Override
            public void run() {
                if (target instanceof GridItemView) {
                    ((GridItemView) target).setIcon(icon);
                } else {
                    ((AppItemView) target).setIcon(icon);
                }
            }
        });
    }
}
