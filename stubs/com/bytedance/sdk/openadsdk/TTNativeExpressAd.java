package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.bytedance ad network SDK's express ad: render hands its plain view over,
 * shown once attached; showInteractionExpressAd shows and dismisses it.
 */
public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    StubAdView view;
    AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new StubAdView(context, () -> listener.onAdShow(view, 1), () -> listener.onAdClicked(view, 1));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StubAdView.onMainLooper(() -> listener.onRenderSuccess(view, view.getWidth(), view.getHeight()));
    }

    /**
     * Calls onAdShow and onAdDismiss at once. Unlike the real SDK, no dialog appears and nothing
     * waits for the user to close it.
     */
    public void showInteractionExpressAd(Activity activity) {
        listener.onAdShow(view, 1);
        listener.onAdDismiss();
    }
}
