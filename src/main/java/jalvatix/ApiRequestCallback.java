package jalvatix;

/**
 * Completion callback for an ApiRequest: success, or failure with a code and a message.
 */
public interface ApiRequestCallback {
    void onSuccess(ApiRequest poRequest);
    void onFailure(ApiRequest poRequest, int code, String message);
}
