/*
 * Hosts a web page in a fragment with a progress bar, title, back button and refresh view, plus an
 * optional WatchVideoView timer tied to the fragment lifecycle. onLoadData finds most of the
 * views. onViewCreated then wires the WebView through initViews, loads url and registers the timer
 * callbacks. CallbackWebViewClient reports for each intercepted link whether it matches a fixed
 * URL, and applyNavigationVisibility shows either the back button or the refresh view to match.
 * The fragment registers as key handler on a KeyEventHost activity, so the back key steps through
 * web history first.
 */
package com.weather.rainbow.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.callback.VideoTimerCallback;
import com.weather.rainbow.money.main.router.FragmentTags;
import com.weather.rainbow.money.main.view.TimeViewController;
import com.weather.rainbow.money.main.view.VideoTimerView;
import com.weather.rainbow.money.main.view.WatchVideoView;
import com.weather.rainbow.money.prediction.KeyEventHost;

public class WebViewFragment extends XFragment implements KeyEventHost.KeyHandler {
    public ProgressBar progressBar;
    public WebView webView;
    public TextView titleView;
    public KeyEventHost host;

    /**
     * Read but never assigned in this class, so they must be set before the view is created.
     */
    public String title;
    public String url;
    public ImageView backButton;
    public WatchVideoView videoView;
    public View refreshView;


    public static void dispatchNavigationVisibility(WebViewFragment fragment, boolean hasThirdPartyNavigation) {
        fragment.applyNavigationVisibility (hasThirdPartyNavigation);
    }

    public static ProgressBar getProgressBar(WebViewFragment fragment) {
        return fragment.progressBar;
    }

    /**
     * Exactly one of the two controls is visible: for example, false hides backButton and shows
     * refreshView.
     */
    public final void applyNavigationVisibility(boolean hasThirdPartyNavigation) {
        //有导航则显示close
        backButton.setVisibility (hasThirdPartyNavigation ? View.VISIBLE : View.GONE);
        refreshView.setVisibility (hasThirdPartyNavigation ? View.GONE : View.VISIBLE);
    }

    public final void openInBrowser(String downloadUrl) {
        Intent intent = new Intent (Intent.ACTION_VIEW);
        intent.addCategory (Intent.CATEGORY_BROWSABLE);
        intent.setData (Uri.parse (downloadUrl));
        startActivity (intent);
    }


    public final void loadUrl() {
        // TextUtils.isEmpty covers both null and "", so either leaves the WebView without a page.
        if (TextUtils.isEmpty (url)) {
            return;
        }
        webView.loadUrl (url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initViews() {
        // backButton, titleView and refreshView come from onLoadData, which must have run before
        // this or these calls dereference null.
        backButton.setOnClickListener (view -> finish ());
        progressBar = findViewOf (R.id.progressBar);
        if (!TextUtils.isEmpty (title)) {
            titleView.setText (title);
        }

        webView = findViewOf (R.id.mainWebView);
        webView.getSettings ().setJavaScriptEnabled (true);
        // Every link the WebView intercepts updates which navigation control is shown.
        webView.setWebViewClient (new CallbackWebViewClient (third -> {
            dispatchNavigationVisibility (WebViewFragment.this, third);
        }));
        webView.setWebChromeClient (new FragmentProgressChromeClient ());
        webView.setDownloadListener ((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openInBrowser (url);
        });
        // A tap on this view steps back in web history; it does not reload the page.
        refreshView.setOnClickListener (view -> {
            goBackInWebView ();
        });
    }

    public final void goBackInWebView() {
        if (webView != null && webView.canGoBack ()) {
            webView.goBack ();
            // Once the step back reaches the first page, the state switches to true, showing the
            // back button and hiding the refresh view.
            if (!webView.canGoBack ()) {
                applyNavigationVisibility (true);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach (context);
        // Only a host implementing KeyEventHost routes key events here; with any other host the
        // field stays null.
        if (context instanceof KeyEventHost) {
            host = (KeyEventHost) context;
            host.setKeyHandler (this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate (R.layout.fragment_main, container, false);
    }

    @Override
    public void onDetach() {
        // Clearing the handler stops the activity from routing keys to a detached fragment.
        if (host != null) {
            host.setKeyHandler (null);
        }
        super.onDetach ();
    }

    @Override
    public void onLoadData() {
        super.onLoadData ();
        backButton = findViewOf (R.id.back_arrow);
        titleView = findViewOf (R.id.tv_main_title);
        videoView = findViewOf (R.id.money_watch_video_view);
        refreshView = findViewOf (R.id.image);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back while history remains; false lets the host apply its own
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack ()) {
                webView.goBack ();
                return true;
            }
        }
        return false;
    }

    public final void finish() {
        // getActivity() is null when the fragment is not attached.
        if (getActivity () != null) {
            getActivity ().finish ();
        }
    }

    @Override
    public void onPause() {
        super.onPause ();
        if (videoView != null) {
            // On pause finishWatch gets the hidden tag; onResume rebinds the controller and, 500
            // ms later, calls finishWatch with the open tag.
            videoView.finishWatch (FragmentTags.hiddenTagFor (this));
        }
    }

    @Override
    public void onResume() {
        super.onResume ();

        if (videoView != null) {
            TimeViewController.create ().bind (this,videoView);
            // Posted on videoView, so it runs on the main thread after the 500 ms delay.
            videoView.postDelayed (new Runnable () {
                @Override
                public void run() {
                    videoView.finishWatch (FragmentTags.openTagFor (WebViewFragment.this));
                }
            },500L);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        initViews ();
        loadUrl ();
        if (videoView != null) {
            // Tick updates carry the hidden tag; the finish, play and skip events carry the open
            // tag.
            videoView.setTimeListener (new VideoTimerCallback () {

                @Override
                public void onTimerTick(int mSeconds, int currentSeconds) {
                    videoView.updateMissionValue (mSeconds, currentSeconds, FragmentTags.hiddenTagFor (WebViewFragment.this));
                }

                @Override
                public void onTimerFinish(int mSeconds, VideoTimerView.TickListener tickListener) {
                    videoView.reportInterval (mSeconds, FragmentTags.openTagFor (WebViewFragment.this), tickListener);

                }

                @Override
                public void onVideoPlay() {
                    videoView.recordTimeStamp (FragmentTags.openTagFor (WebViewFragment.this));
                }

                @Override
                public void onVideoComplete() {
                    //播放完成即关闭，并跳转到money
                    getActivity ().finish ();
                    // getActivity() still returns the activity right after finish(), since
                    // finishing does not detach the fragment at once.
                    HomeTabNavigator.showMoneyTabIfEnabled (getActivity ());
                }

                @Override
                public void onVideoSkip() {
                    // startAnimation runs only when reportResult invokes this callback.
                    videoView.reportResult (FragmentTags.openTagFor (WebViewFragment.this), () -> {
                        videoView.startAnimation ();
                    });
                }
            });
        }
    }

    public static class CallbackWebViewClient extends WebViewClient {
        public VisibilityListener listener;

        public CallbackWebViewClient(VisibilityListener visibilityListener) {
            this.listener = visibilityListener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener gets true when the link contains the fixed URL string, which shows the
            // back button; any other link gives false and shows the refresh view. A null listener
            // is skipped, and false is returned so every link stays inside the WebView.
            if (listener != null) {
                listener.onVisibilityRequested (
                        url.contains ("https://cpu.baidu.com/1022/YOUR_APP_ID/i?pu=1&promotion_media_channel=YOUR_MEDIA_CHANNEL"));
            }
            return false;
        }
    }

    public interface VisibilityListener {
        void onVisibilityRequested(boolean hide);
    }

    public class FragmentProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 网页加载完之后，进度条消失
            if (newProgress == 100) {
                // Same progress handling as the activity's client, but without the page-title
                // fallback.
                getProgressBar (WebViewFragment.this).setVisibility (View.INVISIBLE);
            } else {
                if (View.INVISIBLE == getProgressBar (WebViewFragment.this).getVisibility ()) {
                    getProgressBar (WebViewFragment.this).setVisibility (View.VISIBLE);
                }
                getProgressBar (WebViewFragment.this).setProgress (newProgress);
            }
            super.onProgressChanged (view, newProgress);
        }
    }
}
