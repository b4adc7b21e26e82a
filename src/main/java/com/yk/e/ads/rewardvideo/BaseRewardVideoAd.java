package com.yk.e.ads.rewardvideo;

import android.app.Activity;

import com.yk.ad.view.BaseAd;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

/**
 * Base for reward video ads: loadAd prepares an ad and reports through the callback, showAd plays
 * it.
 */
public abstract class BaseRewardVideoAd extends BaseAd {

    /**
     * 加载激励视频广告.
     * @param activity        activity
     * @param orientation   orientation
     * @param callBack      callBack
     */
    public abstract void loadAd(Activity activity, int orientation, MainRewardVideoAdCallBack callBack);

    /**
     * Plays the ad that loadAd prepared.
     */
    public abstract void showAd();

}
