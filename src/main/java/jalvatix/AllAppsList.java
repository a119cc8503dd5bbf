/*
 * Lists the device's launcher-category activities as app items and groups them by initial. load
 * queries the package manager, gives each activity its label, a launch intent for its component
 * and an icon bitmap, and stores them in data; groupByLetter reads data, so it reflects the last
 * load.
 */
package jalvatix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.ShortcutLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launchable apps (main activities of the launcher category), as app items.
 */
public class AllAppsList {
    public final ArrayList<ShortcutItem> data = new ArrayList<ShortcutItem>();
    private final IconProvider iconProvider;

    public AllAppsList(IconProvider iconProvider) {
        this.iconProvider = iconProvider;
    }

    public void load(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Cleared first, so each load replaces the list.
        data.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(mainIntent, 0)) {
            ShortcutItem item = new ShortcutItem();
            item.itemType = 1;
            item.title = info.loadLabel(packageManager).toString();
            // Copying mainIntent gives each item its own intent; the new-task flag lets it start
            // from a non-activity context.
            item.intent = new Intent(mainIntent).setComponent(ShortcutLoader.toComponentName(info))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Drawable icon;
            try {
                icon = iconProvider.getIcon(packageManager.getResourcesForApplication(info.activityInfo.applicationInfo), info.getIconResource());
            } catch (PackageManager.NameNotFoundException e) {
                // When the app's resources cannot be found, the provider's default icon is used
                // instead.
                icon = iconProvider.getDefaultIcon();
            }
            item.icon = BitmapUtils.createIconBitmap(icon, context);
            data.add(item);
        }
    }

    /**
     * The apps under the upper-case first letter of their titles, the rows of FavoriteEditView.
     */
    public HashMap<String, ArrayList<ShortcutItem>> groupByLetter() {
        HashMap<String, ArrayList<ShortcutItem>> groups = new HashMap<String, ArrayList<ShortcutItem>>();
        for (ShortcutItem item : data) {
            // Case is folded, so "maps" and "Mail" share "M"; an empty title would make
            // subSequence throw.
            String letter = item.title.subSequence(0, 1).toString().toUpperCase();
            if (!groups.containsKey(letter)) {
                groups.put(letter, new ArrayList<ShortcutItem>());
            }
            groups.get(letter).add(item);
        }
        return groups;
    }
}
