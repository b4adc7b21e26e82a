/*
 * Interstitial callbacks: the video ones plus an onAdLoaded without a view.
 */
package com.yk.e.callBack;

public interface MainInterstitialAdCallBack extends MainVideoAdCallBack {
    void onAdLoaded();
}
