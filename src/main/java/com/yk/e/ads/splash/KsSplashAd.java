/*
 * Loads a Kuaishou splash ad and places its view in the caller's container. loadAd initialises the
 * SDK, builds a KsScene from the numeric code id, and requests a splash ad. When the ad loads, it
 * makes the container visible, reports onAdLoaded, gets the ad view with an interaction listener,
 * and adds that view full size. A normal end becomes onAdComplete then onAdClose, and a skip
 * becomes onAdSkipped then onAdClose. Both paths therefore finish with onAdClose.
 */
package com.yk.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainSplashAdCallBack;

public final class KsSplashAd extends BaseSplashAd {

    @Override
    public void loadAd(Activity activity, ViewGroup container, MainSplashAdCallBack callBack) {
        this.activity = activity;
        this.container = container;
        this.callBack = callBack;
        SdkInitializer.initKuaishou(activity, thirdAdInfo.appId);
        // Long.parseLong throws NumberFormatException for a code id that is not numeric. It is not
        // caught here, so it reaches the caller before any callback.
        KsScene scene = new KsScene.Builder(Long.parseLong(thirdAdInfo.codeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                // The container is made visible and onAdLoaded is sent before the ad view exists
                // or is attached.
                container.setVisibility(View.VISIBLE);
                callBack.onAdLoaded();
                View view = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callBack.onAdClick();
                    }

                    @Override
                    public void onAdShowError(int code, String extra) {
                        // A show error reports onAdFail with the code and the extra text. No
                        // onAdClose follows it.
                        callBack.onAdFail("code=" + code + ",etra=" + extra);
                    }

                    @Override
                    public void onAdShowEnd() {
                        callBack.onAdComplete();
                        callBack.onAdClose();
                    }

                    @Override
                    public void onAdShowStart() {
                        callBack.onAdShow();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        callBack.onAdSkipped();
                        callBack.onAdClose();
                    }
                });
                // MATCH_PARENT on both axes makes the ad view fill the container.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(view);
            }
        });
    }

    Activity activity;
    ViewGroup container;
    MainSplashAdCallBack callBack;

}
