package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the com.qq.e ad network SDK's entry: keeps the app id it is initialised with.
 */
public final class GDTAdSdk {

    static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
