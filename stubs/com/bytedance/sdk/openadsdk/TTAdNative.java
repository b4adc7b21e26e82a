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

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (noCode(adSlot, listener::onError)) {
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        StubAdView.onMainLooper(() -> {
            if (!noCode(adSlot, listener::onError)) {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        StubAdView.onMainLooper(() -> {
            if (!noCode(adSlot, listener::onError)) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            }
        });
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    static boolean noCode(AdSlot adSlot, ErrorListener listener) {
        if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
            listener.onError(40006, "empty codeId");
            return true;
        }
        return false;
    }
}
