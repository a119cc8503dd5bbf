/*
 * Action that tells the host's callback, if one is set, that the action ran, and then always calls
 * the host's onActionDone, even when no callback is set.
 */
package jalvatix;

class ProviderCallback
  implements Action
{
  final ActionHost owner;

  ProviderCallback(ActionHost host)
  {
    this.owner = host;
  }

  @Override
  public void execute()
  {
    if (this.owner.callback != null)
      this.owner.callback.onAction(this.owner);
    this.owner.onActionDone();
  }
}
