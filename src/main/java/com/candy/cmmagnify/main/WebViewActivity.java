/*
 * start puts the URL and title into the intent as extras. onCreate builds a vertical layout in
 * code, with the inflated toolbar on top and a WebView below, then loads the URL. The back arrow
 * finishes the activity.
 */
package com.candy.cmmagnify.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.magnify.toolbar.ToolbarBinding;

/**
 * Shows a web page under the toolbar, its title in the centre.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // true attaches the toolbar to root at once, making it the first child, above the WebView.
        ToolbarBinding toolbar = ToolbarBinding.inflate(getLayoutInflater(), root, true);
        toolbar.tvCenterTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        toolbar.ivBack.setOnClickListener(v -> finish());
        WebView webView = new WebView(this);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the WebView take all the height left under the toolbar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
