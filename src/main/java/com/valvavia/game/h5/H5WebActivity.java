/*
 * Shows a full-screen WebView with JavaScript enabled and loads a page into it from the starting
 * intent and again from each later intent. Both onCreate and onNewIntent go through loadPage,
 * which sets the title from the "title" extra and loads the "url" extra.
 */
package com.valvavia.game.h5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 应用内 H5 页面。
 * 以全屏 WebView 加载 intent 中的 "url"，并以 "title" 作为页面标题。
 */
public class H5WebActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        loadPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        loadPage(intent);
    }

    private void loadPage(Intent intent) {
        setTitle(intent.getStringExtra("title"));
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
