/*
 * Requests one native express ad from the com.qq.e SDK after initialising it with the appId. The
 * first returned view is sized to the requested width and height and handed to the callback, while
 * exposure, click and no-fill are forwarded.
 */
package com.yk.e.loader.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;

import java.util.List;

public final class GdtNativeLoader extends NativeAdLoader {

    @Override
    public void load(Activity activity, final int expressWidth, final int expressHeight, final MainNativeAdCallBack callBack) {
        SdkInitializer.initGdt(activity, thirdAdInfo.appId);
        // The NativeExpressAD object is not kept in a field; only the view it returns leaves this
        // method.
        new NativeExpressAD(activity, thirdAdInfo.codeId, new NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                NativeExpressADView adView = list.get(0);
                adView.setLayoutParams(new ViewGroup.LayoutParams(expressWidth, expressHeight));
                callBack.onAdLoaded(adView);
            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.onAdFail("code=" + adError.getErrorCode() + ",message=" + adError.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                callBack.onAdShow();
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                callBack.onAdClick();
            }
        }).loadAD(1);
    }

}
