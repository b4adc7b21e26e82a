package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the com.kwad ad network SDK's interstitial: a show plays it through (show, video
 * start and end, closed).
 */
public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onVideoPlayStart();

        void onVideoPlayEnd();
    }

    AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onAdClosed();
    }
}
