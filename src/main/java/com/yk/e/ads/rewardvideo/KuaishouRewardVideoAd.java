/*
 * Reward video through the Kuaishou SDK. loadAd stores the activity, orientation and callback,
 * initialises the SDK with the inherited thirdAdInfo's appId, and requests the scene for its
 * codeId. The first ad returned gets a listener that forwards play events to the callback, and
 * onAdVideoCache then signals it is ready. showAd plays that ad on the stored activity, and does
 * nothing until a load has succeeded.
 */
package com.yk.e.ads.rewardvideo;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.util.ResourceUtil;

import java.util.List;

public final class KuaishouRewardVideoAd extends BaseRewardVideoAd {

    @Override
    public void loadAd(Activity activity, int orientation, MainRewardVideoAdCallBack callBack) {
        // Kept in fields because showAd and the SDK's listeners use them after loadAd returns.
        this.activity = activity;
        this.orientation = orientation;
        this.callBack = callBack;
        // The SDK is initialised again on every loadAd call, before the scene is built.
        SdkInitializer.initKuaishou(activity, thirdAdInfo.appId);
        // codeId must hold a decimal long. Otherwise Long.parseLong throws NumberFormatException
        // out of loadAd.
        KsScene scene = new KsScene.Builder(Long.parseLong(thirdAdInfo.codeId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A load error reaches the host as, for example, code=1,msg=x.
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // A null or empty list fails the load.
                if (list != null && list.size() > 0) {
                    // Only the first ad in the list is used. onAdVideoCache fires once it is kept,
                    // so a showAd made from inside that callback shows it.
                    rewardVideoAd = list.get(0);
                    rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callBack.onAdClick();
                        }

                        @Override
                        public void onPageDismiss() {
                            // Closing the SDK's page is the only path to onAdClose here.
                            callBack.onAdClose();
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            // A playback error is reported as code=<what>,extra=<extra> through
                            // the same onAdFail as load errors.
                            callBack.onAdFail("code=" + what + ",extra=" + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            callBack.onAdVideoComplete();
                        }

                        @Override
                        public void onVideoSkipToEnd(long playDuration) {

                        }

                        @Override
                        public void onVideoPlayStart() {
                            callBack.onAdShow();
                        }

                        @Override
                        public void onRewardVerify() {
                            // Reward verification is forwarded as onReward with an empty string.
                            callBack.onReward("");
                        }
                    });
                    callBack.onAdVideoCache();
                } else {
                    // The failure text comes from the stored activity's resources.
                    callBack.onAdFail(ResourceUtil.getString(activity, "main_load_data_fail"));
                }
            }
        });
    }

    @Override
    public void showAd() {
        // Before a successful load rewardVideoAd is null and the call returns silently, with no
        // fail callback.
        if (rewardVideoAd != null) {
            // orientation 0 requests landscape. Any other value passes false.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(orientation == 0)
                    .build();
            // Plays on the activity given to the last loadAd, not on the current one.
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        }
    }

    /**
     * Written by loadAd and the load listener, and read by showAd; each loadAd overwrites them.
     */
    Activity activity;
    MainRewardVideoAdCallBack callBack;
    int orientation;
    KsRewardVideoAd rewardVideoAd;

}
