/*
 * Passes the requested size, the config, the BANNER kind and the callback to the shared
 * TtExpressAd helper. Its render hook then reports only the rendered view to onAdLoaded.
 */
package com.yk.e.loader.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.loader.TtExpressAd;

/**
 * Banner through the com.bytedance SDK: the express ad's view, once it has rendered.
 */
public final class TtBannerLoader extends BannerAdLoader {

    @Override
    public void load(Activity activity, int expressWidth, int expressHeight, final MainBannerCallBack callBack) {
        TtExpressAd.load(activity, thirdAdInfo, expressWidth, expressHeight, TtExpressAd.BANNER, callBack, new TtExpressAd.Rendered() {
            @Override
            public void onRendered(TTNativeExpressAd ad, View view) {
                callBack.onAdLoaded(view);
            }
        });
    }

}
