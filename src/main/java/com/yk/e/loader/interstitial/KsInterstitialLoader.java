/*
 * Loads an interstitial from the com.kwad SDK and shows it on request. load initialises the SDK
 * with the appId and asks the load manager for interstitial ads of the codeId scene. It keeps the
 * first ad and wires that ad's click, show, close and video events to the callback before
 * reporting onAdLoaded. show plays the kept ad on the saved activity.
 */
package com.yk.e.loader.interstitial;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.util.ResourceUtil;

import java.util.List;

public final class KsInterstitialLoader extends InterstitialAdLoader {

    @Override
    public void load(Activity activity, final MainInterstitialAdCallBack callBack) {
        this.activity = activity;
        SdkInitializer.initKuaishou(activity, thirdAdInfo.appId);
        // codeId must hold a decimal number: Long.parseLong throws NumberFormatException
        // otherwise, before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(thirdAdInfo.codeId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // A null or empty list counts as a failure, reported with the localized
                // main_load_data_fail string instead of an SDK code.
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept; any further ones are dropped.
                    interstitialAd = list.get(0);
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callBack.onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callBack.onAdShow();
                        }

                        @Override
                        public void onAdClosed() {
                            callBack.onAdClose();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            callBack.onAdVideoStart();
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            callBack.onAdVideoComplete();
                        }
                    });
                    // The interaction listener is set before this report, so a show right after
                    // loading already forwards its events.
                    callBack.onAdLoaded();
                } else {
                    callBack.onAdFail(ResourceUtil.getString(activity, "main_load_data_fail"));
                }
            }
        });
    }

    @Override
    public void show() {
        // Before a successful load, interstitialAd is null and this does nothing.
        if (interstitialAd != null) {
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }

    Activity activity;
    KsInterstitialAd interstitialAd;

}
