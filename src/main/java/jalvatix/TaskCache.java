package jalvatix;

public class TaskCache extends BaseTaskCache{
    /**
     * Keyed by the class simple name, so every caller shares one CachedTask, created on first use.
     */
    public CachedTask getCachedTask(){
        String cacheKey = CachedTask.class.getSimpleName();
        CachedTask cachedTask = (CachedTask) cache.get(cacheKey);
        if (cachedTask == null) {
            cachedTask = new CachedTask();
            cache.put(cacheKey,cachedTask);
        }
        return cachedTask;
    }
}
