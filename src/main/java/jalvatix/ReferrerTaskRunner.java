package jalvatix;

public class ReferrerTaskRunner extends BaseTaskRunner{
    public ReferrerTaskRunner(AdToolsApplication application, RemoteService eventProvider) {
        super(application, eventProvider);
    }

    /**
     * 진행 중인 task가 있으면 이어 받고, 없으면 새 task로 referrer 요청을 실행한다.
     */
    public ApiTask runWithReferrer(TaskListener aListener, CachedTask cachedTask,String localizedMessage, long timeInMillis){
        // Returns null if creating or executing the task throws; the exception is only printed.
        ApiTask task = null ;
        try {
            if(ApiTask.isActive(cachedTask)){
                task = resumeTask(aListener,cachedTask);
            }else{
                ReferrerTaskDispatcher dispatcher = new ReferrerTaskDispatcher(application,aListener);
                // 1511860031 is the method id ReferrerRequestProxy declares for requestCode.
                task = createTask(dispatcher,cachedTask,1511860031L,null);
                task.execute(service,localizedMessage,timeInMillis);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return task;
    }
}
