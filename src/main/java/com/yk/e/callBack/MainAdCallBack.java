package com.yk.e.callBack;

/**
 * What every ad type tells its host.
 */
public interface MainAdCallBack {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFail(String msg);
}
