package com.yk.e.loader.banner;

import android.app.Activity;

import com.yk.ad.view.BaseAd;
import com.yk.e.callBack.MainBannerCallBack;

/**
 * Base for banner ads: load builds the banner and reports through the callback.
 */
public abstract class BannerAdLoader extends BaseAd {

    public abstract void load(Activity activity, int expressWidth, int expressHeight, MainBannerCallBack callBack);

}
