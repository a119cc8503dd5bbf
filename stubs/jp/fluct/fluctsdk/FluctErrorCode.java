// Stand-in for the Fluct error.
package jp.fluct.fluctsdk;

/**
 * Error type plus description; getCode gives the type's ordinal.
 */
public class FluctErrorCode {
    public enum Type { NO_ADS, NETWORK }

    private final Type type;
    private final String description;

    public FluctErrorCode(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return type.ordinal();
    }
}
