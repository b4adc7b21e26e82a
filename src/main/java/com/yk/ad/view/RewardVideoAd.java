/*
 * Loads and shows a rewarded video ad for one placement. loadAd() asks the AdManager loader for a
 * configuration, handleLoaded takes the result, and loadFromJson builds the platform controller
 * named by the configuration's "platform" value. A wrapper callback given to that controller turns
 * each platform event into a numeric event report tagged with userId and extraMsg. It uses flags
 * held in AdBase to filter repeats and forwards the first event of each kind to the app's
 * callback. currentPlatformAd is set only on the first cache event, so showAd() does nothing
 * before that point.
 */
package com.yk.ad.view;

import android.app.Activity;

import com.yk.e.AdManager;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.ads.rewardvideo.BaseRewardVideoAd;
import com.yk.e.ads.rewardvideo.GdtRewardVideoAd;
import com.yk.e.ads.rewardvideo.KuaishouRewardVideoAd;
import com.yk.e.ads.rewardvideo.LocalRewardVideoAd;
import com.yk.e.ads.rewardvideo.TouTiaoRewardVideoAd;
import com.yk.e.util.AdCallback;
import com.yk.e.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoAd extends AdBase {
    MainRewardVideoAdCallBack callBack;

    /**
     * Passed both to the configuration loader and to the controller's loadAd, so setOrientation
     * must be called before loadAd() to take effect.
     */
    int orientation = 1;
    BaseRewardVideoAd currentPlatformAd;
    /**
     * userId and extraMsg are read when each event is reported, not at load time, so setting them
     * after loadAd() still tags later reports.
     */
    String userId = "";
    String extraMsg = "";

    public RewardVideoAd(Activity activity, String adPlcId, MainRewardVideoAdCallBack callBack) {
        sourceId = "";
        this.context = activity;
        this.adPlcId = adPlcId;
        this.callBack = callBack;
        // Type code 3 is passed into each platform controller's initAd.
        adType = 3;
    }

    /**
     * Called with the ad configuration once loadAd() succeeded.
     */
    @Override
    protected final void loadFromJson(JSONObject config) {
        // If the key is missing, the JSONException is only logged and platform stays empty, which
        // matches no case below and ends in the unknown-platform failure.
        String platform = "";
        try {
            platform = config.getString("platform");

        } catch (JSONException e) {
            LogUtil.logError(e);
        }
        BaseRewardVideoAd controller = null;
        switch (platform) {
            case "fiio":
                controller = new LocalRewardVideoAd();
                break;
            case "gdt":
                controller = new GdtRewardVideoAd();
                break;
            case "tt":
                controller = new TouTiaoRewardVideoAd();
                break;
            case "ks":
                controller = new KuaishouRewardVideoAd();
                break;
        }
        if (controller == null){
            notifyFailed("unknown platform: " + platform, callBack);
            return;
        }
        controller.initAd(config, adType, sourceId, adPlcId, requestId);
        // controller is assigned in several switch branches, so it is not effectively final; this
        // copy lets the anonymous callback capture it.
        BaseRewardVideoAd callbackAd = controller;
        controller.loadAd(context,orientation, new MainRewardVideoAdCallBack() {
            @Override
            public void onAdVideoCache() {
                // The cache event and the load result are reported on every cache callback; only
                // the forwarding to the app is limited to the first.
                callbackAd.reportEvent(8,userId,extraMsg);
                // only the first cache event of a request is handled
                if (!cached) {
                    cached = true;
                    callbackAd.logInfo("onAdVideoCache");
                    loading = false;
                    // Setting this here is what enables showAd(); a load that never caches leaves
                    // it null.
                    currentPlatformAd = callbackAd;
                    if (callBack != null) {
                        callBack.onAdVideoCache();
                    }
                }
                callbackAd.reportLoadResult(1);
            }

            @Override
            public void onAdVideoComplete() {
                if (!videoCompleteReported) {
                    videoCompleteReported = true;
                    callbackAd.logInfo("onAdVideoComplete");
                    callbackAd.reportEvent(1,userId,extraMsg);
                    if (callBack != null) {
                        callBack.onAdVideoComplete();
                    }
                }
            }

            @Override
            public void onAdShow() {
                if (!showReported) {
                    showReported = true;
                    callbackAd.logInfo("");
                    callbackAd.reportEvent(0,userId,extraMsg);
                    if (callBack != null) {
                        callBack.onAdShow();
                    }
                }
            }

            @Override
            public void onAdClick() {
                if (!clickReported) {
                    clickReported = true;
                    callbackAd.logInfo("");
                    callbackAd.reportEvent(2,userId,extraMsg);
                    if (callBack != null) {
                        callBack.onAdClick();
                    }
                }
            }

            @Override
            public void onAdClose() {
                if (!closeReported) {
                    closeReported = true;
                    callbackAd.logInfo("");
                    callbackAd.reportEvent(5,userId,extraMsg);
                    if (callBack != null) {
                        callBack.onAdClose();
                    }
                }
            }

            @Override
            public void onAdFail(String reason) {
                // Logging and the failure report happen for every failure, including ones after
                // caching.
                callbackAd.logInfo(reason);
                callbackAd.reportEvent(4,userId,extraMsg);
                callbackAd.reportLoadResult(0);
                // a failure after the video was cached is not reported again
                if (!cached) {
                    notifyFailed(reason, callBack);
                }
            }

            @Override
            public void onReward(String msg) {
                if (!rewarded) {
                    rewarded = true;
                    callbackAd.logInfo("onReward");
                    // The app's onReward waits for the result of reporting event 10. On success it
                    // gets the first result argument as text, so args of [7] give "7" and an empty
                    // array gives "". On failure it still gets onReward, with an empty string.
                    callbackAd.reportEventWithCallback(10, userId, extraMsg, new AdCallback.AdResultListener() {
                        @Override
                        public void onSuccess(Object... args) {
                            String result = "";
                            if (args.length > 0){
                                result += args[0];
                            }
                            if (callBack != null) {
                                callBack.onReward(result);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            if (callBack != null) {
                                callBack.onReward("");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Loads the ad configuration.
     */
    @Override
    public void loadAd() {
        super.loadAd();
        // Cleared before the new request so showAd() cannot play an ad left from an earlier load.
        currentPlatformAd = null;
        AdManager.getInstance().loader.loadAd(context, adPlcId, orientation, new AdCallback.AdResultListener() {
            @Override
            public void onSuccess(Object... result) {
                handleLoaded(result);
            }

            @Override
            public void onFail(String msg) {
                handleFailed(msg, callBack);
            }
        });
    }

    /**
     * Shows the cached ad, if there is one.
     */
    public void showAd() {
        // With no cached ad this returns silently, and the app gets no callback.
        if (currentPlatformAd != null) {
            currentPlatformAd.showAd();
        }
    }


    public void setUserID(String userId) {
        this.userId = userId;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
