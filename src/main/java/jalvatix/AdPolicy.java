package jalvatix;

/**
 * The switch that stops every network ad from loading; the shipped ad settings set it.
 */
public class AdPolicy {
    private static boolean loadBlocked;

    public static boolean isLoadBlocked() {
        return loadBlocked;
    }

    public static void setLoadBlocked(boolean blocked) {
        loadBlocked = blocked;
    }
}
