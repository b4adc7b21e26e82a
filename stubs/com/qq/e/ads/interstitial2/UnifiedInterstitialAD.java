package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;
import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.qq.e ad network SDK's interstitial. A load answers one ad (onNoAD for an
 * empty position id); show exposes and closes it, showFullScreenAD plays its video between, and
 * each shows only the kind of ad that was loaded.
 */
public class UnifiedInterstitialAD {

    final String posId;
    final UnifiedInterstitialADListener listener;
    Boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    void load(boolean fullScreen) {
        StubAdView.onMainLooper(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            this.fullScreen = fullScreen;
            listener.onADReceive();
        });
    }

    public void show() {
        if (Boolean.FALSE.equals(fullScreen)) {
            listener.onADExposure();
            listener.onADClosed();
        }
    }

    public void showFullScreenAD(Activity activity) {
        if (Boolean.TRUE.equals(fullScreen)) {
            listener.onADExposure();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onADClosed();
        }
    }
}
