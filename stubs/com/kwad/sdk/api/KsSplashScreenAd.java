package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.kwad ad network SDK's splash: a plain view that starts its show once
 * attached and ends it right after; a click on it is reported.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new StubAdView(context, () -> {
            listener.onAdShowStart();
            StubAdView.onMainLooper(listener::onAdShowEnd);
        }, listener::onAdClicked);
    }
}
