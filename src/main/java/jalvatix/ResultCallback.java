package jalvatix;

/**
 * Receives a permission request's outcome; BaseRequest always passes null as the result.
 */
public interface ResultCallback
{
  void onResult(Object result);
}
