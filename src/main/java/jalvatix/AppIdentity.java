package jalvatix;

/**
 * This app's own identity.
 */
public class AppIdentity {
    public static String getPackageName() {
        return AdToolsApplication.getInstance().getPackageName();
    }
}
