/*
 * Wraps an external interstitial SDK that is reached only through reflection, so the library must
 * be present at run time but not at compile time. prepareRequest() builds the interstitial and
 * registers a dynamic-proxy callback, then sets the status and reports the load. complete() then
 * shows it, and run() destroys it. Any reflection failure is rethrown as AdException carrying the
 * tag and the type.
 */
package jalvatix;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class FluctInterstitialAd extends BaseCommand {
  private String tag;
  /**
   * Set by processResult(); while it is null, a load is reported to nobody.
   */
  CleanCallback callback;
  private Object interstitial;

  public FluctInterstitialAd(String placement) {
    tag = placement;
  }

  @Override
  public String getType() {
    return "flt";
  }

  @Override
  public void processResult(CleanCallback callback) {
    this.callback = callback;
  }

  @Override
  public String getTag() {
    return tag;
  }

  @Override
  public void run() throws AdException {
    // There is nothing to destroy before a load or after an earlier run().
    if (interstitial == null) {
      return;
    }
    try {
      Method destroy = interstitial.getClass().getMethod("destroy");
      destroy.invoke(interstitial);
      // Clearing it makes a repeated run() return early, and lets a later prepareRequest() build a
      // new instance.
      interstitial = null;
    } catch (Exception e) {
      throw new AdException(tag, getType(), e.getMessage());
    }

  }

  @Override
  public void prepareRequest() throws AdException {
    super.prepareRequest();
    try {
      loadInterstitial();
    } catch (Exception e) {
      e.printStackTrace();
      throw new AdException(tag, getType(), e.getMessage());
    }
    // Reached only when loading threw nothing.
    status = 9004;
    if (callback != null) {
      callback.onAdLoaded(this);
    }
  }

  @Override
  public void complete() throws AdException {
    try {
      // Needs an earlier prepareRequest(). With no instance, getClass() throws
      // NullPointerException, and the catch turns that into AdException.
      Method show = interstitial.getClass().getMethod("showInterstitialAd");
      show.invoke(interstitial);
    } catch (Exception e) {
      e.printStackTrace();
      throw new AdException(tag, getType(), e.getMessage());
    }
  }

  private void loadInterstitial() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    // An existing instance is reused, so repeated prepareRequest() calls do not rebuild it.
    if (interstitial == null) {
      // The constructor receives the application instance and the placement tag.
      interstitial = Class.forName("jp.fluct.fluctsdk.FluctInterstitial").getConstructor(Context.class, String.class).newInstance(AdToolsApplication.getInstance(), tag);
      Class callbackClass = Class.forName("jp.fluct.fluctsdk.FluctInterstitial$Callback");
      // getDeclaredMethod finds only methods declared on that class itself, not inherited ones.
      Method setCallback = interstitial.getClass().getDeclaredMethod("setCallback", callbackClass);
      // A dynamic proxy implements the callback interface and forwards every call to
      // FluctCallbackProxy.
      Object callbackProxy = Proxy.newProxyInstance( callbackClass.getClassLoader(), new Class[] { callbackClass }, new FluctCallbackProxy(this) );
      setCallback.invoke(interstitial, callbackProxy);

    }
  }
}
