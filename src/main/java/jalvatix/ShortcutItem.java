package jalvatix;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A row of the items table: a favourite app (item_type 1) or, as ToolShortcutItem, a tool.
 */
public class ShortcutItem {
    public int itemType;
    public CharSequence title;
    public Intent intent;
    public Bitmap icon;
    /**
     * Set when no stored icon could be read and the default icon shows.
     */
    public boolean usesDefaultIcon;
    /**
     * Set when the icon is the stored bitmap (icon_type 1).
     */
    public boolean hasCustomIcon;

    /**
     * Deletes every favourite app row.
     */
    public void deleteAll(Context context) {
        context.getContentResolver().delete(ShortcutUris.getItemsUri(context), "item_type=?", new String[]{String.valueOf(1)});
    }

    public void insertAll(Context context, ContentValues[] values) {
        context.getContentResolver().bulkInsert(ShortcutUris.getItemsUri(context), values);
    }

    /**
     * The icon is stored as a bitmap and, when the app's launcher activity has an icon resource, by
     * name too (icon_type 0), so the app's current icon shows while it stays installed.
     */
    public ContentValues toContentValues(Context context, int index, Intent mainIntent, PackageManager packageManager) {
        ContentValues values = new ContentValues();
        values.put("item_type", 1);
        values.put("item_title", title.toString());
        values.put("item_intent", intent.toUri(0));
        values.put("item_index", index);
        values.put("icon_type", 1);
        ResolveInfo info = packageManager.resolveActivity(new Intent(mainIntent).setComponent(intent.getComponent()), 0);
        if (info != null && info.getIconResource() != 0) {
            try {
                String packageName = intent.getComponent().getPackageName();
                values.put("icon_resource", packageManager.getResourcesForApplication(packageName).getResourceName(info.getIconResource()));
                values.put("icon_package", packageName);
                values.put("icon_type", 0);
            } catch (Exception e) {
                // NameNotFoundException or Resources.NotFoundException: the bitmap alone is kept.
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        values.put("icon_bitmap", out.toByteArray());
        return values;
    }
}
