package jalvatix;

/**
 * Callback for an ApiRequest, with an error code and message on failure.
 */
public interface ResultCallback2 {
    void onSuccess(ApiRequest poRequest);
    void onFailure(ApiRequest poRequest, int code, String message);
}
