package jalvatix;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdResponseHandler
  implements JsonCallback
{
  final AdRequest owner;

  AdResponseHandler(AdRequest paramAdRequest)
  {
    this.owner = paramAdRequest;
  }

  @Override
  public void onError(String paramString, JSONObject paramJSONObject)
  {
    if (this.owner.listener != null)
      this.owner.listener.onFailed();
  }

  /**
   * Entries are parsed one by one. A bad entry or a null AdPlacement is skipped, so three entries
   * with one bad give a queue of two in response order.
   */
  @Override
  public void onJsonReceived(JSONObject paramJSONObject)
  {
    try
    {
      JSONArray localJSONArray = paramJSONObject.getJSONArray("ads");
      LinkedList localLinkedList = new LinkedList();
      for (int i = 0; i < localJSONArray.length(); i++)
        try
        {
          JSONObject localJSONObject = (JSONObject)localJSONArray.get(i);
          // "ad" is required, so a missing one throws and skips the entry. "offering" is optional
          // and arrives as null when absent.
          AdPlacement localAdSource = AdPlacement.create(this.owner.tag, localJSONObject.getJSONObject("ad"), localJSONObject.optJSONObject("offering"));
          if (localAdSource != null)
          {
            localAdSource.setPlacementId(this.owner.placementId);
            localAdSource.setTag(this.owner.tag);
            localLinkedList.add(localAdSource);
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      if (localLinkedList.size() == 0)
      {
        if (this.owner.listener != null)
          this.owner.listener.onFailed();
      }
      else
      {
        // The queue is stored before listener.load, so getQueue works during that call.
        this.owner.queue = new AdQueue(localLinkedList);
        if (this.owner.listener != null)
          this.owner.listener.load(this.owner.queue);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      if (this.owner.listener != null)
        this.owner.listener.onFailed();
    }
  }
}
