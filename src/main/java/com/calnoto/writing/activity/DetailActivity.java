/*
 * Opens the URI from the launching Intent in a full-screen WebView under a title bar, and routes
 * Back through the page history.
 */
package com.calnoto.writing.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.writing.ui.BaseActivity;

import com.calnoto.writing.R;

/**
 * Shows the web page of the Intent's data under the "title" extra: dictionary entries, articles
 * and stroke-order notices.
 */
public class DetailActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_detail);
        String title = getIntent().getStringExtra("title");
        // A null extra gives an empty title instead of a null one.
        initTitleBar(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.fullWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no data nothing loads, and the view stays blank.
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView history, and only closes the activity when there is
        // none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
