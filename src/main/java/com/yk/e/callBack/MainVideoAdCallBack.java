package com.yk.e.callBack;

/**
 * The callbacks of an ad type whose ad may be a video.
 */
public interface MainVideoAdCallBack extends MainAdCallBack {
    void onAdVideoStart();

    void onAdVideoComplete();
}
