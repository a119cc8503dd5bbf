// Stand-in for the MoPub native ad loader: loads a plain ad for its renderer, or fails while fail is set.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    public static boolean fail;
    private MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd ad);

        void onNativeFail(Object errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest() {
        final boolean failing = fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // Passes the text NETWORK_NO_FILL where MoPub gives a NativeErrorCode; the
                // constructor's ad unit id is never used.
                if (failing) listener.onNativeFail("NETWORK_NO_FILL");
                else listener.onNativeLoad(new NativeAd(renderer));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
