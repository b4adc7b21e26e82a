/*
 * Connects the GDT reward-video SDK (com.qq.e) to MainRewardVideoAdCallBack. loadAd stores the
 * activity, orientation and callback, and initialises the SDK with the inherited thirdAdInfo app
 * id. It then builds a RewardVideoAD for the code id, with a listener that forwards the SDK's
 * events, and starts the load. showAd later shows the held ad in the stored activity. The caller's
 * load signal is onAdVideoCache, sent from onVideoCached, because onADLoad forwards nothing.
 */
package com.yk.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import java.util.Map;

public final class GdtRewardVideoAd extends BaseRewardVideoAd {

    @Override
    public void loadAd(Activity activity, int orientation, MainRewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.orientation = orientation;
        this.callBack = callBack;
        // The SDK is initialised with the app id before the ad object is built for the code id
        // under that app.
        SdkInitializer.initGdt(activity, thirdAdInfo.appId);
        rewardVideoAd = new RewardVideoAD(activity, thirdAdInfo.codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {

            }

            @Override
            public void onVideoCached() {
                callBack.onAdVideoCache();
            }

            @Override
            public void onADShow() {
                callBack.onAdShow();
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward map is dropped, and the callback always gets an empty string.
                callBack.onReward("");
            }

            @Override
            public void onADClick() {
                callBack.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                callBack.onAdVideoComplete();
            }

            @Override
            public void onADClose() {
                callBack.onAdClose();
            }

            @Override
            public void onError(AdError adError) {
                // The failure text takes the form "code=<n>,message=<msg>".
                callBack.onAdFail("code=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }
        });
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAd() {
        // Calling showAd before loadAd does nothing. rewardVideoAd is not cleared after showing,
        // so a second call passes the same object to showAD again.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD(activity);
        }
    }

    Activity activity;
    int orientation;
    MainRewardVideoAdCallBack callBack;
    RewardVideoAD rewardVideoAd;

}
