package jalvatix;

/**
 * BaseRequest always passes null as the argument, so implementations must not rely on it.
 */
public abstract interface ResultCallback
{
  public abstract void onResult(Object result);
}
