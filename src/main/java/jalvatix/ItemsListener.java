package jalvatix;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives, on the main thread, what a ShortcutLoaderTask has read.
 */
public interface ItemsListener {

    /**
     * @param recentTasks ActivityManager.RecentTaskInfo of the recent tasks
     * @param favorites   the favourite apps, as ShortcutItem
     * @param tools       the chosen tools, as ToolShortcutItem
     * @param allApps     every launchable app
     */
    void onItemsLoaded(List recentTasks, ArrayList favorites, ArrayList tools, AllAppsList allApps);
}
