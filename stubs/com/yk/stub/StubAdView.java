package com.yk.stub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad view that an ad network's SDK gives (used by the stand-ins of com.qq.e,
 * com.bytedance.sdk.openadsdk and com.kwad.sdk.api): a plain grey view that counts as shown once
 * it is attached to a window, and reports a click on it.
 */
public class StubAdView extends FrameLayout {

    protected Runnable onShow, onClick;

    public StubAdView(Context context, Runnable onShow, Runnable onClick) {
        super(context);
        this.onShow = onShow;
        this.onClick = onClick;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(view -> this.onClick.run());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onShow.run();
    }

    /**
     * Runs the task on the main looper, where the SDKs answer.
     */
    public static void onMainLooper(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
