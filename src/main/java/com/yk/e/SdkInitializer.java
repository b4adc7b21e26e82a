package com.yk.e;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Initialises the ad networks' SDKs with the app id that the placement's config gives.
 */
public final class SdkInitializer {

    public static void initGdt(Context context, String appId) {
        GDTAdSdk.init(context, appId);
    }

    public static void initKuaishou(Context context, String appId) {
        KsAdSDK.init(context, appId);
    }

    public static void initTouTiao(Context context, String appId, TTAdSdk.InitCallback callback) {
        TTAdSdk.init(context, appId, callback);
    }
}
