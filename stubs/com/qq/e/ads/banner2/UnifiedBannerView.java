package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.qq.e ad network SDK's banner: a plain view, received on load (or onNoAD
 * for an empty position id), exposed once attached, clicked when clicked.
 */
public class UnifiedBannerView extends StubAdView {

    final String posId;
    final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity, listener::onADExposure, listener::onADClicked);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        onMainLooper(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADReceive();
            }
        });
    }
}
