/*
 * The constructor inflates the layout into this view and wires two click paths: the close text and
 * the view as a whole. load sizes the view and fetches the image; onLoaded runs only for a
 * non-null bitmap. Any video is downloaded at the same time and plays only if its file exists.
 * onAdShow fires on attach to a window, and close stops the player before detaching. Video start
 * and end reach only a MainVideoAdCallBack, which MainBannerCallBack is not, so banners never get
 * them.
 */
package com.yk.e.loader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yk.ad.view.BaseAd;
import com.yk.e.ads.splash.SplashAdController;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainVideoAdCallBack;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.ImageLoader;
import com.yk.e.util.ResourceUtil;
import com.yk.e.util.VideoPlayer;

import java.io.File;

/**
 * The view of an own ("fiio") banner, interstitial or native ad, on main_layout_splash: the image,
 * the video where the ad has one, and a close mark. Show, click, close and the video's start and
 * end go to the ad view's callback; a click opens the ad's target as the splash does.
 */
public final class FiioAdView extends LinearLayout {

    final Activity activity;
    /**
     * Supplies adInfo and adPlcId for the image, video and click target.
     */
    final BaseAd ad;
    final MainAdCallBack callBack;
    final ImageView imageView;
    final TextureView textureView;
    final VideoPlayer videoPlayer;
    /**
     * The interstitial's dialog, which close dismisses.
     */
    public Dialog dialog;

    public FiioAdView(final Activity activity, final BaseAd ad, final MainAdCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.ad = ad;
        this.callBack = callBack;
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below find them.
        LayoutInflater.from(activity).inflate(ResourceUtil.getLayout(activity, "main_layout_splash"), this);
        imageView = findViewById(ResourceUtil.getId(activity, "main_img_splash"));
        textureView = findViewById(ResourceUtil.getId(activity, "main_textureview_splash"));
        TextView closeText = findViewById(ResourceUtil.getId(activity, "main_txt_skip"));
        // The splash layout's skip text is reused as an always-visible close label.
        closeText.setText(ResourceUtil.getString(activity, "main_close"));
        closeText.setVisibility(View.VISIBLE);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        // The close text has its own listener and consumes its own taps, so a tap on it closes
        // instead of counting as a click.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onAdClick();
                SplashAdController.openAdTarget(activity, ad.adInfo, ad.adPlcId);
            }
        });
        videoPlayer = new VideoPlayer(activity);
    }

    /**
     * Loads the image, then runs onLoaded; the video, where the ad has one, plays once it is
     * downloaded.
     */
    public void load(int width, int height, final Runnable onLoaded) {
        // The size is set before the image arrives, so the view keeps its slot while loading.
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        new ImageLoader().load(activity, ad.adInfo.imgUrl, new ImageLoader.Callback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // On a null bitmap the host gets onAdFail and onLoaded never runs.
                if (bitmap == null) {
                    callBack.onAdFail(ResourceUtil.getString(activity, "main_load_data_fail"));
                    return;
                }
                imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
                onLoaded.run();
            }
        });
        // The video download runs alongside the image load and does not depend on its result.
        if (!TextUtils.isEmpty(ad.adInfo.videoUrl)) {
            DownloadRequest request = ApkDownloader.newRequest(ad.adInfo.videoUrl);
            request.setCallback(new DownloadRequest.DownloadCallback() {
                @Override
                public void onDownloaded(String videoPath) {
                    // Playback starts only if the file is on disk at the reported path.
                    if (new File(videoPath).exists()) {
                        playVideo(videoPath);
                    }
                }
            });
            request.start(activity);
        }
    }

    void playVideo(final String videoPath) {
        // The texture is shown only once a video file is at hand, so until then the image is what
        // the user sees.
        textureView.setVisibility(View.VISIBLE);
        videoPlayer.prepare(textureView, new VideoPlayer.PlayCallback() {
            @Override
            public void onPrepared() {
                videoPlayer.play(videoPath);
                if (callBack instanceof MainVideoAdCallBack) {
                    ((MainVideoAdCallBack) callBack).onAdVideoStart();
                }
            }

            @Override
            public void onCompleted() {
                if (callBack instanceof MainVideoAdCallBack) {
                    ((MainVideoAdCallBack) callBack).onAdVideoComplete();
                }
            }

            // Playback errors send nothing; the image stays as the ad.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fires each time the view is attached to a window, so re-attaching reports another show.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        callBack.onAdShow();
    }

    void close() {
        // The player stops first. A dialog takes precedence over the parent; with neither, the
        // view stays where it is, but onAdClose still fires.
        videoPlayer.stop();
        if (dialog != null) {
            dialog.dismiss();
        } else if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        callBack.onAdClose();
    }
}
