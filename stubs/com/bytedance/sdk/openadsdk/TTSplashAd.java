package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.bytedance ad network SDK's splash: a plain view, shown once attached and
 * timed over right after; a click on it is reported.
 */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    StubAdView view;
    AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = new StubAdView(context, () -> {
            listener.onAdShow(view, 1);
            StubAdView.onMainLooper(listener::onAdTimeOver);
        }, () -> listener.onAdClicked(view, 1));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
