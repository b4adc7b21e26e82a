package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.qq.e ad network SDK's splash: fetchAndShowIn puts a plain view in the
 * container, presents it and counts it down a second a tick to dismissal; an empty position id
 * gets onNoAD.
 */
public class SplashAD {

    final Activity activity;
    final String posId;
    final SplashADListener listener;
    final int fetchDelay;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StubAdView.onMainLooper(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + fetchDelay);
            container.addView(new StubAdView(activity, listener::onADExposure, listener::onADClicked));
            listener.onADPresent();
            for (long left = 3000; left >= 0; left -= 1000) {
                listener.onADTick(left);
            }
            listener.onADDismissed();
        });
    }
}
