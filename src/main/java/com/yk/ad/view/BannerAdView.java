/*
 * Loads a banner ad for one placement. loadAd asks the shared AdManager loader for the placement's
 * config, and the inherited handlers pass the result to loadFromJson, which picks a BannerAdLoader
 * from the JSON "platform" field. The chosen loader reports back through an inner
 * MainBannerCallBack. That callback updates the inherited loaded, loading and *Reported flags,
 * sends tracking events, and forwards each callback to the caller's MainBannerCallBack at most
 * once. setExpressWH must be called before the load reaches loadFromJson, or the loader receives a
 * width and height of 0.
 */
package com.yk.ad.view;

import android.app.Activity;
import android.view.View;

import com.yk.e.AdManager;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.loader.banner.BannerAdLoader;
import com.yk.e.loader.banner.FiioBannerLoader;
import com.yk.e.loader.banner.GdtBannerLoader;
import com.yk.e.loader.banner.TtBannerLoader;
import com.yk.e.util.AdCallback;
import com.yk.e.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdView extends AdBase {

    int expressWidth;
    int expressHeight;

    MainBannerCallBack callBack;

    public BannerAdView(Activity activity, String adPlcId, MainBannerCallBack callBack) {
        tag = "banner";
        this.context = activity;
        this.adPlcId = adPlcId;
        // Ad type code 7 is passed to the loader's initAd and sent with each event that loader
        // reports.
        this.adType = 7;
        this.callBack = callBack;
    }

    @Override
    protected final void loadFromJson(JSONObject adJson) {
        // Starts as an empty string, so a missing or unreadable "platform" key falls through the
        // switch to the unknown-platform failure below instead of throwing.
        String platform = "";
        try {
            platform = adJson.getString("platform");
        } catch (JSONException e) {
            LogUtil.logError(e);
        }

        BannerAdLoader bannerLoader = null;
        switch (platform) {
            case "gdt":
                bannerLoader = new GdtBannerLoader();
                break;
            case "tt":
                bannerLoader = new TtBannerLoader();
                break;
            case "fiio":
                bannerLoader = new FiioBannerLoader();
                break;
        }
        if (bannerLoader == null) {
            notifyFailed("unknown platform: " + platform, callBack);
            return;
        }

        final BannerAdLoader finalBannerLoader = bannerLoader;
        // initAd must run before load, because it creates the loader's reported-event list and
        // start time that the reporting calls in these callbacks rely on.
        bannerLoader.initAd(adJson, adType, tag, adPlcId, requestId);
        bannerLoader.load(context, expressWidth, expressHeight, new MainBannerCallBack() {
            @Override
            public void onAdLoaded(View adView) {
                // Event 8 and the load result are sent before the loaded check, so a repeated load
                // callback still reports; only the caller notification is suppressed.
                finalBannerLoader.reportEvent(8);
                finalBannerLoader.reportLoadResult(1);
                if (loaded) return;
                loaded = true;
                loading = false;
                finalBannerLoader.logInfo("onAdLoaded");
                if (callBack != null) {
                    callBack.onAdLoaded(adView);
                }
            }

            @Override
            public void onAdShow() {
                if (showReported)
                    return;
                showReported = true;
                finalBannerLoader.logInfo("onAdShow");
                finalBannerLoader.reportEvent(0);
                if (callBack != null) {
                    callBack.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (clickReported) return;
                clickReported = true;
                finalBannerLoader.logInfo("onAdClick");
                finalBannerLoader.reportEvent(2);
                if (callBack != null) {
                    callBack.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (closeReported) return;
                closeReported = true;
                finalBannerLoader.logInfo("onAdClose");
                finalBannerLoader.reportEvent(5);
                if (callBack != null) {
                    callBack.onAdClose();
                }
            }

            @Override
            public void onAdFail(String msg) {
                finalBannerLoader.logInfo("onAdFail = " + msg);
                finalBannerLoader.reportEvent(4);
                finalBannerLoader.reportLoadResult(0);
                // Once a banner has loaded, a later failure is still reported but no longer passed
                // to the caller.
                if (loaded) return;
                notifyFailed(msg, callBack);
            }


        });
    }

    public void setExpressWH(int expressWidth, int expressHeight) {
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        AdManager.getInstance().loader.loadBanner(context, adPlcId, new AdCallback.AdResultListener() {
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
