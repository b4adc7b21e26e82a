package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.yk.stub.StubAdView;

import java.util.Collections;

/**
 * Stand-in for the com.qq.e ad network SDK's reward video: a load answers one cached ad, or the
 * error for an empty position id; a show plays it through: show, expose, complete, reward, close.
 */
public class RewardVideoAD {

    final String posId;
    final RewardVideoADListener listener;
    boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAdView.onMainLooper(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(Collections.<String, Object>singletonMap("transId", posId));
        listener.onADClose();
    }
}
