// Stands in for the Open Measurement SDK's video events: records each event in its session.
package jalvatix;

public class OmVideoEvents {
    final OmAdSession session;

    private OmVideoEvents(OmAdSession session) {
        this.session = session;
    }

    public static OmVideoEvents create(OmAdSession session) {
        return new OmVideoEvents(session);
    }

    /**
     * Records any values; the Open Measurement SDK rejects a duration of zero or less or a volume
     * outside 0 to 1.
     */
    public void start(float duration, float volume) {
        session.events.add("start " + duration + " " + volume);
    }

    public void firstQuartile() {
        session.events.add("firstQuartile");
    }

    public void midpoint() {
        session.events.add("midpoint");
    }

    public void thirdQuartile() {
        session.events.add("thirdQuartile");
    }

    public void complete() {
        session.events.add("complete");
    }

    public void pause() {
        session.events.add("pause");
    }

    public void resume() {
        session.events.add("resume");
    }

    public void skip() {
        session.events.add("skip");
    }

    public void volumeChange(float volume) {
        session.events.add("volumeChange " + volume);
    }
}
