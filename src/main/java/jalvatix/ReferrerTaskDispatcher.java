package jalvatix;

public class ReferrerTaskDispatcher extends BaseTaskHandler {
    public ReferrerTaskDispatcher(AdToolsApplication application, EventListener listener) {
        super(application, listener);
    }

    /**
     * 서버 결과가 1이면 상태 0, 아니면 상태 2로 설정한다.
     */
    @Override
    public void handle(TaskResult task) {
        // Unboxing throws if the data is null or not an Integer.
        int result = (Integer)task.getData();
        task.getEvent().setStatus(result == 1 ? 0:2);
    }
}
