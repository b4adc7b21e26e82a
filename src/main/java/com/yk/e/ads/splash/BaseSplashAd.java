package com.yk.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.yk.ad.view.BaseAd;
import com.yk.e.callBack.MainSplashAdCallBack;

/**
 * Base for splash ads that render into a caller-supplied container and report through
 * MainSplashAdCallBack.
 */
public abstract class BaseSplashAd extends BaseAd {

    /**
     * 加载开屏广告.
     * @param activity activity
     * @param container container
     * @param callBack callBack
     */
    public abstract void loadAd(Activity activity, ViewGroup container, MainSplashAdCallBack callBack);

}
