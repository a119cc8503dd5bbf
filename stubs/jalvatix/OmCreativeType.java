// Stands in for the Open Measurement SDK's owner of an event type (who reports it).
package jalvatix;

public enum OmCreativeType {
    NATIVE
}
