package com.kwad.sdk.api;

import com.yk.stub.StubAdView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the com.kwad ad network SDK's loader: each load answers one ad on the main looper,
 * or onError for a position id that is not positive.
 */
public class KsLoadManager {

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener, () -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener, () -> listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd())));
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener, () -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    /**
     * Loads on the main looper, or tells the listener that the position id is not positive.
     */
    static void answer(KsScene scene, ErrorListener listener, Runnable load) {
        StubAdView.onMainLooper(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "invalid posId");
            } else {
                load.run();
            }
        });
    }
}
