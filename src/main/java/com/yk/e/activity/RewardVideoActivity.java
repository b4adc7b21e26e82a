/*
 * Takes its AdRecord out of ApkDownloader.rewardVideoAdRecords and sets the screen orientation
 * from it. It then plays the file that DownloadRequest maps to the ad's videoUrl on a full-screen
 * TextureView. Each ending finishes the activity, and onDestroy then reports onAdClose. So a run
 * that found its record gets exactly one close, after complete and reward, after a fail, or when
 * the user leaves.
 */
package com.yk.e.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import com.yk.e.ads.splash.SplashAdController;
import com.yk.e.c.AdRecord;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.ResourceUtil;
import com.yk.e.util.VideoPlayer;

/**
 * Plays an own reward video: the AdRecord that LocalRewardVideoAd leaves under the intent's adID
 * gives the downloaded video, the orientation (1 portrait, else landscape) and the callback that
 * gets show, video complete, reward, click and close.
 */
public class RewardVideoActivity extends Activity {

    AdRecord adRecord;
    VideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove consumes the record, so a second launch with the same adID finds nothing and
        // finishes before building any view.
        adRecord = ApkDownloader.rewardVideoAdRecords.remove(getIntent().getStringExtra("adID"));
        if (adRecord == null) {
            finish();
            return;
        }
        // orientation 1 means portrait; 0 or any other value means landscape.
        setRequestedOrientation(adRecord.orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final MainRewardVideoAdCallBack callBack = adRecord.callBack;
        TextureView textureView = new TextureView(this);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onAdClick();
                // The click is reported before the target opens, as in FiioAdView.
                SplashAdController.openAdTarget(RewardVideoActivity.this, adRecord.adInfo, adRecord.adPlcId);
            }
        });
        setContentView(textureView);
        final String videoPath = DownloadRequest.getFilePath(this, adRecord.adInfo.videoUrl);
        videoPlayer = new VideoPlayer(this);
        videoPlayer.prepare(textureView, new VideoPlayer.PlayCallback() {
            @Override
            public void onPrepared() {
                // onAdShow fires once the player is prepared and playback has been started, not
                // when the activity opens.
                videoPlayer.play(videoPath);
                callBack.onAdShow();
            }

            @Override
            public void onCompleted() {
                // Order is video complete, reward with an empty message, then finish; the close
                // follows from onDestroy.
                callBack.onAdVideoComplete();
                callBack.onReward("");
                finish();
            }

            @Override
            public void onError() {
                // A playback error also finishes, so the host gets onAdFail followed by onAdClose.
                callBack.onAdFail(ResourceUtil.getString(RewardVideoActivity.this, "main_load_data_fail"));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the early-finish path adRecord is null and videoPlayer was never created, so neither
        // stop nor onAdClose runs.
        if (adRecord != null) {
            videoPlayer.stop();
            adRecord.callBack.onAdClose();
        }
    }
}
