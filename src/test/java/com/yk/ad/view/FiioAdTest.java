/*
 * Runs the fiio placements end to end under Robolectric through the AdTestBase fixture. Each test
 * builds an ad with a callback from recorder and waits until the expected entry appears in calls.
 * It then checks the exact order of the calls, plus any activity or service intents the ad starts.
 * Server answers come from the base class's server, and a test can edit its placements JSON before
 * loading to change what an ad receives.
 */
package com.yk.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.yk.e.activity.AppDetailActivity;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.activity.WebActivity;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.service.MainService;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class FiioAdTest extends AdTestBase {

    @Test
    public void splashShowsCountsDownAndItsClickOpensTheWebPage() throws Exception {
        new SplashAd(activity, "splash_fiio", container, recorder(MainSplashAdCallBack.class)).loadAd();
        // waitForCall returns once the named call is recorded. The splash reaches onAdComplete and
        // onAdClose with no input, so its countdown runs out by itself within the wait.
        waitForCall("onAdClose");
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdComplete", "onAdClose"), calls);
        // The splash view is still the container's first child after closing, so its click can be
        // checked. It must open WebActivity with the page URL that the server's placement carries.
        container.getChildAt(0).performClick();
        Intent web = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/files/page.html", web.getStringExtra("url"));
    }

    @Test
    public void splashIsNotShownWhileItsWindowIsHidden() throws Exception {
        // Marks the whole app window invisible, then idles the main looper so the change is
        // delivered before the ad loads.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(false);
        shadowOf(Looper.getMainLooper()).idle();
        new SplashAd(activity, "splash_fiio", container, recorder(MainSplashAdCallBack.class)).loadAd();
        // One child in the container shows that the splash view was added, even though it has not
        // been reported as shown.
        waitFor(() -> container.getChildCount() == 1);
        View splash = container.getChildAt(0);
        // GONE sent to the splash view keeps it hidden. The wait then lasts until its image has a
        // background, so the picture is in place and only the visibility keeps onAdShow back.
        splash.dispatchWindowVisibilityChanged(View.GONE);
        waitFor(() -> splash.findViewById(ResourceUtil.getId(activity, "main_img_splash")).getBackground() != null);
        assertFalse(calls.contains("onAdShow"));
        // Turning the view visible releases onAdShow synchronously; the assertion follows with no
        // wait.
        splash.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(List.of("onAdLoaded", "onAdShow"), calls);
    }

    @Test
    public void rewardVideoPlaysAndTheServerConfirmsTheReward() throws Exception {
        RewardVideoAd ad = new RewardVideoAd(activity, "reward_fiio", recorder(MainRewardVideoAdCallBack.class));
        // User id and extra message come back inside the reward payload expected below.
        ad.setUserID("user-1");
        ad.setExtraMsg("gold");
        ad.loadAd();
        waitForCall("onAdVideoCache");
        // showAd is called only after the cache callback has arrived.
        ad.showAd();
        // The player reads the video from the download path for the ad's URL. Registering media
        // info for that path (1000 ms long, no preparation delay) lets ShadowMediaPlayer prepare
        // and play it.
        String videoPath = DownloadRequest.getFilePath(activity, server.url() + "/files/ad.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // showAd only requests RewardVideoActivity, and Robolectric merely records the start. The
        // test therefore builds the player from the recorded intent.
        ActivityController<RewardVideoActivity> player = Robolectric.buildActivity(RewardVideoActivity.class, nextStartedActivity()).setup();
        TextureView textureView = (TextureView) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric never creates a surface for a TextureView, so the player's listener is
        // called by hand with a 320x240 one.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        // Two seconds of looper time cover the 1000 ms clip, so playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The recorder logs the reward as onReward= plus the JSON. The expected string must keep
        // the field order adID, userID, extra, rewarded.
        String reward = "onReward=" + new JSONObject().put("adID", "fiio-reward").put("userID", "user-1").put("extra", "gold").put("rewarded", true);
        waitForCall(reward);
        // Destroying the player closes the ad. Here onAdClose comes after the reward, while in
        // NetworkAdTest the reward arrives after onAdClose.
        player.destroy();
        assertEquals(List.of("onAdVideoCache", "onAdShow", "onAdVideoComplete", reward, "onAdClose"), calls);
    }

    @Test
    public void aVideoThatCannotBeDownloadedFailsTheRewardVideo() throws Exception {
        // Copies reward_fiio through a string round trip, so the original placement is left
        // untouched. The copy goes under a new name with a video URL that cannot be downloaded.
        server.placements.put("reward_lost", new JSONObject(server.placements.getJSONObject("reward_fiio").toString())
                .put("videoUrl", server.url() + "/files/lost.mp4"));
        new RewardVideoAd(activity, "reward_lost", recorder(MainRewardVideoAdCallBack.class)).loadAd();
        // The failed download ends the load through onAdFail with this message.
        waitForCall("onAdFail=广告数据加载失败");
    }

    @Test
    public void webPageShowsTheUrl() {
        Intent intent = new Intent().putExtra("adID", "fiio-splash").putExtra("url", "http://127.0.0.1/page.html");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity's content view is a layout whose first child is the WebView; this cast chain
        // depends on that layout.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The WebView shadow records the URL last passed to it for loading.
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void bannerClickOpensTheAppDetailWhoseButtonStartsTheInstall() throws Exception {
        BannerAdView banner = new BannerAdView(activity, "banner_fiio", recorder(MainBannerCallBack.class));
        // The 320x100 express size is given before loadAd.
        banner.setExpressWH(320, 100);
        banner.loadAd();
        waitForCall("onAdLoaded");
        // views holds the view the recorder captured. It is attached to the container before the
        // click, as a host app would do.
        container.addView(views.get(0));
        views.get(0).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppDetailActivity page = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Child indices follow AppDetailActivity's layout: index 1 shows the app name from the
        // server, and index 3 is the button that starts the install.
        assertEquals("Demo App", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(3).performClick();
        // The button starts MainService instead of downloading itself; the service intent carries
        // the APK URL.
        Intent install = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MainService.class.getName(), install.getComponent().getClassName());
        assertEquals(server.url() + "/files/app.apk", install.getStringExtra("apkUrl"));
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick"), calls);
    }

    @Test
    public void installServiceDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // startApkInstall only requests the service. Robolectric records that intent, and the test
        // builds and starts the service from it.
        MainService.startApkInstall(app, server.url() + "/files/app.apk");
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        // The download finishes asynchronously, so the test waits until the installer activity has
        // been requested.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = nextStartedActivity();
        // The installer intent carries the APK MIME type and points at the saved file, whose size
        // must equal the 147 bytes the server serves.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(installer.getData().getPath());
        assertEquals(147, apk.length());
        // A second start carrying only downloadFilePath must open the installer again for the same
        // file URI.
        Robolectric.buildService(MainService.class, new Intent().putExtra("downloadFilePath", apk.getPath())).create().startCommand(0, 2);
        assertEquals(installer.getData(), nextStartedActivity().getData());
    }
}
