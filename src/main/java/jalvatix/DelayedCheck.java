package jalvatix;

/**
 * Re-reads the permission state later instead of checking immediately.
 */
public abstract interface DelayedCheck
{
  public abstract void scheduleCheck();
}
