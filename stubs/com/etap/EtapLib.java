// Stand-in for the Etap ad loader: loads one plain ad, or fails while fail is set; the loaded result is an EtapLib.
package com.etap;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class EtapLib {
    public static boolean fail;
    private final EtapBuild request;

    private EtapLib(EtapBuild request) {
        this.request = request;
    }

    public static void load(final EtapBuild request) {
        final boolean failing = fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failing) request.listener.onAdError("no fill");
                else request.listener.onAdLoadFinish(new EtapLib(request));
            }
        });
    }

    public List<Ad> getAds() {
        return Collections.singletonList(new Ad());
    }

    public void registerView(View view, Ad ad) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.listener.onAdClicked();
            }
        });
        request.listener.onAdShowed();
    }
}
