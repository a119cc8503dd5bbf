/*
 * Contract for requests that check the permission again after a delay, as both overlay requests
 * do.
 */
package jalvatix;

public interface DelayedCheck
{
  void scheduleCheck();
}
