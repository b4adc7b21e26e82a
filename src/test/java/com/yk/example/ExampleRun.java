/*
 * Each step pumps real time after a show, because results produced off the main thread only run
 * once the main looper is idled again. A single idle would not give them that time. For fiio, the
 * reward player and the interstitial dialog are clicked by hand, since their content sits in a
 * started activity and a dialog rather than in the container. The ks platform gets no banner.
 * After the loop the signature query runs, and the server is stopped last.
 */
package com.yk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.yk.e.activity.AppDetailActivity;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.service.MainService;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.ResourceUtil;
import com.yk.stub.AdServer;
import com.yk.stub.SignatureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import ms.bd.c.Pgl.w0;

/**
 * The example: ExampleActivity, under Robolectric, against the stand-in ad server. Robolectric plays
 * the device: it makes the window visible, gives the video's surface and media info, follows the
 * own ads' clicks to the pages and the install service, and binds the remote signature service.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer();
        String video = DownloadRequest.getFilePath(app, server.url() + "/files/ad.mp4");
        // Media info must be registered for the cached video path before any reward plays, so
        // ShadowMediaPlayer can prepare the 1000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ExampleActivity host = Robolectric.buildActivity(ExampleActivity.class, new Intent().putExtra("server", server.url())).setup().get();
        // The window is made visible because FiioAdTest shows that a splash in a hidden window
        // does not report onAdShow.
        host.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        for (String platform : new String[]{"fiio", "gdt", "tt", "ks"}) {
            host.showSplash("splash_" + platform);
            pump(5000);
            // After showSplash clears the container, the splash is its only child.
            click(host.container.getChildAt(0));
            host.showRewardVideo("reward_" + platform);
            pump(500);
            if (platform.equals("fiio")) {
                // For fiio the reward plays in RewardVideoActivity, which Robolectric only records
                // as started. The player is built from that intent, and destroying it closes the
                // ad.
                ActivityController<RewardVideoActivity> player = Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
                click(content(player.get()));
                player.destroy();
            }
            host.showInterstitial("interstitial_" + platform);
            pump(500);
            if (platform.equals("fiio")) {
                // The fiio interstitial sits in a dialog; the root of its content is clicked.
                click(content(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            }
            if (!platform.equals("ks")) {
                host.showBanner("banner_" + platform);
                pump(500);
                // The printer appends the banner view, so it is the last child.
                click(host.container.getChildAt(host.container.getChildCount() - 1));
            }
            host.showNative("native_" + platform);
            pump(500);
            click(host.container.getChildAt(host.container.getChildCount() - 1));
        }
        System.out.println("signature query: " + querySignature());
        System.out.println("the server recorded " + server.events.size() + " events and " + server.reports.size() + " load results");
        server.stop();
    }

    /**
     * Gives the ad's video its surface, lets it play, then clicks the ad and follows the page that
     * the click opens; the app detail page's download button starts the install service.
     */
    void click(View ad) throws Exception {
        giveSurfaces(ad);
        // Two seconds of looper time let a video play through before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pump(200);
        ad.performClick();
        pump(1500);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A click that opens no activity ends here.
        if (intent == null) {
            return;
        }
        System.out.println("the click opens " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        // The page class is loaded by name from the intent, so web pages and app detail pages are
        // both built the same way.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        if (page instanceof AppDetailActivity) {
            page.findViewById(ResourceUtil.getId(page, "main_btn_download")).performClick();
            // The download button only requests MainService, so the service is created and started
            // here for the download and installer launch to happen.
            Robolectric.buildService(MainService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            pump(1000);
            System.out.println("the install service opens " + shadowOf(app).getNextStartedActivity());
        }
    }

    static View content(Activity activity) {
        return content(activity.getWindow().getDecorView());
    }

    static View content(View window) {
        return ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Walks the view tree depth first and gives every TextureView that has a listener a 320x240
     * surface, since Robolectric creates none.
     */
    static void giveSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            giveSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    String querySignature() throws Exception {
        ComponentName component = new ComponentName("", "");
        // Same binding setup as SignatureQueryTest. bindService resolves to a SignatureService and
        // connects immediately.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("").setComponent(component), component, new SignatureService(""));
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        String[] signature = new String[1];
        Thread query = new Thread(() -> signature[0] = new w0(app).a(answer -> System.out.println("signature callback: " + answer)));
        query.start();
        // join waits up to ten seconds. If the query has not finished by then, null is returned
        // and printed.
        query.join(10000);
        return signature[0];
    }

    /**
     * Runs the main looper for the given real time.
     */
    static void pump(long millis) throws InterruptedException {
        // Each turn gives the looper 10 ms of clock and sleeps 10 ms of real time, so pump(500)
        // makes at most about 50 turns. That advances the looper clock by up to roughly 500 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
