package com.yk.e.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Downloads an image through DownloadRequest and decodes it; the callback gets null when that
 * failed.
 */
public final class ImageLoader {

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    public void load(Context context, String url, final Callback callback) {
        DownloadRequest request = ApkDownloader.newRequest(url);
        request.setCallback(new DownloadRequest.DownloadCallback() {
            @Override
            public void onDownloaded(String filePath) {
                callback.onLoaded(BitmapFactory.decodeFile(filePath));
            }
        });
        request.start(context);
    }
}
