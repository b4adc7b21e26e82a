/*
 * Loads and shows an interstitial ad for one placement. loadAd clears any previous ad and asks the
 * shared AdManager loader for the placement's config. The inherited handlers pass that config to
 * loadFromJson, which builds an InterstitialAdLoader from the "platform" field and listens through
 * an inner MainInterstitialAdCallBack. The first successful load stores that loader in
 * currentPlatformAd, and showAd then shows it, so showAd must follow onAdLoaded. Inherited flags
 * keep each caller callback to one delivery per ad.
 */
package com.yk.ad.view;

import android.app.Activity;

import com.yk.e.AdManager;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.loader.interstitial.FiioInterstitialLoader;
import com.yk.e.loader.interstitial.GdtInterstitialLoader;
import com.yk.e.loader.interstitial.InterstitialAdLoader;
import com.yk.e.loader.interstitial.KsInterstitialLoader;
import com.yk.e.loader.interstitial.TtInterstitialLoader;
import com.yk.e.util.AdCallback;
import com.yk.e.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdView extends AdBase {
    MainInterstitialAdCallBack callBack;
    /**
     * Loader of the last successful load; null before onAdLoaded and again right after each loadAd
     * call.
     */
    InterstitialAdLoader currentPlatformAd;

    public InterstitialAdView(Activity activity, String adPlcId, MainInterstitialAdCallBack callBack) {
        tag = "插屏";
        this.context = activity;
        this.adPlcId = adPlcId;
        // Ad type code 6 is passed to the loader's initAd and sent with each of its events.
        this.adType = 6;
        this.callBack = callBack;
    }

    @Override
    protected final void loadFromJson(JSONObject adJson) {
        // Empty by default, so a missing "platform" key becomes an unknown-platform failure rather
        // than an exception.
        String platform = "";
        try {
            platform = adJson.getString("platform");
        } catch (JSONException e) {
            LogUtil.logError(e);
        }

        InterstitialAdLoader interstitialLoader = null;
        switch (platform) {
            case "gdt":
                interstitialLoader = new GdtInterstitialLoader();
                break;
            case "tt":
                interstitialLoader = new TtInterstitialLoader();
                break;
            case "fiio":
                interstitialLoader = new FiioInterstitialLoader();
                break;
            case "ks":
                interstitialLoader = new KsInterstitialLoader();
                break;
            default:
                break;
        }
        if (interstitialLoader == null) {
            notifyFailed("unknown platform: " + platform, callBack);
            return;
        }

        final InterstitialAdLoader finalInterstitialLoader = interstitialLoader;
        // initAd runs before load so the loader has its reported-event list and start time before
        // any callback reports.
        interstitialLoader.initAd(adJson, adType, tag, adPlcId, requestId);
        interstitialLoader.load(context, new MainInterstitialAdCallBack() {
            @Override
            public void onAdLoaded() {
                // These reports run before the loaded check, so a second load callback still
                // reports even though the caller is not told again.
                finalInterstitialLoader.reportEvent(8);
                finalInterstitialLoader.reportLoadResult(1);
                if (loaded) return;
                loaded = true;
                finalInterstitialLoader.logInfo("onAdLoaded");
                loading = false;
                // Stored only on the first load; a later load callback returns above and does not
                // replace it.
                currentPlatformAd = finalInterstitialLoader;
                if (callBack != null) {
                    callBack.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                if (showReported) return;
                showReported = true;
                finalInterstitialLoader.logInfo("onAdShow");
                finalInterstitialLoader.reportEvent(0);
                if (callBack != null) callBack.onAdShow();
            }

            @Override
            public void onAdClick() {
                if (clickReported) return;
                clickReported = true;
                finalInterstitialLoader.logInfo("onAdClick");
                finalInterstitialLoader.reportEvent(2);
                if (callBack != null) {
                    callBack.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (closeReported) return;
                closeReported = true;
                finalInterstitialLoader.logInfo("onAdClose");
                finalInterstitialLoader.reportEvent(5);
                if (callBack != null) {
                    callBack.onAdClose();
                }
            }

            @Override
            public void onAdVideoStart() {
                // Video start only notifies the caller and sends no tracking event, unlike video
                // completion, which sends event 1.
                if (videoStartReported) return;
                videoStartReported = true;
                finalInterstitialLoader.logInfo("onAdVideoStart");
                if (callBack != null) {
                    callBack.onAdVideoStart();
                }
            }

            @Override
            public void onAdVideoComplete() {
                if (videoCompleteReported) return;
                videoCompleteReported = true;
                finalInterstitialLoader.logInfo("onAdVideoComplete");
                finalInterstitialLoader.reportEvent(1);
                if (callBack != null) {
                    callBack.onAdVideoComplete();
                }
            }

            @Override
            public void onAdFail(String msg) {
                finalInterstitialLoader.logInfo("onAdFail = " + msg);
                finalInterstitialLoader.reportEvent(4);
                finalInterstitialLoader.reportLoadResult(0);
                // A failure after a load has succeeded is still reported but not passed to the
                // caller.
                if (loaded) return;
                notifyFailed(msg, callBack);
            }

        });

    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Cleared so showAd cannot show a previously loaded ad while the new request is pending.
        currentPlatformAd = null;
        AdManager.getInstance().loader.loadInterstitial(context, adPlcId, new AdCallback.AdResultListener() {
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

    public void showAd() {
        // Does nothing when no ad has loaded yet.
        if (currentPlatformAd != null) {
            currentPlatformAd.show();
        }
    }
}
