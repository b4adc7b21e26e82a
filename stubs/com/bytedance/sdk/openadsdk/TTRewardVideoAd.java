package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the com.bytedance ad network SDK's reward video: a show plays it through (show,
 * complete, the slot's reward verified, close).
 */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    final AdSlot adSlot;
    RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, adSlot.rewardAmount, adSlot.rewardName, 0, "");
        listener.onAdClose();
    }
}
