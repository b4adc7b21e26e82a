/*
 * Loads the intent's url into the WebView of main_layout_web.
 */
package com.yk.e.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yk.e.util.ResourceUtil;

/**
 * Shows an ad's web page, the intent's url.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayout(this, "main_layout_web"));
        WebView webView = findViewById(ResourceUtil.getId(this, "main_webview"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
