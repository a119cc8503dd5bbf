/*
 * Describes one cache entry by name, size and path. Entries are ordered so that the one whose name
 * equals the system-cache string resource sorts after the others, and the rest sort by ascending
 * size.
 */
package jalvatix;

import java.util.ArrayList;

public class CacheInfo
        implements Comparable {
    private String cacheName;
    private long size;
    private String path;
    private ArrayList children = new ArrayList();
    private boolean checked = false;

    // The system cache entry always sorts last; the rest sort by size
    public int compareWith(CacheInfo another) {
        // Looked up again on every comparison; a null cacheName never matches it.
        String system_cache = StringLookup.getString(AdToolsApplication.getInstance(), StringIds.ad_system_cache);
        if ((this.cacheName != null) && (this.cacheName.equals(system_cache))) {
            return 1;
        }
        if ((another.cacheName != null) && (another.cacheName.equals(system_cache))) {
            return -1;
        }
        if (this.size > another.size) {
            return 1;
        }
        if (this.size < another.size) {
            return -1;
        }
        return 0;
    }

    private boolean enabled = true;
    private boolean selected = false;

    public String getPath() {
        return this.path;
    }

    @Override
    public int compareTo(Object another) {
        // An argument that is not a CacheInfo throws ClassCastException.
        return compareWith((CacheInfo) another);
    }
}
