/*
 * Cache file names come from getFilePath, which SignUtil.isApkDownloaded also uses, so both agree
 * on where a url's file lives. start fetches into a .part file, renames it once it is complete and
 * posts the path to the callback. copy is shared with HttpReporter.
 */
package com.yk.e.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a url into the cache folder off the main thread; a file already there is not fetched
 * again. The callback gets the file's path on the main looper, where no file stands when it failed.
 */
public final class DownloadRequest {

    public interface DownloadCallback {
        void onDownloaded(String filePath);
    }

    final String url;
    DownloadCallback callback;

    DownloadRequest(String url) {
        this.url = url;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public static String getFilePath(Context context, String url) {
        String name = SignUtil.sign(url);
        int dot = url.lastIndexOf('.');
        if (dot > url.lastIndexOf('/')) {
            name += url.substring(dot);
        }
        return new File(context.getCacheDir(), name).getPath();
    }

    public void start(Context context) {
        final File file = new File(getFilePath(context, url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing goes to the .part file, which is renamed only after copy finishes, so
                // the final name never holds a partial download from here. A failure deletes the
                // part, yet the callback still runs.
                if (!file.exists()) {
                    File part = new File(file.getPath() + ".part");
                    try {
                        try (InputStream in = new URL(url).openStream();
                             OutputStream out = new FileOutputStream(part)) {
                            copy(in, out);
                        }
                        part.renameTo(file);
                    } catch (IOException e) {
                        part.delete();
                        LogUtil.logError(e);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback field is read only when this runs on the main looper.
                        if (callback != null) {
                            callback.onDownloaded(file.getPath());
                        }
                    }
                });
            }
        }).start();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
