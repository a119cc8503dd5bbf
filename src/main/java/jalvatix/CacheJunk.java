/*
 * Checkable wrapper around a CacheInfo with a checked flag; neither value is set here.
 */
package jalvatix;

public class CacheJunk
        implements Checkable {
    private CacheInfo cacheInfo;

    public CacheJunk() {
    }

    public CacheInfo getCacheInfo() {
        return this.cacheInfo;
    }

    public boolean isChecked() {
        return this.checked;
    }

    private boolean checked;
}
