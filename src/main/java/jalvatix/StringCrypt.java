package jalvatix;

/**
 * Hidden strings are kept as they are; nothing is decoded.
 */
public class StringCrypt {
    public static String get(String value) {
        return value;
    }
}
