package jalvatix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ShortcutLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the apps, recent tasks, favourites and tools off the main thread and hands them to the
 * loader's listener on the main thread.
 */
public class ShortcutLoaderTask implements Runnable {
    private final ShortcutLoader loader;
    private final Context context;

    public ShortcutLoaderTask(ShortcutLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void run() {
        final AllAppsList allApps = ShortcutLoader.getAllApps(loader);
        allApps.load(context);
        final List recentTasks = loader.getRecentTasks(context);
        final ArrayList favorites = loader.loadFavorites(context);
        final ArrayList tools = loader.loadActions(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener is held weakly and may be gone by now.
                ItemsListener listener = (ItemsListener) ShortcutLoader.getListener(loader).get();
                if (listener != null) {
                    listener.onItemsLoaded(recentTasks, favorites, tools, allApps);
                }
            }
        });
    }
}
