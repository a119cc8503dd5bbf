package jalvatix;

import android.content.Context;

/**
 * Fields shared by each notification kind; type ends up as NotificationInfo.type.
 */
public class BaseNotificationItem {
    protected Object data;
    protected Context context;
    protected int type;

    public BaseNotificationItem(Context context, int type, Object data) {
        this.context = context;
        this.type = type;
        this.data = data;
    }

}
