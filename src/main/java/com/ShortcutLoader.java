/*
 * Reads shortcut data from a content provider into item lists and turns their icons into bitmaps.
 * loadFavorites reads rows of item type 1 into ShortcutItems. It takes each icon from an
 * application resource, a stored image blob or the default icon, in that order. loadActions reads
 * rows of type 2 into ToolShortcutItems, and loadWhitelist reads whitelist intents. startLoader
 * runs a ShortcutLoaderTask on a new thread; the static accessors let code with only a loader
 * reference reach the app list, the icon provider and the weakly held listener.
 */
package com;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Keep;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import jalvatix.AllAppsList;
import jalvatix.BitmapUtils;
import jalvatix.IconProvider;
import jalvatix.ItemsListener;
import jalvatix.ShortcutItem;
import jalvatix.ToolShortcutItem;
import jalvatix.ShortcutLoaderTask;
import jalvatix.ShortcutUris;

public class ShortcutLoader {
    private AllAppsList allApps;
    private Context context;
    /**
     * Replaced on every startLoader call. Tasks started earlier keep running on their own threads.
     */
    public ShortcutLoaderTask loader;
    private IconProvider iconProvider;
    /**
     * Held weakly so the loader does not keep the listener alive. It stays null until setListener
     * is called.
     */
    private WeakReference listener;
    /**
     * Built once in the constructor. Callers get it only through createDefaultIcon.
     */
    private Bitmap defaultIcon;

    public ShortcutLoader(Context context, IconProvider iconProvider) {
        this.context = context;
        this.allApps = new AllAppsList(iconProvider);
        this.iconProvider = iconProvider;
        // The default icon is turned into a bitmap here, so the IconProvider must be able to
        // supply it while the object is being built.
        this.defaultIcon = BitmapUtils.createIconBitmap(this.iconProvider.getDefaultIcon(), context);
    }

    public static ComponentName toComponentName(ResolveInfo resolveInfo) {
        // A ResolveInfo carries either activity or service info. When activityInfo is null,
        // serviceInfo is used and must be present.
        if (resolveInfo.activityInfo != null) {
            return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }
        return new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
    }

    public static AllAppsList getAllApps(ShortcutLoader shortcutLoader) {
        return shortcutLoader.allApps;
    }

    public static IconProvider getIconProvider(ShortcutLoader shortcutLoader) {
        return shortcutLoader.iconProvider;
    }

    public static WeakReference getListener(ShortcutLoader shortcutLoader) {
        return shortcutLoader.listener;
    }

    public Bitmap readBitmap(Cursor cursor, int columnIndex, Context context) {
        Bitmap bitmap;
        // A null blob throws at blob.length and ends up in the catch. So a missing or undecodable
        // image gives the caller null.
        byte[] blob = cursor.getBlob(columnIndex);
        try {
            bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
            bitmap = BitmapUtils.createIconBitmap(bitmap, context);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    public ArrayList loadFavorites(Context context) {
        // Only rows with item_type 1 are selected.
        Cursor query = context.getContentResolver().query(ShortcutUris.getItemsUri(context), null, "item_type=?", new String[]{String.valueOf(1)}, null);
        ArrayList items = new ArrayList();
        // On an empty cursor moveToFirst leaves it after the last row, so the loop never runs and
        // an empty list is returned.
        query.moveToFirst();
        while (!query.isAfterLast()) {
            int itemType = query.getInt(query.getColumnIndexOrThrow("item_type"));
            String title = query.getString(query.getColumnIndexOrThrow("item_title"));
            String intentUri = query.getString(query.getColumnIndexOrThrow("item_intent"));
            int iconType = query.getInt(query.getColumnIndexOrThrow("icon_type"));
            // Column indexes are looked up again for each row. getColumnIndexOrThrow throws if the
            // provider does not have a column.
            int packageColumn = query.getColumnIndexOrThrow("icon_package");
            int resourceColumn = query.getColumnIndexOrThrow("icon_resource");
            int bitmapColumn = query.getColumnIndexOrThrow("icon_bitmap");
            Bitmap bitmap = null;
            Intent intent = null;
            try {
                // A bad intent URI is logged and leaves the intent null, but the item is still
                // added.
                intent = Intent.parseUri(intentUri, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            ShortcutItem shortcutItem = new ShortcutItem();
            shortcutItem.itemType = itemType;
            shortcutItem.title = title;
            shortcutItem.intent = intent;
            // For icon_type 0, the icon comes from the named resource of the named package, then
            // the stored blob, then the default. For 1 it comes from the blob or the default. Any
            // other value gives the default.
            switch (iconType) {
                case 0:
                    String packageName = query.getString(packageColumn);
                    String resourceName = query.getString(resourceColumn);
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        Resources resources = packageManager.getResourcesForApplication(packageName);
                        if (resources != null) {
                            // getIdentifier with a null type and package expects a fully qualified
                            // name such as package:drawable/name. A name with no match gives id 0.
                            bitmap = BitmapUtils.createIconBitmap(this.iconProvider.getIcon(resources, resources.getIdentifier(resourceName, null, null)), context);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        bitmap = readBitmap(query, bitmapColumn, context);
                    }
                    if (bitmap == null) {
                        bitmap = createDefaultIcon();
                        shortcutItem.usesDefaultIcon = true;
                    }
                    break;
                case 1:
                    bitmap = readBitmap(query, bitmapColumn, context);
                    if (bitmap == null) {
                        bitmap = createDefaultIcon();
                        shortcutItem.hasCustomIcon = false;
                        shortcutItem.usesDefaultIcon = true;
                        break;
                    }
                    // hasCustomIcon becomes true only when the blob of a type 1 row decodes.
                    shortcutItem.hasCustomIcon = true;
                    break;
                default:
                    bitmap = createDefaultIcon();
                    shortcutItem.usesDefaultIcon = true;
                    shortcutItem.hasCustomIcon = false;
                    break;
            }
            shortcutItem.icon = bitmap;
            items.add(shortcutItem);
            query.moveToNext();
        }
        query.close();
        return items;
    }

    public void startLoader() {
        // Each call creates and starts a new task thread.
        this.loader = new ShortcutLoaderTask(this, this.context);
        new Thread(this.loader).start();
    }

    public void setListener(ItemsListener itemsListener) {
        this.listener = new WeakReference(itemsListener);
    }

    public Bitmap createDefaultIcon() {
        // Bitmap.createBitmap(source) gives an immutable bitmap of the default icon, which may be
        // the source object itself.
        return Bitmap.createBitmap(this.defaultIcon);
    }

    public ArrayList loadActions(Context context) {
        // Selects rows with item_type 2. Each becomes a ToolShortcutItem with a type, title and
        // action, but no intent or icon.
        Cursor query = context.getContentResolver().query(ShortcutUris.getItemsUri(context), null, "item_type=?", new String[]{String.valueOf(2)}, null);
        ArrayList items = new ArrayList();
        query.moveToFirst();
        while (!query.isAfterLast()) {
            ToolShortcutItem actionItem = new ToolShortcutItem();
            actionItem.itemType = query.getInt(query.getColumnIndexOrThrow("item_type"));
            actionItem.title = query.getString(query.getColumnIndexOrThrow("item_title"));
            actionItem.action = query.getString(query.getColumnIndexOrThrow("item_action"));
            actionItem.title = query.getString(query.getColumnIndexOrThrow("item_title"));
            items.add(actionItem);
            query.moveToNext();
        }
        query.close();
        return items;
    }

    /**
     * RECENT_IGNORE_UNAVAILABLE drops tasks that are not currently available to the user. From
     * Android 5.0 the system limits the list to the caller's own tasks and some non-sensitive
     * ones.
     */
    public List getRecentTasks(Context context) {
        // Returns at most 16 tasks.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRecentTasks(16, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
    }

    @Keep
    public AllAppsList getAllAppsList() {
        return this.allApps;
    }

    @Keep
    public ArrayList loadWhitelist(Context context) {
        // Reads every whitelist row, with no selection.
        Cursor query = context.getContentResolver().query(ShortcutUris.getWhitelistUri(context), null, null, null, null);
        ArrayList items = new ArrayList();
        query.moveToFirst();
        while (!query.isAfterLast()) {
            Intent intent;
            String intentUri = query.getString(query.getColumnIndexOrThrow("item_intent"));
            try {
                intent = Intent.parseUri(intentUri, 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                intent = null;
            }
            // Whitelist items carry only the parsed intent, which is null when the URI does not
            // parse. Title, type and icon are left unset.
            ShortcutItem shortcutItem = new ShortcutItem();
            shortcutItem.intent = intent;
            items.add(shortcutItem);
            query.moveToNext();
        }
        query.close();
        return items;
    }
}
