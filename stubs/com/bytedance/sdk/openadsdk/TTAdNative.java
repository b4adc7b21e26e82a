package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.yk.stub.StubAdView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the com.bytedance ad network SDK's loader: each load answers one ad on the main
 * looper, or onError for an empty code id.
 */
public class TTAdNative {

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * This stub ignores timeout and never calls onTimeout, while the real loader reports a timeout
     * when no splash arrives in time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        answer(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    /**
     * Loads on the main looper, or tells the listener that the slot has no code id.
     */
    static void answer(AdSlot adSlot, ErrorListener listener, Runnable load) {
        StubAdView.onMainLooper(() -> {
            if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                listener.onError(40006, "empty codeId");
            } else {
                load.run();
            }
        });
    }
}
