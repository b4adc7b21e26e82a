package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the com.kwad ad network SDK's entry: keeps the app id and gives the loader.
 */
public final class KsAdSDK {

    static String appId;
    static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, String appId) {
        KsAdSDK.appId = appId;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
