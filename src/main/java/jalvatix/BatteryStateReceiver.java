package jalvatix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the battery, power and screen broadcasts that ChargingManager.init registers it for.
 */
public class BatteryStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ChargingManager.getInstance().handleIntent(intent);
    }
}
