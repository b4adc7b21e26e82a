/*
 * Runs a self-served splash ad. loadAd inflates SplashLayout, wires the skip label and a click on
 * the whole layout, and returns early when the advertised app is installed. Otherwise it loads the
 * image and either downloads the video before starting the countdown or, with no video URL, starts
 * the countdown at once. startCountdown adds the layout to the container and schedules a Timer.
 * Each tick goes to countdownHandler on the main thread, which lowers the label and, at zero,
 * stops the video and reports complete and close. onAdShow waits for both imageLoaded and
 * windowVisible. Whichever of the three checks sees both flags set fires it and resets them.
 */
package com.yk.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yk.e.AdManager;
import com.yk.e.util.ResourceUtil;
import com.yk.e.util.SignUtil;
import com.yk.e.util.LogUtil;
import com.yk.e.activity.AppDetailActivity;
import com.yk.e.activity.WebActivity;
import com.yk.e.bean.AdRequestInfo;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.c.AdEvent;
import com.yk.e.c.AdRecord;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.ImageLoader;
import com.yk.e.util.VideoPlayer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏广告.
 */
public final class SplashAdController extends BaseSplashAd {

    @Override
    public void loadAd(Activity activity, ViewGroup container, MainSplashAdCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.container = container;
        // SplashLayout inflates main_layout_splash in its constructor, so the findViewById calls
        // below depend on ids in that layout.
        layout = new SplashLayout(this.activity);
        imageView = layout.findViewById(ResourceUtil.getId(this.activity, "main_img_splash"));
        textureView = layout.findViewById(ResourceUtil.getId(this.activity, "main_textureview_splash"));
        skipText = layout.findViewById(ResourceUtil.getId(this.activity, "main_txt_skip"));
        // The skip label has its own listener, so taps on it do not reach the layout's click
        // listener. Skip stops the timer and the video, then reports skipped and closed.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                videoPlayer.stop();
                SplashAdController.this.callBack.onAdSkipped();
                SplashAdController.this.callBack.onAdClose();
            }
        });
        // A tap anywhere else reports the click, stops the countdown and the video, and opens the
        // target. onAdClose is posted to the main thread 1000 ms later rather than sent at once.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SplashAdController.this.callBack != null) {
                    SplashAdController.this.callBack.onAdClick();
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                videoPlayer.stop();
                openAdTarget(SplashAdController.this.activity, adInfo, adPlcId);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashAdController.this.callBack.onAdClose();
                    }
                }, 1000);
            }
        };
        layout.setOnClickListener(listener);
        // The player is created after the listeners that use it. No tap can arrive before the
        // layout is in the container, and by then the player exists.
        videoPlayer = new VideoPlayer(this.activity);
        // Resets the image flag so that a reused controller does not carry a previous load's state
        // into the show gate.
        imageLoaded = false;
        try {
            if (SignUtil.isAppInstalled(this.activity, adInfo.packageName)) {
                onLoadFail(ResourceUtil.getString(this.activity, "ad app has installed"));
                return;
            }
            // Both counters start at countDownTime. The handler lowers remainingSeconds, and
            // totalSeconds minus remainingSeconds gives the seconds elapsed.
            remainingSeconds = totalSeconds = adInfo.countDownTime;
            new ImageLoader().load(this.activity, adInfo.imgUrl, new ImageLoader.Callback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // A null bitmap changes nothing and reports no failure, so the ad can still
                    // run on the video or the countdown alone.
                    if (bitmap != null) {
                        imageView.setBackground(new BitmapDrawable(SplashAdController.this.activity.getResources(), bitmap));
                        imageView.setVisibility(View.VISIBLE);
                        imageLoaded = true;
                        // A countdown that started before the image arrived sent no onAdLoaded.
                        if (countdownTimer != null) SplashAdController.this.callBack.onAdLoaded();
                        if (imageLoaded && windowVisible) {
                            windowVisible = false;
                            imageLoaded = false;
                            SplashAdController.this.callBack.onAdShow();
                        }
                    }
                }
            });
            // With a video URL, the image is hidden when the file is already cached and shown
            // while a download is still needed.
            if (!TextUtils.isEmpty(adInfo.videoUrl)) {
                String videoPath = DownloadRequest.getFilePath(this.activity, adInfo.videoUrl);
                File video = new File(videoPath);
                if (video.exists()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                DownloadRequest request = ApkDownloader.newRequest(adInfo.videoUrl);
                request.setCallback(new DownloadRequest.DownloadCallback() {
                    @Override
                    public void onDownloaded(final String videoPath) {
                        // The layout is added and the countdown starts only when the file is
                        // there. A missing file fails the load.
                        File videoFile = new File(videoPath);
                        if (videoFile.exists()) {
                            // The countdown starts before imageLoaded is set here, so its
                            // onAdLoaded check sees only an image that arrived earlier. Setting
                            // imageLoaded after that lets a ready video count toward the show
                            // gate.
                            startCountdown();
                            imageLoaded = true;
                            if (imageLoaded && windowVisible) {
                                windowVisible = false;
                                imageLoaded = false;
                                SplashAdController.this.callBack.onAdShow();
                            }
                            LogUtil.log("zhazha", "path文件存在 = " + videoPath);
                            textureView.setVisibility(View.VISIBLE);
                            // Playback starts with the local path once the player is prepared.
                            // Completion and errors are ignored, so only the countdown, skip or
                            // click ends the ad.
                            videoPlayer.prepare(textureView, new VideoPlayer.PlayCallback() {
                                @Override
                                public void onPrepared() {
                                    videoPlayer.play(videoPath);
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError() {

                                }
                            });
                        } else {
                            onLoadFail(ResourceUtil.getString(SplashAdController.this.activity, "main_load_data_fail"));
                        }
                    }
                });
                request.start(this.activity);
            } else startCountdown();
        } catch (Exception e) {
            // Any exception during setup, the install check or the request is logged and reported
            // as main_load_fail.
            LogUtil.logError(e);
            onLoadFail(ResourceUtil.getString(this.activity, "main_load_fail"));
        }
    }

    /**
     * Opens a clicked own ad's target; the fiio banner, interstitial and native ads open theirs
     * here too.
     */
    public static void openAdTarget(Activity activity, AdRequestInfo adInfo, String adPlcId) {
        try {
            // type 0 opens clickUrl in WebActivity. Type 1 opens the installed app or the
            // detail page. Type 2 reports an event when the APK is downloaded, otherwise
            // opens webUrl. Other values open nothing.
            switch (adInfo.type) {
                case 0:
                    openWebPage(activity, adInfo, adPlcId, adInfo.clickUrl);
                    break;
                case 1:
                    if (SignUtil.isAppInstalled(activity, adInfo.packageName)) {
                        SignUtil.openApp(activity, adInfo.packageName);
                    } else {
                        Intent intent = new Intent(activity, AppDetailActivity.class);
                        // The AdRecord is registered in ApkDownloader.adRecords under the ad id
                        // before the detail activity starts, and that same id goes in the "adID"
                        // extra.
                        AdRecord adRecord = new AdRecord(adInfo, adPlcId, 1);
                        ApkDownloader.adRecords.put(adInfo.adId, adRecord);
                        intent.putExtra("adID", adInfo.adId);
                        intent.putExtra("apkUrl", adInfo.clickUrl);
                        intent.putExtra("comingType", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    break;
                case 2:
                    if (SignUtil.isApkDownloaded(activity, adInfo.clickUrl)) {
                        // This branch only reports an AdEvent through AdManager; it opens no
                        // screen.
                        AdEvent adInstall = new AdEvent();
                        adInstall.adPlcId = adPlcId;
                        adInstall.eventType = 1;
                        adInstall.adId = adInfo.adId;
                        adInstall.actionType = 7;
                        AdManager.getInstance().report(adInstall);
                    } else {
                        openWebPage(activity, adInfo, adPlcId, adInfo.webUrl);
                    }
                    break;
            }
        } catch (Exception e) {
            // Errors are only logged, and the caller gets no callback about them.
            LogUtil.logError(e);
        }
    }

    /**
     * Registers an AdRecord under the ad id, then starts WebActivity with that id and the URL it
     * is given. Type 0 passes clickUrl, and type 2 passes webUrl.
     */
    static void openWebPage(Activity activity, AdRequestInfo adInfo, String adPlcId, String url) {
        Intent intentOpenUrl = new Intent(activity, WebActivity.class);
        AdRecord adRecord = new AdRecord(adInfo, adPlcId, 1);
        ApkDownloader.adRecords.put(adInfo.adId, adRecord);
        intentOpenUrl.putExtra("adID", adInfo.adId);
        intentOpenUrl.putExtra("url", url);
        intentOpenUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intentOpenUrl);
    }

    void startCountdown() {
        // onAdLoaded is sent here if the image already loaded. A later image sends it on arrival.
        if (imageLoaded) callBack.onAdLoaded();
        container.addView(layout);
        // The cast requires skipText's layout params to be LinearLayout params. The label is
        // widened to the full screen width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) skipText.getLayoutParams();
        params.width = SignUtil.getScreenWidth(activity);
        skipText.setLayoutParams(params);
        skipText.setText(ResourceUtil.getString(activity, "main_skip") + " " + remainingSeconds);
        skipText.setVisibility(View.VISIBLE);
        // Cancels any earlier timer so that a repeated startCountdown never leaves two timers
        // ticking on the same counters.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread. Views are only touched through the
                // handler on the main looper.
                countdownHandler.sendEmptyMessage(1);
            }
        };
        // First tick after one second, then every second. With countDownTime 5, the label goes
        // 5, 4 … 0, and close fires on the sixth tick, about 6 s in.
        countdownTimer.schedule(task, 1000, 1000);
    }

    /**
     * Every load failure goes through here to onAdFail with the given message.
     */
    void onLoadFail(String message) {
        callBack.onAdFail(message);
    }

    Activity activity;
    MainSplashAdCallBack callBack;
    SplashLayout layout;
    ImageView imageView;
    TextureView textureView;
    TextView skipText;
    VideoPlayer videoPlayer;
    /**
     * imageLoaded and windowVisible form the show gate. Whoever sees both true clears both, so
     * each gate opening sends onAdShow once.
     */
    boolean imageLoaded = false, windowVisible = false;
    int totalSeconds, remainingSeconds;
    Handler countdownHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example with total 5: the first tick makes the label 4. On the third tick remaining
            // is 2, and 5 − 2 = 3 sets the label visible again.
            if (remainingSeconds > 0) {
                remainingSeconds--;
                skipText.setText(ResourceUtil.getString(activity, "main_skip") + " " + remainingSeconds);
                if (totalSeconds - remainingSeconds >= 3) {
                    skipText.setVisibility(View.VISIBLE);
                }
            } else {
                // At zero the timer is cancelled first, so no further tick can send onAdComplete
                // or onAdClose a second time.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                videoPlayer.stop();
                callBack.onAdComplete();
                callBack.onAdClose();
            }
            return false;
        }
    });
    Timer countdownTimer;
    ViewGroup container;

    /**
     * SplashLayout is an inner class that reads the controller's activity, callback and flags, so
     * it needs the controller's fields already set.
     */
    final class SplashLayout extends LinearLayout {

        public SplashLayout(Context context) {
            super(context);
            LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(activity, "main_layout_splash"), this);
        }

        @Override
        protected final void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            // Only a window turning visible counts for the show gate.
            windowVisible = visibility == View.VISIBLE;
            // Window visibility can open the show gate, and so can the image or video arriving
            // later; whichever happens last sends onAdShow.
            if (imageLoaded && windowVisible) {
                windowVisible = false;
                imageLoaded = false;
                callBack.onAdShow();
            }
        }

    }

}
