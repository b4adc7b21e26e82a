package com.yk.e.loader.nativead;

import android.app.Activity;

import com.yk.ad.view.BaseAd;
import com.yk.e.callBack.MainNativeAdCallBack;

/**
 * Base for native ads: load builds the ad's view and reports through the callback.
 */
public abstract class NativeAdLoader extends BaseAd {

    public abstract void load(Activity activity, int expressWidth, int expressHeight, MainNativeAdCallBack callBack);

}
