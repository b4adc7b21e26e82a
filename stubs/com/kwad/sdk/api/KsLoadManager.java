package com.kwad.sdk.api;

import com.yk.stub.StubAdView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the com.kwad ad network SDK's loader: each load answers one ad on the main looper,
 * or onError for a position id that is not positive.
 */
public class KsLoadManager {

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "invalid posId");
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "invalid posId");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "invalid posId");
            } else {
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (scene.posId <= 0) {
                listener.onError(40003, "invalid posId");
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
            }
        });
    }
}
