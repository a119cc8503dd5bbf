/*
 * Base for rewarded video adapters. load throws when AdPolicy blocks loading; otherwise it sets
 * status 9001 for subclasses to continue.
 */
package jalvatix;

public abstract class RewardedVideoBase extends Ad{

  // 展示广告 
  public abstract void show() throws AdException;

  public abstract void setListener(Object listener);

  // 加载广告 
  public void load() throws AdException {    
  	if(AdPolicy.isLoadBlocked())
      throw new AdException("-1", "unknown", "unknown"); 
  	status = 9001;
  }
  
}
