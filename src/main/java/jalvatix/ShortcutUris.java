package jalvatix;

import android.content.Context;
import android.net.Uri;

/**
 * Addresses of the tables of the app's own ShortcutProvider.
 */
public class ShortcutUris {

    public static Uri getItemsUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".shortcuts/items");
    }

    public static Uri getWhitelistUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".shortcuts/whitelist");
    }
}
