/*
 * Asks the ad API for placements under one id, and AdResponseHandler hands the resulting AdQueue
 * to the request's listener. If the placement check or the start of the request throws, the
 * listener's onFailed runs instead.
 */
package jalvatix;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class AdRequest
{
  String tag;
  String placementId;
  AdRequestListener listener;
  AdQueue queue;
  private JSONObject extras;

  public AdRequest(String placementId)
  {
    this.placementId = placementId;
    initTag();
    this.extras = new JSONObject();
  }

  private void initTag()
  {
    // Joins the simple class name and this object's hash code, for example "AdRequest@12345". Each
    // placement built from the reply is given this tag.
    this.tag = (getClass().getSimpleName() + "@" + hashCode());
  }

  public void load()
  {
    // A new load drops any previous queue, so getQueue returns null until the new response builds
    // one.
    this.queue = null;
    AdSdk sdk = AdSdk.getInstance();
    RestUtil apiClient = sdk.getApiClient();
    try
    {
      // A placement check that throws skips the network request and goes straight to the failure
      // branch.
      sdk.checkPlacement(this.placementId);
      apiClient.requestAds(sdk.getContext(), this.placementId, this.extras, new AdResponseHandler(this));
    }
    catch (AdRenderException | AdLoadException e)
    {
      e.printStackTrace();
      if (this.listener != null)
        this.listener.onFailed();
    }
  }

  public void setListener(@NonNull AdRequestListener listener)
  {
    this.listener = listener;
  }

  public AdQueue getQueue()
  {
    return this.queue;
  }

  public String getTag()
  {
    return this.tag;
  }
}
