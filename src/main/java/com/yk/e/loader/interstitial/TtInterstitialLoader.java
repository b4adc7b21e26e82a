/*
 * Loads an interaction express ad through the shared TtExpressAd helper and reports readiness
 * without a view. show then displays the stored ad on the saved activity.
 */
package com.yk.e.loader.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.loader.TtExpressAd;

/**
 * Interstitial through the com.bytedance SDK: an interaction express ad, ready once it has
 * rendered.
 */
public final class TtInterstitialLoader extends InterstitialAdLoader {

    @Override
    public void load(Activity activity, final MainInterstitialAdCallBack callBack) {
        this.activity = activity;
        // Width and height are fixed at 300 and 450 here instead of coming from the caller; the
        // callback is also handed to the helper.
        TtExpressAd.load(activity, thirdAdInfo, 300, 450, TtExpressAd.INTERSTITIAL, callBack, new TtExpressAd.Rendered() {
            @Override
            public void onRendered(TTNativeExpressAd ad, View view) {
                expressAd = ad;
                callBack.onAdLoaded();
            }
        });
    }

    @Override
    public void show() {
        // Nothing happens until rendering has stored the ad.
        if (expressAd != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    Activity activity;
    TTNativeExpressAd expressAd;

}
