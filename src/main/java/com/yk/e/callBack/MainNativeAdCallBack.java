/*
 * Native callbacks: the video ones plus onAdLoaded with the view.
 */
package com.yk.e.callBack;

import android.view.View;

public interface MainNativeAdCallBack extends MainVideoAdCallBack {
    void onAdLoaded(View adView);
}
