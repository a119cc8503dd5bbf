// Stands in for the Open Measurement SDK's ad session configuration.
package jalvatix;

public class OmAdConfig {
    final OmCreativeType impressionOwner;
    final OmCreativeType videoEventsOwner;
    final boolean isolateVerificationScripts;

    private OmAdConfig(OmCreativeType impressionOwner, OmCreativeType videoEventsOwner, boolean isolateVerificationScripts) {
        this.impressionOwner = impressionOwner;
        this.videoEventsOwner = videoEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    /**
     * Keeps the owners unchecked, null too; the Open Measurement SDK rejects a null impression
     * owner.
     */
    public static OmAdConfig create(OmCreativeType impressionOwner, OmCreativeType videoEventsOwner, boolean isolateVerificationScripts) {
        return new OmAdConfig(impressionOwner, videoEventsOwner, isolateVerificationScripts);
    }
}
