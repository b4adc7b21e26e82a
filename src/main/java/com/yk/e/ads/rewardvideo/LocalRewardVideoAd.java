/*
 * Prepares a self-served reward video. loadAd fails at once when the advertised app is already
 * installed. Otherwise it gets the video file onto disk and reports onAdVideoCache, or, when
 * playOnline is set and no file is cached, reports it without downloading. showAd registers an
 * AdRecord under the ad id in ApkDownloader.rewardVideoAdRecords and starts RewardVideoActivity
 * with that id in its "adID" extra. The id is the only link between this object and the activity.
 */
package com.yk.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Intent;

import com.yk.e.util.ResourceUtil;
import com.yk.e.util.SignUtil;
import com.yk.e.util.LogUtil;
import com.yk.e.activity.RewardVideoActivity;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.c.AdRecord;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.DownloadRequest;

import java.io.File;

public final class LocalRewardVideoAd extends BaseRewardVideoAd {

    @Override
    public void loadAd(Activity activity, int orientation, MainRewardVideoAdCallBack callBack) {
        this.activity = activity;
        this.orientation = orientation;
        this.callBack = callBack;
        try {
            // This check runs first, before any file or download work. Its failure text is a
            // literal string, not a resource lookup.
            if (SignUtil.isAppInstalled(activity, adInfo.packageName)) {
                this.callBack.onAdFail("ad app has installed");
                return;
            }
            // The cache path is derived from the video URL, so the same URL always maps to the
            // same file checked here.
            String filePath = DownloadRequest.getFilePath(this.activity, adInfo.videoUrl);
            File file = new File(filePath);
            // The download is skipped only when the file is missing and playOnline is true. An
            // existing file still goes through the download request, and onDownloaded then decides
            // by the path it is given.
            if (!file.exists() && playOnline) {
                LogUtil.log("zhazha", "视频文件不存在,而且选择了在线播放");
                loading = false;
                if (this.callBack != null) {
                    this.callBack.onAdVideoCache();
                }
                // lastCacheTime holds, in milliseconds, when the video was last reported as
                // available.
                lastCacheTime = System.currentTimeMillis();
                return;
            }
            DownloadRequest request = ApkDownloader.newRequest(adInfo.videoUrl);
            request.setCallback(new DownloadRequest.DownloadCallback() {
                @Override
                public void onDownloaded(String videoPath) {
                    loading = false;
                    File videoFile = new File(videoPath);
                    // Success depends only on whether the returned path exists on disk. A missing
                    // file becomes onAdFail with the main_load_data_fail string.
                    if (videoFile.exists()) {
                        if (LocalRewardVideoAd.this.callBack != null) {
                            LocalRewardVideoAd.this.callBack.onAdVideoCache();
                        }
                        lastCacheTime = System.currentTimeMillis();
                    } else {
                        if (LocalRewardVideoAd.this.callBack != null) {
                            LocalRewardVideoAd.this.callBack.onAdFail(ResourceUtil.getString(LocalRewardVideoAd.this.activity, "main_load_data_fail"));
                        }
                    }
                }
            });
            request.start(this.activity);
        } catch (Exception e) {
            LogUtil.logError(e);
            if (this.callBack != null) {
                this.callBack.onAdFail(ResourceUtil.getString(this.activity, "main_load_data_fail"));
            }
        }
    }

    @Override
    public void showAd() {
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        // The record carries the ad, the placement, the orientation and the callback, so the
        // activity can report events back to the original caller.
        AdRecord adRecord = new AdRecord(adInfo, adPlcId, orientation, callBack);
        ApkDownloader.rewardVideoAdRecords.put(adInfo.adId, adRecord);
        intent.putExtra("adID", adInfo.adId);
        // The activity is started with FLAG_ACTIVITY_NEW_TASK. showAd does not check whether
        // loadAd finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public int orientation;
    long lastCacheTime;
    boolean loading = false, playOnline = false;
    Activity activity;
    MainRewardVideoAdCallBack callBack;

}
