/*
 * Connects the TouTiao (bytedance openadsdk) reward video to MainRewardVideoAdCallBack. loadAd
 * stores the activity, orientation and callback, then initialises the SDK asynchronously. On
 * success it builds an AdSlot and requests a reward video. The load callback keeps the
 * TTRewardVideoAd and attaches a listener that forwards show, click, close, completion, playback
 * errors and verified rewards. onAdVideoCache comes from the cached callback that carries the ad.
 * showAd shows the held ad and then clears it, so each load allows one show.
 */
package com.yk.e.ads.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

public final class TouTiaoRewardVideoAd extends BaseRewardVideoAd {

    @Override
    public void loadAd(Activity activity, int orientation, MainRewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.orientation = orientation;
        this.callBack = callBack;
        // The slot is requested only after SDK init succeeds. An init failure goes to onAdFail.
        SdkInitializer.initTouTiao(activity, thirdAdInfo.appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                String codeId = thirdAdInfo.codeId;
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(TouTiaoRewardVideoAd.this.activity);
                // Maps the stored orientation for the slot. A value of 1 is passed through as 1,
                // and every other value becomes 2; for example, 0 gives 2.
                int orientation = 2;
                if (TouTiaoRewardVideoAd.this.orientation == 1) {
                    orientation = 1;
                }
                // Both accepted sizes are fixed at 1080x1920 whatever the orientation. The user id
                // and the media extra are empty strings.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(1080, 1920)
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(10)   //奖励的数量
                        .setUserID("")//用户id
                        .setMediaExtra("") //附加参数
                        .setOrientation(orientation) //期望视频的播放方向
                        .build();
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Only the message reaches the caller; the error code is dropped.
                        TouTiaoRewardVideoAd.this.callBack.onAdFail(msg);
                    }

                    // This overload with no arguments does nothing. The overload that takes the ad
                    // is the one that sends onAdVideoCache.
                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The ad is stored before its listener is attached. Until this callback
                        // runs, showAd finds null and does nothing.
                        rewardVideoAd = ttRewardVideoAd;
                        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                TouTiaoRewardVideoAd.this.callBack.onAdShow();
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                TouTiaoRewardVideoAd.this.callBack.onAdClick();
                            }

                            @Override
                            public void onAdClose() {
                                TouTiaoRewardVideoAd.this.callBack.onAdClose();
                            }

                            @Override
                            public void onVideoComplete() {
                                TouTiaoRewardVideoAd.this.callBack.onAdVideoComplete();
                            }

                            @Override
                            public void onVideoError() {
                                // A playback error after the ad is shown still goes to onAdFail,
                                // with the fixed text "onVideoError".
                                TouTiaoRewardVideoAd.this.callBack.onAdFail("onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                // Only a verified reward is forwarded. The amount, the name and
                                // the error fields are ignored, and the callback gets an empty
                                // string.
                                if (rewardVerify) {
                                    TouTiaoRewardVideoAd.this.callBack.onReward("");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                        TouTiaoRewardVideoAd.this.callBack.onAdVideoCache();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                TouTiaoRewardVideoAd.this.callBack.onAdFail("code=" + code + ",msg=" + msg);
            }
        });
    }

    @Override
    public void showAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            // Clearing the field means a repeated showAd without a new load does nothing. Events
            // from the ad already shown still arrive through its listener.
            rewardVideoAd = null;
        }
    }

    Activity activity;
    MainRewardVideoAdCallBack callBack;
    int orientation;
    TTRewardVideoAd rewardVideoAd;

}
