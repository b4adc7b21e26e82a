package com.yk.e.loader.interstitial;

import android.app.Activity;

import com.yk.ad.view.BaseAd;
import com.yk.e.callBack.MainInterstitialAdCallBack;

/**
 * Base for interstitial ads: load prepares an ad and reports through the callback, show shows it.
 */
public abstract class InterstitialAdLoader extends BaseAd {

    public abstract void load(Activity activity, MainInterstitialAdCallBack callBack);

    public abstract void show();

}
