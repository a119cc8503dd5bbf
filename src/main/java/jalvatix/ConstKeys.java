/*
 * Two string constants, each produced once at class load by StringCrypt.get.
 */
package jalvatix;

public class ConstKeys {
    public static final String keyFirst = StringCrypt.get("fa7aa3c3");
    public static final String keySecond = StringCrypt.get("8087302e");
}
