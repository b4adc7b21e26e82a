/*
 * Initialises the com.bytedance SDK, and only in its success callback builds a full-screen slot
 * and requests the splash ad. A loaded ad first reports onAdLoaded, then gets an interaction
 * listener. Its view then replaces whatever the container held. SDK init failure, load error and
 * timeout all end in onAdFail. A skip or a natural end each send their own event followed by
 * onAdClose.
 */
package com.yk.e.ads.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainSplashAdCallBack;

/**
 * Splash through the com.bytedance SDK. The slot is requested once the SDK is initialised; the
 * splash view then fills the container.
 */
public final class TtSplashPlatformImpl extends BaseSplashAd {

    @Override
    public void loadAd(final Activity activity, final ViewGroup container, final MainSplashAdCallBack callBack) {
        // The SDK is initialised on every load; the slot is requested only once initialisation
        // succeeds.
        SdkInitializer.initTouTiao(activity, thirdAdInfo.appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // The accepted image size is the screen in pixels, for example 1080 by 2340 on
                // such a display.
                DisplayMetrics screen = activity.getResources().getDisplayMetrics();
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(thirdAdInfo.codeId)
                        .setImageAcceptedSize(screen.widthPixels, screen.heightPixels)
                        .build();
                // 3000 is passed as the load's timeout argument; if the SDK reports onTimeout the
                // host gets onAdFail("timeout").
                TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callBack.onAdFail("code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onTimeout() {
                        callBack.onAdFail("timeout");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd splashAd) {
                        // onAdLoaded fires before the listener is attached and the view is added,
                        // so the host hears of the load before any show.
                        callBack.onAdLoaded();
                        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                callBack.onAdClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                callBack.onAdShow();
                            }

                            @Override
                            public void onAdSkip() {
                                // Skip sends skipped then close; time over sends complete then
                                // close, so either ending closes once.
                                callBack.onAdSkipped();
                                callBack.onAdClose();
                            }

                            @Override
                            public void onAdTimeOver() {
                                callBack.onAdComplete();
                                callBack.onAdClose();
                            }
                        });
                        // Clearing the container first leaves the splash view as its only child.
                        container.removeAllViews();
                        container.addView(splashAd.getSplashView());
                    }
                }, 3000);
            }

            @Override
            public void fail(int code, String msg) {
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }
        });
    }

}
