/*
 * The banner, interstitial and native express ads share one slot build and one listener; only the
 * SDK load call differs by kind. The com.bytedance SDK is initialised first, and the slot is
 * requested only on success. The first returned ad gets an interaction listener and is rendered. A
 * successful render passes both the ad and its view to the caller's Rendered callback.
 */
package com.yk.e.loader;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yk.e.SdkInitializer;
import com.yk.e.bean.ThirdAdInfo;
import com.yk.e.callBack.MainAdCallBack;

import java.util.List;

/**
 * Loads an express ad through the com.bytedance SDK once it is initialised, for the banner,
 * interstitial and native loaders: the ad's show, click, dismissal and failures go to the view's
 * callback, the rendered ad to onRendered.
 */
public final class TtExpressAd {

    /**
     * Any kind other than BANNER or INTERSTITIAL loads a native express ad.
     */
    public static final int BANNER = 0, INTERSTITIAL = 1, NATIVE = 2;

    public interface Rendered {
        void onRendered(TTNativeExpressAd ad, View view);
    }

    /**
     * width and height become the slot's accepted express size; kind picks the SDK load call.
     */
    public static void load(final Activity activity, final ThirdAdInfo thirdAdInfo, final int width, final int height,
                            final int kind, final MainAdCallBack callBack, final Rendered rendered) {
        SdkInitializer.initTouTiao(activity, thirdAdInfo.appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(thirdAdInfo.codeId)
                        .setExpressViewAcceptedSize(width, height)
                        .build();
                TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callBack.onAdFail("code=" + code + ",msg=" + msg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad of the list is used.
                        final TTNativeExpressAd ad = ads.get(0);
                        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                callBack.onAdClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                callBack.onAdShow();
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                callBack.onAdFail("code=" + code + ",msg=" + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // The caller receives the ad object as well as its view, so it can
                                // keep both.
                                rendered.onRendered(ad, view);
                            }

                            @Override
                            public void onAdDismiss() {
                                callBack.onAdClose();
                            }
                        });
                        // render is called after the listener is set, so its success or failure
                        // reaches that listener.
                        ad.render();
                    }
                };
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
                if (kind == BANNER) {
                    adNative.loadBannerExpressAd(adSlot, listener);
                } else if (kind == INTERSTITIAL) {
                    adNative.loadInteractionExpressAd(adSlot, listener);
                } else {
                    adNative.loadNativeExpressAd(adSlot, listener);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // An SDK init failure is reported in the same code=,msg= form as load and render
                // errors.
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }
        });
    }
}
