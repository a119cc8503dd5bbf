/*
 * Deletes, for each package name, the folder Android/data/<name>/cache on external storage,
 * emptying it depth first before removing it.
 */
package jalvatix;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * Deletes the packages' cache folders on the shared storage.
 */
public class CacheCleaner {
    public static boolean clearCaches(Context context, List pkgNames) {
        boolean cleared = true;
        for (Object pkgName : pkgNames) {
            File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkgName + "/cache");
            // &= keeps false once any folder fails; a folder that does not exist counts as
            // cleared.
            cleared &= delete(cache);
        }
        return cleared;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored; only whether this file is gone in the end decides.
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
