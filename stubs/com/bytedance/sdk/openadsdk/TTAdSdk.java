package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the com.bytedance ad network SDK's entry: init succeeds for an app id, fails for an
 * empty one.
 */
public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, String appId, InitCallback callback) {
        if (appId == null || appId.isEmpty()) {
            callback.fail(4000, "empty appId");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
