package com.raltenia.yyfixedshots;

import android.os.Bundle;
import android.webkit.WebView;

import com.raltenia.yyfixedshots.Utils.BaseActivity;

/** Shows the "title" extra as its title and loads the "url" extra. */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
