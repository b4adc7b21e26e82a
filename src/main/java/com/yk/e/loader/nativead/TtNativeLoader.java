/*
 * Hands the requested size, the config, the NATIVE kind and the callback to the shared TtExpressAd
 * helper. Its render hook passes only the rendered view on to onAdLoaded.
 */
package com.yk.e.loader.nativead;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.loader.TtExpressAd;

/**
 * Native ad through the com.bytedance SDK: the express ad's view, once it has rendered.
 */
public final class TtNativeLoader extends NativeAdLoader {

    @Override
    public void load(Activity activity, int expressWidth, int expressHeight, final MainNativeAdCallBack callBack) {
        TtExpressAd.load(activity, thirdAdInfo, expressWidth, expressHeight, TtExpressAd.NATIVE, callBack, new TtExpressAd.Rendered() {
            @Override
            public void onRendered(TTNativeExpressAd ad, View view) {
                callBack.onAdLoaded(view);
            }
        });
    }

}
