/*
 * Banner callbacks add onAdLoaded, which hands over the view to place.
 */
package com.yk.e.callBack;

import android.view.View;

public interface MainBannerCallBack extends MainAdCallBack {
    void onAdLoaded(View adView);
}
