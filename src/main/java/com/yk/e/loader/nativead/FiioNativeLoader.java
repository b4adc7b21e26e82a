/*
 * Builds the SDK's own ad view at the requested size and, once loading completes, reports that
 * same view to the callback as the native ad.
 */
package com.yk.e.loader.nativead;

import android.app.Activity;

import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.loader.FiioAdView;

public final class FiioNativeLoader extends NativeAdLoader {

    @Override
    public void load(Activity activity, int expressWidth, int expressHeight, final MainNativeAdCallBack callBack) {
        final FiioAdView adView = new FiioAdView(activity, this, callBack);
        adView.load(expressWidth, expressHeight, new Runnable() {
            @Override
            public void run() {
                callBack.onAdLoaded(adView);
            }
        });
    }

}
