/*
 * Builds the SDK's own ad view at the requested size and, once that view's load finishes, hands
 * the same view to the callback as the banner.
 */
package com.yk.e.loader.banner;

import android.app.Activity;

import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.loader.FiioAdView;

public final class FiioBannerLoader extends BannerAdLoader {

    @Override
    public void load(Activity activity, int expressWidth, int expressHeight, final MainBannerCallBack callBack) {
        final FiioAdView adView = new FiioAdView(activity, this, callBack);
        adView.load(expressWidth, expressHeight, new Runnable() {
            @Override
            public void run() {
                callBack.onAdLoaded(adView);
            }
        });
    }

}
