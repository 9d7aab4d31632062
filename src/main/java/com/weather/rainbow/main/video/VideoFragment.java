/*
 * Lazily loads a video feed fragment from KSVod into the adContainer slot, showing a loading view
 * until the feed arrives or fails. When the layout has a WatchVideoView, the fragment also relays
 * its watch-timer callbacks to it, tagged through FragmentTags. Lifecycle events are forwarded to
 * KSVod's static hooks. onCreateView must inflate fragment_ad_container before lazyLoad runs,
 * because lazyLoad looks its views up from that layout. onDestroyView marks the load as pending
 * again, so a recreated view triggers a fresh load.
 */
package com.weather.rainbow.main.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.open.news.video.VideoCompleteListener;
import com.cq.lib.open.vod.KSVod;
import com.cq.lib.open.vod.VodLoadCallback;
import com.cq.weather.lib.base.LazyFragment;
import com.weather.rainbow.R;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.money.main.callback.VideoTimerCallback;
import com.weather.rainbow.money.main.router.FragmentTags;
import com.weather.rainbow.money.main.view.TimeViewController;
import com.weather.rainbow.money.main.view.VideoTimerView;
import com.weather.rainbow.money.main.view.WatchVideoView;

public class VideoFragment extends LazyFragment implements VideoCompleteListener {

    private LoadingView loadingView;
    private KSVod ksVod;
    private WatchVideoView watchVideoView;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // findViewOf reads from the view inflated in onCreateView, so both lookups depend on that
        // layout holding these ids.
        loadingView = (LoadingView) findViewOf(R.id.adContainerLoading);
        watchVideoView = (WatchVideoView) findViewOf(R.id.watchVideoView);
        loadingView.show();
        // The timer callbacks are wired only when the layout contains a WatchVideoView. The feed
        // still loads without one.
        if(watchVideoView!=null){
            watchVideoView.setTimeListener(new VideoTimerCallback() {
                @Override
                public void onTimerTick(int current, int secondsInFuture) {
                    // Ticks are reported with the hidden tag, while finish, play and skip use the
                    // open tag.
                    watchVideoView.updateMissionValue(current,secondsInFuture, FragmentTags.hiddenTagFor(VideoFragment.this));
                }

                @Override
                public void onTimerFinish(int secondsInFuture, VideoTimerView.TickListener tickListener) {
                    watchVideoView.reportInterval(secondsInFuture,FragmentTags.openTagFor(VideoFragment.this),tickListener);
                }

                @Override
                public void onVideoPlay() {
                    watchVideoView.recordTimeStamp(FragmentTags.openTagFor(VideoFragment.this));
                }

                @Override
                public void onVideoComplete() {
                    // When a video completes, the navigator is asked to switch to the money tab,
                    // if that tab is enabled.
                    HomeTabNavigator.showMoneyTabIfEnabled(getActivity());
                }

                @Override
                public void onVideoSkip() {
                    // The animation starts only after reportResult calls back, not as soon as the
                    // video is skipped.
                    watchVideoView.reportResult(FragmentTags.openTagFor(VideoFragment.this),()->{
                        watchVideoView.startAnimation();
                    });
                }
            });
        }

        // Each lazyLoad creates a new KSVod, so a view that is recreated after onDestroyView gets
        // its own loader.
        ksVod = new KSVod(getActivity());
        ksVod.show(new VodLoadCallback() {
            @Override
            public void onLoaded(Fragment fragment) {
                // The loading view is hidden on success and on error, so it never stays on screen
                // after either outcome.
                loadingView.hide();
                // The callback can arrive after the view is destroyed. Without a view there is no
                // adContainer to replace into, so the transaction is skipped.
                // commitAllowingStateLoss lets the commit go through after state is saved instead
                // of throwing.
                if (getView() != null) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.adContainer,fragment)
                            .commitAllowingStateLoss();
                }
                XAnn.onFragmentEvent(VideoFragment.this,"5adbce87ec94b27616fafa06cd20901d");
                XAnn.trackEvent("5adbce87ec94b27616fafa06cd20901d");
            }

            @Override
            public void onError(int i, String s) {
                loadingView.hide();
                // Only the error message is attached, under "msg". The numeric code i is not
                // recorded.
                XAnn.onFragmentEventWithParams(VideoFragment.this,"c6262ca2bcc6aee0ef801222c2f73ddf", JsonParams.of("msg",s));
                XAnn.trackEvent("c6262ca2bcc6aee0ef801222c2f73ddf");
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_ad_container,container,false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KSVod.onDestroy(getActivity());
        // The feed goes with the view: a new view (the pager adds this tab again) loads it again.
        lazyPending = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        KSVod.onPause(getActivity());
        // Leaving the screen closes the watch period under the hidden tag, and onResume reopens it
        // under the open tag.
        watchVideoView.finishWatch(FragmentTags.hiddenTagFor(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        KSVod.onResume(getActivity());
        // The timer controller is rebound on every resume, before the watch is marked open.
        TimeViewController.create().bind(this,watchVideoView);
        watchVideoView.finishWatch(FragmentTags.openTagFor(this));
    }


    @Override
    public void onVideoComplete() {
        // A completed video also hides the loading view, which covers the case where it was still
        // showing.
        loadingView.hide();
    }
}
