/*
 * Static helpers that read device figures, with memory and storage in bytes. Memory comes from
 * ActivityManager.MemoryInfo and internal storage from StatFs on the data directory. The
 * PackageManager tells which of the given packages are installed, and MediaStore queries give
 * media file paths.
 */
package jalvatix;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Memory, storage and media figures of the device.
 */
public class MediaUtils {
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /**
     * Uses the application instance as context, unlike getAvailableMemory, which takes the
     * caller's.
     */
    public static long getTotalMemory() {
        return getMemoryInfo(AdToolsApplication.getInstance()).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    public static long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Block count times block size gives bytes: 1,000,000 blocks of 4096 bytes is
        // 4,096,000,000, and the long values hold such totals without int overflow.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only the blocks StatFs reports as available to apps, so this can be lower than
        // the free total.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * The given packages that are installed.
     */
    public static HashSet scanFiles(Context context, HashSet pkgNames) {
        HashSet installed = new HashSet();
        PackageManager packageManager = context.getPackageManager();
        // Fills a new set and leaves pkgNames as it is. A name the PackageManager does not know
        // throws NameNotFoundException and is left out.
        for (Object pkgName : pkgNames) {
            try {
                packageManager.getApplicationInfo((String) pkgName, 0);
                installed.add(pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }

    public static List listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        // File.listFiles gives null for a path that is not a readable directory, and that null
        // becomes an empty list.
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }

    private static List queryPaths(Context context, Uri uri) {
        List paths = new ArrayList();
        // try-with-resources closes the cursor, and a null cursor from the query yields an empty
        // list.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    public static List getAudios(Context context) {
        return queryPaths(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    public static List getVideos(Context context) {
        return queryPaths(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The folders that hold images, each once.
     */
    public static List getImageFolders(Context context) {
        HashSet folders = new HashSet();
        for (Object path : queryPaths(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            // Each image path's parent folder goes into a set, so a folder holding many images
            // appears once; the order is not kept.
            folders.add(new File((String) path).getParent());
        }
        return new ArrayList(folders);
    }
}
