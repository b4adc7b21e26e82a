/*
 * Starts an ACTION_VIEW intent on a file URI with the APK MIME type; the new-task flag lets a
 * non-activity context start it.
 */
package com.yk.e.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class ApkInstaller {

    /**
     * Opens the system installer on a downloaded APK.
     */
    public static void install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
