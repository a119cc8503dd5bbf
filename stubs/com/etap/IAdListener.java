// Stand-in for the Etap ad listener.
package com.etap;

public interface IAdListener {
    void onAdLoadFinish(Object ads);

    void onAdError(Object error);

    void onAdShowed();

    void onAdClosed();

    void onAdClicked();
}
