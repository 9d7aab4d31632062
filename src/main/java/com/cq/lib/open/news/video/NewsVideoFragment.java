/*
 * Embeds a CpuAdView content page in the layout's container and tells a parent fragment
 * implementing VideoCompleteListener when the video counts as complete. Two independent paths
 * signal completion. One is a handler loop that polls the inner WebView's progress every 50 ms
 * until it exceeds 90. The other is a 5-second timer bound to the fragment. Either can fire, so
 * onVideoComplete may be called up to twice. While attached, key presses from a NewsVideoHost
 * activity go to the ad view's back-key handling. Pause, resume and destroy are mirrored onto the
 * ad view.
 */
package com.cq.lib.open.news.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.CpuAdView;
import com.baidu.mobads.nativecpu.CpuLpFontSize;
import com.baidu.mobads.production.cpu.CPUWebAdRequestParam;
import com.cq.lib.advertis.R;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.os.SafeHandler;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class NewsVideoFragment extends Fragment implements NewsVideoHost.KeyDownListener {
    public CpuAdView adView;
    public WebView webView;
    public VideoCompleteListener completeListener;
    public NewsVideoHost host;
    /**
     * Message 1 is the polling tick; each tick re-posts itself after 50 ms until progress passes
     * 90. For example, progress 40 schedules another tick, while progress 95 notifies and stops
     * the loop.
     */
    public SafeHandler handler = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                // onDestroyView clears webView, so a tick that slips through after teardown ends
                // the loop instead of touching a destroyed view.
                if (webView == null) {
                    return false;
                }

                if (webView.getProgress() > 90) {
                    // 進度超過90%認為加載完成
                    if (completeListener != null) {
                        completeListener.onVideoComplete();
                    }
                } else {
                    handler.sendEmptyMessageDelayed(1, 50L);
                }
            }

            return false;
        }
    });

    public final void scheduleVideoComplete() {
        // Fires once after 5 seconds, whatever the polling saw, and is delivered on the main
        // thread tied to this fragment's lifecycle.
        Observable.timer(5, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(l -> {
                            if (completeListener != null) completeListener.onVideoComplete();
                        }
                        , Throwable::printStackTrace);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The page hosting this fragment (VideoFragment) is told when the video is complete.
        if (getParentFragment() instanceof VideoCompleteListener) {
            completeListener = (VideoCompleteListener) getParentFragment();
        }

        // Registration only happens when the activity implements NewsVideoHost; onDetach clears it
        // so keys are no longer forwarded to a detached fragment.
        if (context instanceof NewsVideoHost) {
            host = (NewsVideoHost) context;
            host.setKeyDownListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_news_video, container, false);
    }

    @Override
    public void onDetach() {
        if (host != null) {
            host.setKeyDownListener(null);
        }

        super.onDetach();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the view exists or after it is destroyed, adView is null and the key is reported
        // as not consumed.
        if (adView != null) {
            return adView.onKeyBackDown(keyCode, event);
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending poll ticks are removed before the WebView reference is dropped and the ad view
        // destroyed.
        handler.handler.removeMessages(1);
        webView = null;
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        XAnn.registerFragment(this);

        RelativeLayout container = view.findViewById(R.id.mNewsVideoContainer);
        CPUWebAdRequestParam cpuWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setLpDarkMode(false)
                .build();

        adView = new CpuAdView(getContext(), "YOUR_BAIDU_APP_ID"
                , 1085, cpuWebAdRequestParam);

        // -1 is MATCH_PARENT, so the ad view fills the container in both directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        container.addView(adView, params);

        XAnn.onFragmentEvent(this, "a295471dd7bc2803b01886b7695bc0b7");

        // The WebView is expected two levels down: the ad view's first child is a ViewGroup whose
        // first child is the WebView. If the structure differs, no polling starts and only the
        // timer signals completion.
        View rel = adView.getChildAt(0);
        if (rel instanceof ViewGroup) {
            rel = ((ViewGroup) rel).getChildAt(0);
            if (rel instanceof WebView) {
                webView = (WebView) rel;
                // Fixes text zoom at 100 percent so the page does not follow the system font
                // scale.
                webView.getSettings().setTextZoom(100);
                handler.sendEmptyMessage(1);
            }
        }

        // Started on every view creation, independent of whether polling could begin.
        scheduleVideoComplete();
    }
}
