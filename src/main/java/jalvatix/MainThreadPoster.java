/*
 * Posts delayed work to the main thread through one Handler shared by all instances.
 */
package jalvatix;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster
{
  /**
   * Bound to the main Looper, so runnables run on the UI thread whichever thread posts them; the
   * delay is in milliseconds.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void postDelayed(Runnable runnable, long delay)
  {
    mainHandler.postDelayed(runnable, delay);
  }
}
