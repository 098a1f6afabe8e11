/*
 * A title bar with a back button over a WebView. start passes a title and an address as extras;
 * onCreate loads the address or, when it is null or empty, renders the escaped title as a heading.
 * Back steps through the WebView's history before leaving, and every destruction posts a
 * SecondPageFinishEvent on the default EventBus.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.SecondPageFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-app browser: shows a page (a news item, a hot word) under its title. Without an address it
 * shows the title as the page.
 */
public class BrowserActivity extends FragmentActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting from a context that is not an activity needs a new task, or startActivity
        // fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (TextUtils.isEmpty(url)) {
            // escapeHtml stops markup in the title from being rendered; a null title becomes an
            // empty heading.
            webView.loadDataWithBaseURL(null, "<h2>" + Html.escapeHtml(title == null ? "" : title) + "</h2>", "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and the activity closes only from the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether it comes from the system back, the title-bar back or
        // the system itself.
        EventBus.getDefault().post(new SecondPageFinishEvent());
        super.onDestroy();
    }
}
