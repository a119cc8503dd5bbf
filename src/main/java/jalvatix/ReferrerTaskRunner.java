/*
 * Runs the referrer report as a task. It attaches to the cached task when one is still running and
 * otherwise starts a new one, whose result ReferrerTaskDispatcher turns into a status.
 */
package jalvatix;

public class ReferrerTaskRunner extends BaseDispatcher{
    public ReferrerTaskRunner(AdToolsApplication application, Module eventProvider) {
        super(application, eventProvider);
    }

    /**
     * 진행 중인 task가 있으면 이어 받고, 없으면 새 task로 referrer 요청을 실행한다.
     */
    public Task runWithReferrer(EventListener listener, CachedTask cachedTask,String referrer, long timeInMillis){
        Task task = null ;
        try {
            // Only one referrer request runs per cached task. A second call joins the running one,
            // and its referrer and time are not sent.
            if(Task.isRunning(cachedTask)){
                task = loadCached(listener,cachedTask);
            }else{
                ReferrerTaskDispatcher dispatcher = new ReferrerTaskDispatcher(app,listener);
                // The event source is the cached task, so later calls find it running through
                // Task.isRunning.
                task = startTask(dispatcher,cachedTask,1511860031L,null);
                task.start(taskContext,referrer,timeInMillis);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return task;
    }
}
