// Stands in for the Open Measurement SDK's ad events: records an impression in its session.
package jalvatix;

public class OmImpressionHelper {
    final OmAdSession session;

    private OmImpressionHelper(OmAdSession session) {
        this.session = session;
    }

    public static OmImpressionHelper create(OmAdSession session) {
        return new OmImpressionHelper(session);
    }

    public void record() {
        session.events.add("impression");
    }
}
