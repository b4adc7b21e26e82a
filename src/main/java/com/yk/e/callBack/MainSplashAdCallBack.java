/*
 * Splash callbacks add loaded, skipped and complete to the common four.
 */
package com.yk.e.callBack;

public interface MainSplashAdCallBack extends MainAdCallBack {
    void onAdLoaded();

    void onAdSkipped();

    void onAdComplete();
}
