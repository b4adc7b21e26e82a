package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Stand-in for the com.qq.e ad network SDK's native express listener.
 */
public interface NativeExpressADListener {
    void onADLoaded(List<NativeExpressADView> list);

    void onNoAD(AdError adError);

    void onADExposure(NativeExpressADView adView);

    void onADClicked(NativeExpressADView adView);
}
