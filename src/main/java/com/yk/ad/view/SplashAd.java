/*
 * Loads a splash ad for one placement into an app-supplied container. loadAd() fetches a
 * configuration through the AdManager loader, handleLoaded takes the result, and loadFromJson
 * picks a platform controller from the configuration's "platform" value and starts it with the
 * container. A wrapper callback reports each platform event as a numeric code. It uses flags held
 * in AdBase to pass only the first loaded, skipped, complete, show, click and close event to the
 * app, and it drops failures that arrive after a load.
 */
package com.yk.ad.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.e.AdManager;
import com.yk.e.ads.splash.BaseSplashAd;
import com.yk.e.ads.splash.GdtSplashAd;
import com.yk.e.ads.splash.KsSplashAd;
import com.yk.e.ads.splash.SplashAdController;
import com.yk.e.ads.splash.TtSplashPlatformImpl;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.util.AdCallback;
import com.yk.e.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAd extends AdBase {

    MainSplashAdCallBack callBack;
    /**
     * Handed unchanged to the controller's loadAd; this class never uses it directly.
     */
    ViewGroup container;

    @Override
    protected final void loadFromJson(JSONObject config) {
        // A missing key is only logged; platform stays empty, matches no case, and the request
        // ends with an "unknown platform: " failure.
        String platform = "";
        try {
            platform = config.getString("platform");

        } catch (JSONException e) {
            LogUtil.logError(e);
        }
        BaseSplashAd controller = null;
        switch (platform) {
            case "fiio":
                controller = new SplashAdController();
                break;
            case "gdt":
                controller = new GdtSplashAd();
                break;
            case "tt":
                controller = new TtSplashPlatformImpl();
                break;
            case "ks":
                controller = new KsSplashAd();
                break;
        }
        if (controller == null){
            notifyFailed("unknown platform: " + platform, callBack);
            return;
        }
        controller.initAd(config, adType, sourceId, adPlcId, requestId);
        // A copy of controller, which is assigned in several branches and so cannot be captured by
        // the anonymous callback directly.
        BaseSplashAd callbackAd = controller;
        controller.loadAd(context,container, new MainSplashAdCallBack() {
            @Override
            public void onAdLoaded() {
                if (!loaded) {
                    loaded = true;
                    loading = false;
                    callbackAd.logInfo("onAdLoaded");
                    if (callBack != null) {
                        callBack.onAdLoaded();
                    }
                }
                // Event 8 is reported for every load callback, repeats included, even though only
                // the first reaches the app.
                callbackAd.reportEvent(8);
            }

            @Override
            public void onAdSkipped() {
                if (!skipped) {
                    skipped = true;
                    callbackAd.logInfo("onAdSkipped");
                    callbackAd.reportEvent(3);
                    if (callBack != null) {
                        callBack.onAdSkipped();
                    }
                }
            }

            @Override
            public void onAdComplete() {
                if (!adCompleted) {
                    adCompleted = true;
                    callbackAd.logInfo("onAdComplete");
                    callbackAd.reportEvent(1);
                    if (callBack != null) {
                        callBack.onAdComplete();
                    }
                }
            }

            @Override
            public void onAdShow() {
                if (!showReported) {
                    showReported = true;
                    callbackAd.logInfo("");
                    callbackAd.reportEvent(0);
                    // Unlike the rewarded video, the successful load result is reported when the
                    // ad is first shown, not when it loads. An ad that loads but never shows
                    // therefore reports no success.
                    callbackAd.reportLoadResult(1);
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
                    callbackAd.reportEvent(2);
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
                    callbackAd.reportEvent(5);
                    if (callBack != null) {
                        callBack.onAdClose();
                    }
                }
            }

            @Override
            public void onAdFail(String reason) {
                // Each failure is logged and reported, including any that come after a successful
                // load.
                callbackAd.logInfo(reason);
                callbackAd.reportEvent(4);
                callbackAd.reportLoadResult(0);
                // a failure after the ad was loaded is not reported again
                if (!loaded) {
                    notifyFailed(reason, callBack);
                }
            }
        });
    }

    public SplashAd(Activity activity, String adPlcId, ViewGroup container, MainSplashAdCallBack callBack) {
        sourceId = "";
        this.context = activity;
        this.adPlcId = adPlcId;
        this.container = container;
        this.callBack = callBack;
        // Type code 1 is passed to initAd for every platform controller.
        adType = 1;
    }


    /**
     * Loads the ad configuration.
     */
    @Override
    public void loadAd() {
        super.loadAd();
        // No orientation is passed here, unlike the rewarded video request.
        AdManager.getInstance().loader.loadAd(context, adPlcId, new AdCallback.AdResultListener() {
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

}
