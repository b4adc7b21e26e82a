/*
 * Static helpers with no shared state. The MD5 text feeds DownloadRequest's cache names, and
 * isApkDownloaded checks the same path that a download writes.
 */
package com.yk.e.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtil {

    /**
     * The lower-case hex MD5 of the text.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte digestByte : digest) {
                // Or-ing 0x100 forces three hex digits, so substring(1, 3) keeps a leading zero:
                // byte 0x0A gives "10a" and then "0a", and byte -1 masks to 0xFF, giving "1ff" and
                // then "ff".
                builder.append(Integer.toHexString((digestByte & 0x0FF) | 0x100).substring(1, 3));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this path is not expected
            // in practice.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // A null intent, for a package that is missing or has no launcher activity, leaves this a
        // no-op.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isApkDownloaded(Context context, String apkUrl) {
        return new File(DownloadRequest.getFilePath(context, apkUrl)).exists();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
