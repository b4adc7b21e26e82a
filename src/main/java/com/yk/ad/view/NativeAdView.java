/*
 * Loads a native feed ad for one placement. loadAd asks the shared AdManager loader for the
 * placement's config, and the inherited handlers hand it to loadFromJson. loadFromJson builds a
 * NativeAdLoader for the "platform" value and passes it the size from setExpressWH. The loader's
 * callbacks update the inherited loaded, loading and *Reported flags, send tracking events, and
 * forward each caller callback at most once. The loaded View goes straight to the caller rather
 * than being kept here.
 */
package com.yk.ad.view;

import android.app.Activity;
import android.view.View;

import com.yk.e.AdManager;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.loader.nativead.FiioNativeLoader;
import com.yk.e.loader.nativead.GdtNativeLoader;
import com.yk.e.loader.nativead.KsNativeLoader;
import com.yk.e.loader.nativead.NativeAdLoader;
import com.yk.e.loader.nativead.TtNativeLoader;
import com.yk.e.util.AdCallback;
import com.yk.e.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdView extends AdBase {
    MainNativeAdCallBack callBack;
    /**
     * Size given to the loader; both are 0 unless setExpressWH runs before the load reaches
     * loadFromJson.
     */
    int expressWidth;
    int expressHeight;

    @Override
    protected final void loadFromJson(JSONObject adJson) {
        // Stays empty if the key is missing or unreadable, which the switch turns into an
        // unknown-platform failure.
        String platform = "";
        try {
            platform = adJson.getString("platform");
        } catch (JSONException e) {
            LogUtil.logError(e);
        }
        NativeAdLoader nativeLoader = null;
        switch (platform) {
            case "gdt":
                nativeLoader = new GdtNativeLoader();
                break;
            case "tt":
                nativeLoader = new TtNativeLoader();
                break;
            case "fiio":
                nativeLoader = new FiioNativeLoader();
                break;
            case "ks":
                nativeLoader = new KsNativeLoader();
                break;
        }
        if (nativeLoader == null) {
            notifyFailed("unknown platform: " + platform, callBack);
            return;
        }
        // Copy used inside the anonymous callback; it is never reassigned, so Java accepts it
        // without the final modifier.
        NativeAdLoader finalNativeLoader = nativeLoader;
        // initAd must precede load, since it sets up the reported-event list and start time the
        // callbacks report from.
        nativeLoader.initAd(adJson, adType, tag, adPlcId, requestId);

        finalNativeLoader.load(context, expressWidth, expressHeight, new MainNativeAdCallBack() {
            @Override
            public void onAdLoaded(View adView) {
                // Event and load result are sent before the loaded check, so a repeated load
                // callback still reports.
                finalNativeLoader.reportEvent(8);
                finalNativeLoader.reportLoadResult(1);
                if (loaded) return;
                loaded = true;
                loading = false;
                finalNativeLoader.logInfo("onAdLoaded");
                if (callBack != null) {
                    callBack.onAdLoaded(adView);
                }
            }

            @Override
            public void onAdShow() {
                // The show event and callback fire once per ad even if the platform reports the
                // impression again.
                if (showReported) return;
                showReported = true;
                finalNativeLoader.logInfo("onAdShow");
                finalNativeLoader.reportEvent(0);
                if (callBack != null) {
                    callBack.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (clickReported) return;
                clickReported = true;
                finalNativeLoader.logInfo("onAdClick");
                finalNativeLoader.reportEvent(2);
                if (callBack != null) {
                    callBack.onAdClick();
                }
            }

            @Override
            public void onAdFail(String msg) {
                finalNativeLoader.logInfo("onAdFail = " + msg);
                finalNativeLoader.reportEvent(4);
                finalNativeLoader.reportLoadResult(0);
                // Once loaded, a later failure is reported but not forwarded to the caller.
                if (loaded) return;
                notifyFailed(msg, callBack);
            }

            @Override
            public void onAdClose() {
                if (closeReported) return;
                closeReported = true;
                finalNativeLoader.logInfo("onAdClose");
                finalNativeLoader.reportEvent(5);
                if (callBack != null)
                    callBack.onAdClose();
            }


            @Override
            public void onAdVideoStart() {
                // Video start and completion only notify the caller; neither sends a tracking
                // event here.
                if (videoStartReported) return;
                videoStartReported = true;
                finalNativeLoader.logInfo("onAdVideoStart");
                if (callBack != null) {
                    callBack.onAdVideoStart();
                }
            }

            @Override
            public void onAdVideoComplete() {
                if (videoCompleteReported) return;
                videoCompleteReported = true;
                finalNativeLoader.logInfo("onAdVideoComplete");
                if (callBack != null) {
                    callBack.onAdVideoComplete();
                }
            }
        });
    }

    public NativeAdView(Activity activity, String adPlcId, MainNativeAdCallBack callBack) {
        this.tag = "信息流";
        this.context = activity;
        this.adPlcId = adPlcId;
        this.callBack = callBack;

        // Ad type code 4 is passed to the loader's initAd and sent with its events.
        this.adType = 4;
    }

    public void setExpressWH(int width, int height) {
        this.expressWidth = width;
        this.expressHeight = height;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        AdManager.getInstance().loader.loadNative(context, adPlcId, new AdCallback.AdResultListener() {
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
