/*
 * Loads and shows a GDT splash ad in the given container in one step. After SDK init, a SplashAD
 * is built with a 5000 ms fetch delay and fetchAndShowIn places it in the container. The listener
 * maps dismissal, no-ad, presentation, clicks and the final countdown tick onto
 * MainSplashAdCallBack. The SplashAD object is not kept.
 */
package com.yk.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainSplashAdCallBack;

public final class GdtSplashAd extends BaseSplashAd {

    @Override
    public void loadAd(Activity activity, ViewGroup container, MainSplashAdCallBack callBack) {
        this.activity = activity;
        this.container = container;
        this.callBack = callBack;
        SdkInitializer.initGdt(activity, thirdAdInfo.appId);
        new SplashAD(activity, thirdAdInfo.codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal sends only onAdClose; onAdSkipped is never sent from this class.
                callBack.onAdClose();
            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.onAdFail("code=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {
                callBack.onAdShow();
            }

            @Override
            public void onADClicked() {
                callBack.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Any tick with under 1000 ms left sends onAdComplete. A tick at 800 ms fires it,
                // and so would each further such tick.
                if (millisUntilFinished < 1000) {
                    callBack.onAdComplete();
                }
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {

            }
        }, 5000).fetchAndShowIn(container);
    }

    Activity activity;
    ViewGroup container;
    MainSplashAdCallBack callBack;

}
