/*
 * Host activity that ExampleRun drives through its public show methods. onCreate must run before
 * any of them, because it creates the container they use and inits AdManager with the intent's
 * server address. Each method builds one ad with a proxy callback from printer. Reward videos and
 * interstitials pass a Runnable that calls showAd, and banner and native views reach the container
 * when their callback hands a View over.
 */
package com.yk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.yk.ad.view.BannerAdView;
import com.yk.ad.view.InterstitialAdView;
import com.yk.ad.view.NativeAdView;
import com.yk.ad.view.RewardVideoAd;
import com.yk.ad.view.SplashAd;
import com.yk.e.AdManager;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;

import java.lang.reflect.Proxy;

/**
 * A host app's activity: it inits the SDK with the ad server's address (the intent's "server"),
 * then loads each ad type, shows it once it is ready, and prints every callback that it gets.
 */
public class ExampleActivity extends Activity {

    FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        AdManager.getInstance().init(this, "demo-app", getIntent().getStringExtra("server"));
    }

    public void showSplash(String adPlcId) {
        // Clearing first leaves the new splash as the only child, which ExampleRun reads at index
        // 0.
        container.removeAllViews();
        new SplashAd(this, adPlcId, container, printer(MainSplashAdCallBack.class, adPlcId, null)).loadAd();
    }

    public void showRewardVideo(String adPlcId) {
        // The one-element array lets the callback's lambda call showAd on an ad that is still
        // being constructed.
        RewardVideoAd[] ad = new RewardVideoAd[1];
        ad[0] = new RewardVideoAd(this, adPlcId, printer(MainRewardVideoAdCallBack.class, adPlcId, () -> ad[0].showAd()));
        ad[0].setUserID("demo-user");
        ad[0].setExtraMsg("10 coins");
        ad[0].setOrientation(1);
        ad[0].loadAd();
    }

    public void showInterstitial(String adPlcId) {
        InterstitialAdView[] ad = new InterstitialAdView[1];
        ad[0] = new InterstitialAdView(this, adPlcId, printer(MainInterstitialAdCallBack.class, adPlcId, () -> ad[0].showAd()));
        ad[0].loadAd();
    }

    public void showBanner(String adPlcId) {
        BannerAdView ad = new BannerAdView(this, adPlcId, printer(MainBannerCallBack.class, adPlcId, null));
        // Banner size is 320x100; native uses 320x200 below.
        ad.setExpressWH(320, 100);
        ad.loadAd();
    }

    public void showNative(String adPlcId) {
        NativeAdView ad = new NativeAdView(this, adPlcId, printer(MainNativeAdCallBack.class, adPlcId, null));
        ad.setExpressWH(320, 200);
        ad.loadAd();
    }

    /**
     * A callback that prints each call; a loaded view joins the container, and a ready ad (video
     * cached, interstitial loaded) is shown.
     */
    @SuppressWarnings("unchecked")
    <T> T printer(Class<T> type, String adPlcId, Runnable show) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is printed, even for calls that take more.
            System.out.println(adPlcId + ": " + method.getName() + (args == null ? "" : " " + args[0]));
            // Any View argument is appended, so the newest banner or native view is the
            // container's last child, which is where ExampleRun clicks.
            if (args != null && args[0] instanceof View) {
                container.addView((View) args[0]);
            }
            // onAdVideoCache is the ready signal for reward videos and onAdLoaded for
            // interstitials. Splash, banner and native pass a null show, so they skip this.
            if (show != null && (method.getName().equals("onAdVideoCache") || method.getName().equals("onAdLoaded"))) {
                show.run();
            }
            return null;
        });
    }
}
