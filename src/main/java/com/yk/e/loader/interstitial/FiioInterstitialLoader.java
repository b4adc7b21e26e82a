/*
 * Loads the SDK's own ad view to fill its parent and reports readiness without handing out a view.
 * show later places that view in a new full-screen dialog on the saved activity.
 */
package com.yk.e.loader.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.loader.FiioAdView;

/**
 * Shows the own ad full screen in a dialog.
 */
public final class FiioInterstitialLoader extends InterstitialAdLoader {

    @Override
    public void load(Activity activity, final MainInterstitialAdCallBack callBack) {
        this.activity = activity;
        adView = new FiioAdView(activity, this, callBack);
        adView.load(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new Runnable() {
            @Override
            public void run() {
                callBack.onAdLoaded();
            }
        });
    }

    /**
     * Needs load to have run first, since it uses the saved activity and view; each call builds a
     * fresh dialog.
     */
    @Override
    public void show() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        adView.dialog = dialog;
        dialog.show();
    }

    Activity activity;
    FiioAdView adView;

}
