/*
 * Supplies a permission environment backed by an Android Context. Intents start for a result when
 * the context is an Activity, and as a new task otherwise.
 */
package jalvatix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityContext extends PermissionEnvironment
{
  private Context context;

  public ActivityContext(Context context)
  {
    this.context = context;
  }

  @Override
  public Context getContext()
  {
    return this.context;
  }

  @Override
  public void startForResult(Intent intent, int requestCode)
  {
    if ((this.context instanceof Activity))
    {
      ((Activity)this.context).startActivityForResult(intent, requestCode);
    }
    else
    {
      // A context that isn't an Activity has no task to start into, so startActivity needs
      // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already on the intent, and no result
      // comes back on this path.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(intent);
    }
  }
}
