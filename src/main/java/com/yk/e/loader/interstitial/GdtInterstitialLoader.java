/*
 * Loads an interstitial from the com.qq.e SDK and shows it later. load saves the activity, reads
 * the config's fullScreen flag, initialises the SDK and creates a UnifiedInterstitialAD whose
 * listener forwards every event to the callback. show then uses the same mode that the load used.
 */
package com.yk.e.loader.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.yk.e.SdkInitializer;
import com.yk.e.bean.GdtThirdAdInfo;
import com.yk.e.callBack.MainInterstitialAdCallBack;

/**
 * Interstitial through the com.qq.e SDK, full screen when the config's fullScreen is 1.
 */
public final class GdtInterstitialLoader extends InterstitialAdLoader {

    @Override
    public void load(Activity activity, final MainInterstitialAdCallBack callBack) {
        this.activity = activity;
        // The cast requires the config to be a GdtThirdAdInfo. Only the value 1 selects full
        // screen; for example, 0 or 2 load a normal interstitial.
        fullScreen = ((GdtThirdAdInfo) thirdAdInfo).fullScreen == 1;
        SdkInitializer.initGdt(activity, thirdAdInfo.appId);
        interstitialAD = new UnifiedInterstitialAD(activity, thirdAdInfo.codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                callBack.onAdLoaded();
            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.onAdFail("code=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                callBack.onAdShow();
            }

            @Override
            public void onADClicked() {
                callBack.onAdClick();
            }

            @Override
            public void onADClosed() {
                callBack.onAdClose();
            }

            @Override
            public void onVideoStart() {
                callBack.onAdVideoStart();
            }

            @Override
            public void onVideoComplete() {
                callBack.onAdVideoComplete();
            }
        });
        // The mode picked here must match show: a full-screen load is shown with showFullScreenAD,
        // a normal one with show, which is why the flag stays in a field.
        if (fullScreen) {
            interstitialAD.loadFullScreenAD();
        } else {
            interstitialAD.loadAD();
        }
    }

    @Override
    public void show() {
        // Must follow load, which creates interstitialAD and sets the mode read here.
        if (fullScreen) {
            interstitialAD.showFullScreenAD(activity);
        } else {
            interstitialAD.show();
        }
    }

    Activity activity;
    boolean fullScreen;
    UnifiedInterstitialAD interstitialAD;

}
