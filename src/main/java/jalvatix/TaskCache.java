/*
 * Hands out one CachedTask per cache, creating it the first time it is asked for and storing it in
 * models.
 */
package jalvatix;

public class TaskCache extends BaseModelCache{
    public CachedTask getCachedTask(){
        // The key is the class's simple name, so every caller of this cache shares the same
        // CachedTask.
        String cacheKey = CachedTask.class.getSimpleName();
        CachedTask cachedTask = (CachedTask) models.get(cacheKey);
        if (cachedTask == null) {
            cachedTask = new CachedTask();
            models.put(cacheKey,cachedTask);
        }
        return cachedTask;
    }
}
