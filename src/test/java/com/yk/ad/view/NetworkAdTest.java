/*
 * Loads each ad type from the gdt, tt and ks placements and checks that the SDK's wrappers turn
 * each network's events into Main*CallBack calls in a fixed order. Each loop turn clears calls,
 * and the container where it is used, so an assertion sees only that platform's calls. The
 * platform name is passed as the assertion message, so a failure names the network.
 */
package com.yk.ad.view;

import static org.junit.Assert.assertEquals;

import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;

import org.junit.Test;

import java.util.List;

public class NetworkAdTest extends AdTestBase {

    @Test
    public void splashOnEachNetworkShowsInTheContainerAndCloses() throws Exception {
        for (String platform : List.of("gdt", "tt", "ks")) {
            calls.clear();
            container.removeAllViews();
            new SplashAd(activity, "splash_" + platform, container, recorder(MainSplashAdCallBack.class)).loadAd();
            waitForCall("onAdClose");
            // Exactly one child means the network's splash view was placed in the container once.
            assertEquals(platform, 1, container.getChildCount());
            // Only the last three calls are compared; whatever comes before onAdShow is left
            // unchecked.
            assertEquals(platform, List.of("onAdShow", "onAdComplete", "onAdClose"), calls.subList(calls.size() - 3, calls.size()));
        }
    }

    @Test
    public void rewardVideoOnEachNetworkShowsFromItsCacheCallbackAndIsRewardedByTheServer() throws Exception {
        for (String platform : List.of("gdt", "tt", "ks")) {
            calls.clear();
            RewardVideoAd[] ad = new RewardVideoAd[1];
            ad[0] = new RewardVideoAd(activity, "reward_" + platform,
                    recorder(MainRewardVideoAdCallBack.class, "onAdVideoCache", () -> ad[0].showAd()));
            ad[0].setUserID("user-2");
            ad[0].loadAd();
            // On these networks the reward call comes last, after onAdClose, so the wait is for it
            // rather than for close.
            waitFor(() -> calls.stream().anyMatch(call -> call.startsWith("onReward=")));
            // Without setExtraMsg the extra field is an empty string, and adID is the platform
            // name followed by -reward.
            String reward = "onReward={\"adID\":\"" + platform + "-reward\",\"userID\":\"user-2\",\"extra\":\"\",\"rewarded\":true}";
            assertEquals(platform, List.of("onAdVideoCache", "onAdShow", "onAdVideoComplete", "onAdClose", reward), calls);
        }
        calls.clear();
        // Blanking thirdAppID makes the tt SDK init fail. Its code and message reach onAdFail as
        // code=...,msg=....
        server.placements.getJSONObject("reward_tt").put("thirdAppID", "");
        new RewardVideoAd(activity, "reward_tt", recorder(MainRewardVideoAdCallBack.class)).loadAd();
        waitForCall("onAdFail=code=4000,msg=empty appId");
    }

    @Test
    public void gdtInterstitialIsFullScreenOnlyWhenTheConfigSaysSo() throws Exception {
        InterstitialAdView full = new InterstitialAdView(activity, "interstitial_gdt", recorder(MainInterstitialAdCallBack.class));
        full.loadAd();
        waitForCall("onAdLoaded");
        full.showAd();
        // With the placement as served, the interstitial is full screen and adds video start and
        // complete calls. showAd has finished all of them before returning, since the assertion
        // follows directly.
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdVideoStart", "onAdVideoComplete", "onAdClose"), calls);

        calls.clear();
        // fullScreen 0 switches to the windowed interstitial, which gives no video calls.
        server.placements.getJSONObject("interstitial_gdt").put("fullScreen", 0);
        InterstitialAdView window = new InterstitialAdView(activity, "interstitial_gdt", recorder(MainInterstitialAdCallBack.class));
        window.loadAd();
        waitForCall("onAdLoaded");
        window.showAd();
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClose"), calls);
    }

    @Test
    public void nativeAdGivesAViewThatReportsShowAndClick() throws Exception {
        NativeAdView nativeAd = new NativeAdView(activity, "native_ks", recorder(MainNativeAdCallBack.class));
        nativeAd.setExpressWH(320, 200);
        nativeAd.loadAd();
        waitForCall("onAdLoaded");
        container.addView(views.get(0));
        views.get(0).performClick();
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick"), calls);
        // The width given to setExpressWH ends up as the view's layout width.
        assertEquals(320, views.get(0).getLayoutParams().width);
    }
}
