package jalvatix;

public class ReferrerRequestProxy extends BaseRequestProxy implements ReferrerService{
    private ReferrerRequest request ;

    public ReferrerRequestProxy(ApiRequest apiRequest,AdToolsApplication application){
        super(apiRequest, application);
        // The cast fails for any ApiRequest other than a ReferrerRequest.
        this.request = (ReferrerRequest) apiRequest;
    }

    /**
     * Same id as ReferrerTaskRunner passes to startTask; keep the two equal.
     */
    @Override
    @MethodId(value = 1511860031L)
    public int requestCode(String referrer, long timeInMillis) throws EventArgs {
        return request.requestCode(referrer, timeInMillis);
    }
}
