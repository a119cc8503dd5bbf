/*
 * Turns the API's JSON reply into an AdQueue for the owning AdRequest. Each entry of the "ads"
 * array becomes an AdPlacement stamped with the request's id and tag. The queue is stored on the
 * request and passed to its listener's load, and any failure goes to onFailed instead.
 */
package jalvatix;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdResponseHandler
  implements JsonCallback
{
  final AdRequest owner;

  AdResponseHandler(AdRequest owner)
  {
    this.owner = owner;
  }

  @Override
  public void onError(String message, JSONObject response)
  {
    // The error message and response are not passed on; the listener learns only that the request
    // failed.
    if (this.owner.listener != null)
      this.owner.listener.onFailed();
  }

  /**
   * Entries are parsed one by one. A bad entry or a null AdPlacement is skipped, so three entries
   * with one bad give a queue of two in response order.
   */
  @Override
  public void onJsonReceived(JSONObject data)
  {
    try
    {
      // A missing "ads" key, or a value that isn't an array, throws JSONException and reaches the
      // outer catch.
      JSONArray ads = data.getJSONArray("ads");
      LinkedList<AdPlacement> placements = new LinkedList<>();
      for (int i = 0; i < ads.length(); i++)
        try
        {
          JSONObject entry = (JSONObject)ads.get(i);
          // A missing "ad" object throws and fails only this entry. "offering" is optional and
          // arrives as null when absent.
          AdPlacement placement = AdPlacement.create(this.owner.tag, entry.getJSONObject("ad"), entry.optJSONObject("offering"));
          if (placement != null)
          {
            placement.setPlacementId(this.owner.placementId);
            placement.setTag(this.owner.tag);
            placements.add(placement);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      // An empty array, or one whose entries all fail, counts as a failure rather than producing
      // an empty queue.
      if (placements.size() == 0)
      {
        if (this.owner.listener != null)
          this.owner.listener.onFailed();
      }
      else
      {
        // Stored before the listener is called, so getQueue already returns it during that call.
        this.owner.queue = new AdQueue(placements);
        if (this.owner.listener != null)
          this.owner.listener.load(this.owner.queue);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      if (this.owner.listener != null)
        this.owner.listener.onFailed();
    }
  }
}
