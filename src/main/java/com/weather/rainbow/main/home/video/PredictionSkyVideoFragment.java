/*
 * Shows one weather video in a looping VideoView, with a title and a brand logo. On view creation
 * it attaches a PredictionVideoPresenter and calls loadVideo. The presenter then calls
 * showLoading, followed by either hideLoading and showVideo, or showError. The error tip's retry
 * calls loadVideo again. Pausing overlays the logo and a play button, and tapping that button
 * hides them and resumes playback.
 */
package com.weather.rainbow.main.home.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cq.lib.ann.XAnn;
import com.cq.lib.image.ImageLoader;
import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.data.bean.VideoBean;
import com.weather.rainbow.view.StateLinearLayout;

/**
 * 没有controller的天空片段
 */
public class PredictionSkyVideoFragment extends XFragment<PredictionPresenter> implements PredictionVideoContract$View {

    public StateLinearLayout stateLayout;

    public TextView titleText;

    public ImageView backButton;

    public VideoView videoView;
    public CardView cardView;

    public TextView loadingText;
    public ImageView brandLogoView;
    public ImageView playButton;

    @Override
    public void initView() {
        super.initView();
        // Only these view lookups fill the fields; the click listener below assumes playButton and
        // brandLogoView were found, despite the null checks just before.
        backButton = (ImageView) findViewOf(R.id.imv_back_video_landing);
        stateLayout = findViewOf(R.id.sll_video);
        titleText = findViewOf(R.id.tv_title_video_landing);
        videoView = findViewOf(R.id.vv_video_landing);
        loadingText = findViewOf(R.id.tv_loading_video_landing);
        playButton = findViewOf(R.id.iv_play_video_landing);
        // The play button and logo start hidden, and only onPause makes them visible.
        if (playButton != null) playButton.setVisibility(View.GONE);
        brandLogoView = findViewOf(R.id.iv_brand_pre_video_landing);
        if (brandLogoView != null) brandLogoView.setVisibility(View.GONE);
        cardView = findViewOf(R.id.card_view_video_landing);
        playButton.setOnClickListener(v -> {
            brandLogoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            videoView.start();
        });
    }

    /**
     * Starts playback as soon as the path is set and installs the buffering, looping and error
     * listeners; calling it again replaces all three.
     */
    public final void playVideo(final String videoPath) {
        videoView.setVideoPath(videoPath);
        videoView.start();
        videoView.requestFocus();
        // The buffering-start event shows the loading text and any other info event hides it, so
        // the text clears as soon as a different event arrives, such as rendering starting.
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                loadingText.setVisibility(View.VISIBLE);
            } else {
                loadingText.setVisibility(View.INVISIBLE);
            }
            return true;
        });

        // Setting the same path again and restarting it is how the video loops; the listener
        // captures videoPath, so each loop replays the URL passed to this call.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //循环播放
                videoView.setVideoPath(videoPath);
                videoView.start();
                videoView.requestFocus();
            }
        });

        // 播放出错
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true consumes the error, so VideoView shows no error dialog and does
                // not go on to call the completion listener. The error state with retry is shown.
                loadingText.setVisibility(View.INVISIBLE);
                showError();
                return true;
            }
        });
    }

    /**
     * Each field is applied only when it is non-empty: a missing title keeps the layout's text, a
     * missing logo URL leaves the image unchanged, and a missing video URL starts no playback.
     */
    @Override
    public void showVideo(VideoBean videoBean) {
        final String name = videoBean.getOriginName();
        if (!TextUtils.isEmpty(name)) titleText.setText(name);
        // 设置预览图片
        final String preIcon = videoBean.getBrandLogo();
        if (!TextUtils.isEmpty(preIcon)) {
            ImageLoader.getInstance().display(preIcon, brandLogoView);
        }
        // 播放视频
        final String videoUrl = videoBean.getWeatherVideo();
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prediction_sky_video, container, false);
    }

    /**
     * The three listeners are cleared so that a late player callback does not touch views after
     * the fragment is gone; onPause's null check depends on videoView being set to null here.
     */
    @Override
    public void onDestroy() {
        if (videoView != null) {
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnInfoListener(null);
            videoView = null;
        }
        super.onDestroy();
    }

    /**
     * The logo and play button are shown while paused, and the play button's click handler hides
     * them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        brandLogoView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        if (videoView != null) videoView.pause();
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        stateLayout.showContent();
    }

    /**
     * The retry listener calls loadVideo again, which shows loading and repeats the whole fetch.
     */
    @Override
    public void showError() {
        stateLayout.showTipsWithListener(view -> presenter.loadVideo());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must be set before loadVideo is called, because loadVideo calls back into
        // this view.
        setPresenter(new PredictionVideoPresenter(this));
        presenter.loadVideo();
        if (backButton != null)
            backButton.setOnClickListener(v -> {
                if (getActivity() != null) getActivity().finish();
            });
        if (cardView != null)
            cardView.setOnClickListener(v -> {
                // A card tap reports both a view event and a plain event to XAnn under the same
                // key.
                XAnn.trackView(v, "1a5551a6047b6081fe08829af2677010");
                XAnn.trackEvent("1a5551a6047b6081fe08829af2677010");
            });
    }

}
