/*
 * Shows a banner from the com.qq.e SDK. It initialises that SDK with the config's appId, then
 * creates a UnifiedBannerView for the codeId whose listener forwards no-fill, receipt, exposure
 * and click to the callback, and finally sizes the view and starts its load.
 */
package com.yk.e.loader.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;

public final class GdtBannerLoader extends BannerAdLoader {

    @Override
    public void load(Activity activity, int expressWidth, int expressHeight, final MainBannerCallBack callBack) {
        SdkInitializer.initGdt(activity, thirdAdInfo.appId);
        // The listener reads the bannerView field, and this assignment sets it before loadAD runs,
        // so onADReceive hands out the view created here.
        bannerView = new UnifiedBannerView(activity, thirdAdInfo.codeId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Failures reach the callback as one string of the form
                // code=<number>,message=<text>.
                callBack.onAdFail("code=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                callBack.onAdLoaded(bannerView);
            }

            @Override
            public void onADExposure() {
                callBack.onAdShow();
            }

            @Override
            public void onADClicked() {
                callBack.onAdClick();
            }
        });
        // The size is set before loadAD, so the view reported on receipt already has the requested
        // width and height.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(expressWidth, expressHeight));
        bannerView.loadAD();
    }

    UnifiedBannerView bannerView;

}
