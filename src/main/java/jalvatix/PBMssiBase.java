package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A plain receiver: nothing in the app gives it work of its own.
 */
public class PBMssiBase extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
