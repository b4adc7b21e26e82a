/*
 * Fills a detail page from the AdRecord stored in ApkDownloader.adRecords under the intent's adID:
 * name, summary, and a logo loaded in the background. The download button is wired whatever the
 * lookup finds, and each click hands the intent's apkUrl to MainService.
 */
package com.yk.e.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yk.e.c.AdRecord;
import com.yk.e.service.MainService;
import com.yk.e.util.ApkDownloader;
import com.yk.e.util.ImageLoader;
import com.yk.e.util.ResourceUtil;

/**
 * Shows the app of the ad recorded under the intent's adID; its download button installs the
 * intent's apkUrl through MainService.
 */
public class AppDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "main_layout_app_detail"));
        // get, not remove, so the record stays for later lookups. With no record the text and logo
        // keep what the layout gives, but the button below still works.
        AdRecord adRecord = ApkDownloader.adRecords.get(getIntent().getStringExtra("adID"));
        if (adRecord != null) {
            ((TextView) findViewById(ResourceUtil.getId(this, "main_txt_name"))).setText(adRecord.adInfo.name);
            ((TextView) findViewById(ResourceUtil.getId(this, "main_txt_summary"))).setText(adRecord.adInfo.summary);
            final ImageView logo = findViewById(ResourceUtil.getId(this, "main_img_logo"));
            new ImageLoader().load(this, adRecord.adInfo.logoUrl, new ImageLoader.Callback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    logo.setImageBitmap(bitmap);
                }
            });
        }
        // Read once here and captured by the listener; every click starts another install with the
        // same URL.
        final String apkUrl = getIntent().getStringExtra("apkUrl");
        findViewById(ResourceUtil.getId(this, "main_btn_download")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainService.startApkInstall(AppDetailActivity.this, apkUrl);
            }
        });
    }
}
