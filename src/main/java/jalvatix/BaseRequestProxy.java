package jalvatix;

/**
 * The data source of a remote module: its MethodId methods hand on to an ApiRequest.
 */
public class BaseRequestProxy extends BaseDataSource {
    public BaseRequestProxy(ApiRequest request, AdToolsApplication app) {
        super(null, app);
    }
}
