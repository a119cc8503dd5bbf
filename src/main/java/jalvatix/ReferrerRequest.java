/*
 * Sends an install referrer to the server and returns the result code the server answers with. The
 * referrer is first encoded together with the device ad id, then sent through the factory's POST
 * spec, and ResultParser reads the reply.
 */
package jalvatix;

public class ReferrerRequest extends ApiRequest {

    private ReferrerRequestFactory requestFactory;

    public ReferrerRequest(AdToolsApplication application, ReferrerRequestFactory requestFactory) {
        super(application, requestFactory);
        this.requestFactory = requestFactory;
    }

    /**
     * 인코딩한 referrer를 서버에 보내고 응답의 결과 코드를 돌려준다.
     */
    public int requestCode(String referrer, long timeInMillis) throws EventArgs {
        String adId = SignalProvider.getAdId(context);
        // The ad id goes into the encoding along with the referrer, so the same referrer encodes
        // differently on each device.
        String encodedReferrer = ParamEncoder.encode(referrer, adId);
        byte[] response = execute(requestFactory.createRequest(encodedReferrer, timeInMillis));
        ResultParser resultParser = new ResultParser();
        resultParser.parse(response);
        // Gives back whatever ResultParser read. ReferrerTaskDispatcher treats 1 as success.
        return resultParser.getResult();
    }

    @Override
    protected String getServerPath() {
        return null;
    }
}
