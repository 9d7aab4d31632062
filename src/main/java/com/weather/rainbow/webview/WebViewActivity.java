/*
 * Shows a single web page in a WebView with a title bar, a back arrow and a progress bar. onCreate
 * inflates the layout, initViews wires the views and clients, and loadUrl then loads the "url"
 * extra. The order matters because loadUrl uses the WebView found in initViews. The back key walks
 * the page history before closing, and downloads are handed to an external browser.
 * ProgressChromeClient drives the progress bar and falls back to the page title when no "title"
 * extra was given.
 */
package com.weather.rainbow.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.weather.rainbow.mark.R;

@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends BaseActivity {
    public TextView titleView;
    public ProgressBar progressBar;
    public WebView webView;

    public static ProgressBar getProgressBar(WebViewActivity activity) {
        return activity.progressBar;
    }

    public static TextView getTitleView(WebViewActivity activity) {
        return activity.titleView;
    }

    public final void openInBrowser(String downloadUrl) {
        Intent intent = new Intent (Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the match to activities that can open links; startActivity
        // throws ActivityNotFoundException if none matches.
        intent.addCategory (Intent.CATEGORY_BROWSABLE);
        intent.setData (Uri.parse (downloadUrl));
        startActivity (intent);
    }


    public final void loadUrl() {
        // The launching intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        String url = getIntent ().getExtras ().getString ("url");
        webView.loadUrl (url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initViews() {
        View leftButton = findViewById (R.id.back_arrow);
        leftButton.setOnClickListener (view -> finish ());
        titleView = findViewById (R.id.tv_main_title);
        progressBar = findViewById (R.id.progressBar);
        String title = getIntent ().getExtras ().getString ("title");
        titleView.setText (title);
        webView = findViewById (R.id.mainWebView);
        webView.getSettings ().setJavaScriptEnabled (true);
        webView.setWebViewClient (new DefaultWebViewClient ());
        webView.setWebChromeClient (new ProgressChromeClient ());
        // Download links are not fetched in the WebView; the URL goes to openInBrowser instead.
        webView.setDownloadListener ((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openInBrowser (url);
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no earlier
        // page remains.
        if (webView.canGoBack ()) {
            webView.goBack ();
        } else {
            super.onBackPressed ();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_main);
        initViews ();
        loadUrl ();
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 网页加载完之后，进度条消失
            if (newProgress == 100) {
                // Example: progress 100 hides the bar, while 40 reveals it if hidden and sets it
                // to 40. The page title replaces the header only when the "title" extra is missing
                // or empty.
                getProgressBar (WebViewActivity.this).setVisibility (View.INVISIBLE);
                if (TextUtils.isEmpty (getIntent ().getStringExtra ("title"))) {
                    getTitleView (WebViewActivity.this).setText (view.getTitle ());
                }
            } else {
                if (View.INVISIBLE == getProgressBar (WebViewActivity.this).getVisibility ()) {
                    getProgressBar (WebViewActivity.this).setVisibility (View.VISIBLE);
                }
                getProgressBar (WebViewActivity.this).setProgress (newProgress);
            }
            super.onProgressChanged (view, newProgress);
        }
    }

    public static class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself.
            return false;
        }
    }
}
