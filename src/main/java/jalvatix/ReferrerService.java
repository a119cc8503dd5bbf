/*
 * Service interface that ReferrerRequestProxy implements to send a referrer report.
 */
package jalvatix;

public interface ReferrerService extends Module{
    int requestCode(String referrer, long timeInMillis) throws EventArgs;
}
