package jalvatix;

public class ReferrerRequestProxy extends BaseRequestProxy implements ReferrerService{
    private ReferrerRequest request ;

    public ReferrerRequestProxy(ApiRequest requestX,AdToolsApplication application){
        super(requestX, application);
        // The cast fails for any ApiRequest other than a ReferrerRequest.
        this.request = (ReferrerRequest) requestX;
    }

    /**
     * Same id as ReferrerTaskRunner passes to startTask; keep the two equal.
     */
    @Override
    @MethodId(value = 1511860031L)
    public int requestCode(String localizedMessage, long timeInMillis) throws EventArgs {
        return request.requestCode(localizedMessage, timeInMillis);
    }
}
