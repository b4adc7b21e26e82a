/*
 * Android service that installs an APK, either after downloading it from a URL or from a file
 * already on disk, chosen by the extras on the start intent. startApkInstall is the helper that
 * starts it with an "apkUrl" extra.
 */
package com.yk.e.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.yk.e.util.ApkDownloader;
import com.yk.e.util.ApkInstaller;
import com.yk.e.util.DownloadRequest;
import com.yk.e.util.LogUtil;
import com.yk.e.util.ResourceUtil;

import java.io.File;

public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // An "apkUrl" extra wins over "downloadFilePath" when both are present.
            if (intent.hasExtra("apkUrl")) {
                DownloadRequest request = ApkDownloader.newRequest(intent.getStringExtra("apkUrl"));
                request.setCallback(new DownloadRequest.DownloadCallback() {
                    @Override
                    public void onDownloaded(String filePath) {
                        // The file is checked after download; an empty path or missing file shows
                        // a failure toast instead of installing.
                        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
                            ApkInstaller.install(MainService.this,filePath);
                        }else {
                            Toast.makeText(MainService.this, ResourceUtil.getString(MainService.this, "main_downLoad_fail"), Toast.LENGTH_LONG).show();
                        }
                    }
                });
                request.start(MainService.this);
            }else if (intent.hasExtra("downloadFilePath")) {
                String downloadFilePath = intent.getStringExtra("downloadFilePath");
                // Unlike the download branch, a missing file here is ignored without any message.
                if (!TextUtils.isEmpty(downloadFilePath) && new File(downloadFilePath).exists()){
                    ApkInstaller.install(MainService.this,downloadFilePath);
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startApkInstall(Context context, String apkUrl) {
        try {
            Intent intent = new Intent(context, MainService.class);
            intent.putExtra("apkUrl", apkUrl);
            context.startService(intent);
        } catch (Exception e) {
            // Exceptions from startService are logged and not passed to the caller.
            LogUtil.logError(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
