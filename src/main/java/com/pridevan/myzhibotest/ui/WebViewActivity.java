/*
 * Inflates a layout holding one WebView and loads the "url" extra into it with the WebView's
 * default settings.
 */
package com.pridevan.myzhibotest.ui;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevan.myzhibotest.R;

/**
 * Shows the page given in the "url" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView webView = findViewById(R.id.web_view);
        // The page is loaded only here, and onNewIntent is not overridden, so a new intent to a
        // running instance does not change the page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
