/*
 * Shows one city's forecast page. The location arrives through the fragment arguments,
 * PredictionPresenter loads it in onViewCreated, and showForecast fills the head, brief, 24-hour,
 * fifteen-day and life-index views, then reports icon and position to a HomeEventListener.
 * onLoadData looks up the view references that the other methods share. While scrolling, the title
 * bar fades in and the top layout slides up once the scroll passes the measured gap between two
 * anchor views. Refresh results and errors go through the SmartRefreshLayout that
 * RefreshLayoutProvider returns for this page's index within the parent HomeFragment.
 */
package com.weather.rainbow.main.home.prediction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.image.ImageLoader;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.ContextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.rainbow.R;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.main.HomeTabNavigator;
import com.weather.rainbow.main.advert.AdShowConfig;
import com.weather.rainbow.main.home.data.bean.BriefBean;
import com.weather.rainbow.main.home.data.bean.DaysBean;
import com.weather.rainbow.main.home.data.bean.HeadBean;
import com.weather.rainbow.main.home.data.bean.HourBean;
import com.weather.rainbow.main.home.data.bean.LifeIndexBean;
import com.weather.rainbow.main.home.data.bean.VideoBean;
import com.weather.rainbow.main.home.home.HomeEventListener;
import com.weather.rainbow.main.home.home.HomeFragment;
import com.weather.rainbow.main.home.view.news.NewsBriefView;
import com.weather.rainbow.main.home.view.news.NewsFifteenDayView;
import com.weather.rainbow.main.home.view.news.NewsHeadView;
import com.weather.rainbow.main.home.view.news.NewsLifeIndexView;
import com.weather.rainbow.main.home.view.news.NewsTwentyFourHourView;
import com.weather.rainbow.main.view.HomeTopLayout;
import com.weather.rainbow.main.view.RefreshLayoutProvider;
import com.weather.rainbow.main.view.TitleContainer;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.WallCalendarData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.view.StateFrameLayout;

/**
 * describe： 预测页面
 */
public class PredictionFragment extends XFragment<PredictionPresenterApi> implements
        PredictionContract$View, View.OnClickListener {



    /**
     * Location this page shows. It is read from the arguments in onViewCreated and is also what
     * getHomeOffset uses to find this page's index.
     */
    public GPSData locationData;
    /**
     * Fallback name, overwritten by the location's display name whenever getCityName runs with a
     * location present.
     */
    public String cityName;
    public View titleBar, contentView;
    public NestedScrollView scrollView;
    public NewsHeadView headView;
    public NewsBriefView briefView;
    public NewsTwentyFourHourView hourView;
    public NewsFifteenDayView dayView;
    public NewsLifeIndexView lifeIndexView;
    public LinearLayout advertLayout;
    public StateFrameLayout stateLayout;
    public ImageView brandLogoView, videoButton;
    public TextView originText;
    public View advertView;
    /**
     * Sent to the listener as-is in showForecast; nothing in this class changes it from 0.
     */
    public int position = 0;
    public View topAnchor, bottomAnchor;
    // 顶层布局
    public HomeTopLayout topLayout;
    public TitleContainer titleContainer;
    public RefreshLayoutProvider refreshProvider;
    /**
     * Filled in by getHomeOffset when the parent fragment is a HomeFragment.
     */
    public HomeFragment homeFragment;
    /**
     * Kept from the last showForecast so getBriefIcon can report the current weather icon later.
     */
    public BriefBean briefData;
    public HomeEventListener homeListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.app_fragment_prediction, container, false);

        return rootView;
    }


    /**
     * Only the location goes into the arguments bundle. The title container and refresh provider
     * are set as plain fields, which is why the refresh provider is null-checked at every use.
     */
    public static PredictionFragment newInstance(GPSData gpsData, TitleContainer titleContainer, RefreshLayoutProvider refreshProvider) {

        Bundle args = new Bundle();
        args.putSerializable("locationData", gpsData);
        PredictionFragment fragment = new PredictionFragment();
        fragment.titleContainer = titleContainer;
        fragment.refreshProvider = refreshProvider;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resolves every view reference the other methods rely on. The brief offset is measured only
     * when a top layout exists, because measureBriefOffset does nothing without it.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        titleBar = findViewOf(R.id.app_now_title_bar_layout);
        contentView = findViewOf(R.id.content_layout);
        scrollView = (NestedScrollView) findViewOf(R.id.content);
        headView = (NewsHeadView) findViewOf(R.id.home_head_layout);
        briefView = (NewsBriefView) findViewOf(R.id.home_brief_layout);
        hourView = (NewsTwentyFourHourView) findViewOf(R.id.short_hours_layout);
        dayView = (NewsFifteenDayView) findViewOf(R.id.day_prediction_13_layout);
        lifeIndexView = (NewsLifeIndexView) findViewOf(R.id.zhishu_life_index_layout);
        stateLayout = (StateFrameLayout) findViewOf(R.id.layout_state_view_frame_layout_wrapper);
        advertLayout = (LinearLayout) findViewOf(R.id.advert_layout);
        originText = (TextView) findViewOf(R.id.origin_txt);
        brandLogoView = (ImageView) findViewOf(R.id.advert_brand_logo);
        topAnchor = findViewOf(R.id.top_anchor);
        bottomAnchor = findViewOf(R.id.bottom_anchor);
        videoButton = (ImageView) findViewOf(R.id.btn_video);
        advertView = findViewOf(R.id.divider_line1);
        topLayout = (HomeTopLayout) findViewOf(R.id.home_top_layout);
        if (topLayout != null) {
            measureBriefOffset(offset -> scrollOffset = offset);
        }
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public GPSData getLocationData() {
        return locationData;
    }

    /**
     * The location's display name takes priority and is cached into cityName. A name from
     * setCityName is returned only while no location is set.
     */
    public String getCityName() {
        if (locationData != null) {
            cityName = locationData.getDisplayName();
        }
        return cityName;
    }

    public void setLocationData(GPSData gpsData) {
        locationData = gpsData;
    }

    /**
     * As a side effect this refreshes the brief view's audio hint. It returns an empty string
     * until showForecast has supplied brief data with current conditions.
     */
    public String getBriefIcon() {
        if (briefView != null) {
            briefView.updateAudioHint();
        }
        if (briefData != null && briefData.getNowadaysData() != null) {
            return briefData.getNowadaysData().getIcon();
        }
        return "";
    }

    public void setHomeListener(HomeEventListener listener) {
        this.homeListener = listener;
    }

    /**
     * Vertical pixel distance from the top anchor to the bottom anchor. Scrolling past it starts
     * sliding the top layout up.
     */
    public int scrollOffset = 0;


    /**
     * The presenter must exist and the location must be read from the arguments before loadHome,
     * because loadHome receives that location.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter(new PredictionPresenter(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            locationData = (GPSData) arguments.getSerializable("locationData");
        }
        presenter.loadHome(locationData);
        if (brandLogoView != null) {
            brandLogoView.setOnClickListener(this);
        }

        if (videoButton != null) {
            videoButton.setOnClickListener(this);
        }
        bindScrollListener();

        setupAdvertVisibility();
    }


    public int getPosition() {
        return position;
    }

    /**
     * 更新广告容器的显示与否
     */
    public void setupAdvertVisibility() {
        // 视频icon
        boolean videoShow = AdvertHelper.config().isAdShown(27);
        if (briefView != null) {
            ContextUtils.setVisible(videoShow, briefView.getVideoIcon());
        }
        // 品牌日历综合广告
        boolean brandShow = AdvertHelper.config().isAdShown(28);
        ContextUtils.setVisible(brandShow, advertLayout);
        ContextUtils.setVisible(brandShow, advertView);

        // 配置变化时更新一次显示，随后移除监听
        AdvertHelper.config().observe(this, new Observer<AdShowConfig>() {
            @Override
            public void onChanged(AdShowConfig adShowConfig) {

                boolean videoShow = adShowConfig.isAdShown(27);
                if (briefView != null) {
                    ContextUtils.setVisible(videoShow, briefView.getVideoIcon());
                }

                boolean brandShow = adShowConfig.isAdShown(28);
                ContextUtils.setVisible(brandShow, advertLayout);
                ContextUtils.setVisible(brandShow, advertView);
                adShowConfig.removeObserver(this);
            }
        });
    }

    /**
     * 滚动时更新标题栏透明度和顶部布局位置
     */
    public final void bindScrollListener() {
        // Does nothing if onLoadData has not found the scroll view.
        if (scrollView == null) {
            return;
        }
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Title alpha grows with scroll until 50dp. Example: at a density of 3, 50dp is 150px,
            // so scrollY 75 gives alpha 0.5 and scrollY 300 is clamped to 1.
            float i = (float) scrollY / AppMeta.dp2px(50.0F);
            XLog.e("news i : " + i);
            if (i >= 1) {
                titleBar.setAlpha(1.0f);
            } else {
                titleBar.setAlpha(i);
            }
            // The measurement is posted and finishes later, so the subtraction below uses the
            // offset stored by an earlier measurement.
            measureBriefOffset(offset -> scrollOffset = offset);
            // Example: with scrollOffset 400, scrollY 450 moves the top layout up by 50px, and
            // scrollY 300 resets its translation to 0.
            int offset = scrollY - scrollOffset;
            if (offset >= 0) {
                topLayout.setTranslationY(-offset);
            } else {
                if (topLayout.getTranslationY() != 0) {
                    topLayout.setTranslationY(0);
                }
            }
        });

    }

    // 测量简要新闻距离
    public final void measureBriefOffset(OffsetCallback callback) {
        // Nested posts defer the reading until work already queued on the top layout and both
        // anchors has run, so their window positions reflect a finished layout. A missing anchor
        // silently skips the callback.
        if (topLayout != null) {
            topLayout.post(() -> {
                if (topAnchor == null) {
                    return;
                }
                topAnchor.post(() -> {
                    if (bottomAnchor == null) {
                        return;
                    }
                    bottomAnchor.post(() -> {
                        int[] topLoc = new int[2];
                        int[] bottomLoc = new int[2];
                        topAnchor.getLocationInWindow(topLoc);
                        bottomAnchor.getLocationInWindow(bottomLoc);
                        int offset = bottomLoc[1] - topLoc[1];
                        if (callback != null) {
                            callback.onOffset(offset);
                        }
                    });
                });
            });
        }
    }


    /**
     * 外部刷新数据
     */
    public void loadData(RefreshCallback callback) {
        // Without a presenter the page can't refresh, so it only closes this page's refresh
        // indicator. The callback is not called in that case.
        if (presenter == null) {
            if (refreshProvider != null) {
                SmartRefreshLayout layout = refreshProvider.getRefreshLayout(getHomeOffset());
                if (layout != null) {
                    layout.finishRefresh();
                }
            }
            return;
        }
        presenter.refresh(new RefreshCallback() {
            @Override
            public void onLocated(GPSData gpsData) {
                // A new fix is published as the default city before the caller's callback runs.
                CityManager.getInstance().setDefaultCityLive(gpsData);
                if(callback!=null){
                    callback.onLocated(gpsData);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                if(callback!=null){
                    callback.onError(throwable);
                }
            }
        });
    }

    /**
     * Returns this page's index among the parent HomeFragment's forecast pages, found by matching
     * the location. It returns 0 when the parent is not a HomeFragment.
     */
    public final int getHomeOffset() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
            return homeFragment.indexOfPrediction(locationData);
        }
        return 0;
    }

    /**
     * @param videoBean 品牌和平台logo显示
     */
    @Override
    public void showBrand(VideoBean videoBean) {
        // A missing logo URL falls back to the default logo. An empty origin name leaves the
        // previous origin text unchanged.
        String logo = videoBean.getBrandLogo();
        String origin = videoBean.getOriginName();
        if (!TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().display(logo, brandLogoView);
        } else {
            brandLogoView.setImageResource(R.mipmap.ic_logo_default);
        }
        if (!TextUtils.isEmpty(origin)) {
            if (originText != null) {
                originText.setText(origin);
            }
        }
    }

    /**
     * Only the page at index 0 keeps the info icon in the head view; every other page hides it.
     */
    public void updateHeadState() {
        if (headView != null) {
            int offset = getHomeOffset();
            if (offset == 0) {
                headView.refreshIcon();
            } else {
                headView.hideInfoIcon();
            }
        }
    }

    @Override
    public void showError() {
        // Ends this page's refresh as failed. The retry action starts a new automatic refresh on
        // the same layout instead of calling the presenter directly.
        if (refreshProvider != null) {
            SmartRefreshLayout layout = refreshProvider.getRefreshLayout(getHomeOffset());
            if (layout != null) {
                layout.finishRefresh(false);
            }
        }
        if (stateLayout != null) {
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.setOnRetryListener(v -> {
                if (refreshProvider != null) {
                    SmartRefreshLayout layout = refreshProvider.getRefreshLayout(getHomeOffset());
                    if (layout != null) {
                        layout.autoRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void showEmpty() {
    }

    public final void scrollToBottom() {
        if (scrollView != null) {
            // The 300 ms delay lets pending layout settle before jumping to the bottom of the
            // content.
            scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 300);
        }
    }

    /**
     * The branding request is issued first, and the error state is hidden in favour of the
     * content. briefData is stored before binding so getBriefIcon and the icon notification below
     * read the new data.
     */
    @Override
    public void showForecast(HeadBean headerData, BriefBean briefData, HourBean hoursData,DaysBean predictionData, LifeIndexBean mWallCalenderBean) {
        // 获取品牌广告信息
        presenter.loadVideo();
        stateLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        this.briefData = briefData;
        bindBriefData(briefData);

        NewsHeadView headerView = headView;
        if (homeListener != null) {
            headerView.setNewsClickListener(homeListener);
        }
        headerView.setData(headerData.getCautionData());
        hourView.setHoursData(hoursData.getSunUp(), hoursData.getSunDown(), hoursData.getData());

        // 日历+周遍+生活指数容错处理
        if (mWallCalenderBean.isUnSafety()) {
            lifeIndexView.setVisibility(View.GONE);
        } else {
            lifeIndexView.setData(
                    (WallCalendarData) mWallCalenderBean.getWallCalendarData().get(0)
                    , mWallCalenderBean.getExponentData()
                    , mWallCalenderBean.getGPSData()
                    , mWallCalenderBean.getDays()
            );
        }

        dayView.setFifteenDayData(predictionData.getEveryDayData(), predictionData.getAirQualityDailyData());

        // After the sections are filled, the host gets this page's position and, when current
        // conditions exist, the weather icon with the page's index from getHomeOffset.
        if (homeListener != null) {
            homeListener.onPositionChanged(position);
            if (this.briefData != null && this.briefData.getNowadaysData() != null) {
                homeListener.onIconChanged(this.briefData.getNowadaysData().getIcon(), getHomeOffset());
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param briefData 简要新闻参数
     */
    public final void bindBriefData(BriefBean briefData) {
        // Brief-view events are forwarded to homeListener, except the audio hint, which scrolls
        // this page to the bottom.
        briefView.setBriefClickListener(new NewsBriefView.BriefClickListener() {
            @Override
            public void onPlayClick(NewsBriefView briefView) {
                if (homeListener != null) {
                    homeListener.onBriefViewClick(briefView);
                }
            }

            @Override
            public void onLocationClick(final GPSData gPSData) {
                if (homeListener != null) {
                    homeListener.onLocationClick(gPSData);
                }
            }

            @Override
            public void onAudioHintClick() {
                scrollToBottom();
            }

            @Override
            public void onDay1Click(String url) {
                if (homeListener != null) {
                    homeListener.onNewsItemClick(url);
                }
            }

            // The second day goes to the same handler as the first.
            @Override
            public void onDay2Click(String url) {
                if (homeListener != null) {
                    homeListener.onNewsItemClick(url);
                }
            }
        });
        // The same brief data feeds both the brief view and the top layout, which also takes video
        // and broadcast clicks.
        briefView.setData(briefData);
        topLayout.setData(briefData);
        topLayout.setOnVideoClickListener(new HomeTopLayout.VideoClickListener() {

            @Override
            public void onVideoClicked() {
                // 跳转空气质量
                HomeTabNavigator.showAirQualityTab(getActivity());
            }

            @Override
            public void onBroadcastClicked(HomeTopLayout homeTopLayout) {
                if (homeListener != null) {
                    homeListener.onVideoClick(homeTopLayout);
                }
            }
        });
    }

    /**
     * The video button and the brand logo do the same thing: record the tracking key for the view
     * and as an event, then open the video page with slide animations.
     */
    @Override
    public void onClick(View v) {
        if (v == videoButton || v == brandLogoView) {
            // 视频播放
            XAnn.trackView(v, "02e1c348057f0edbdee57abde7db8f16");
            XAnn.trackEvent("02e1c348057f0edbdee57abde7db8f16");
            ARouter.getInstance()
                    .build("/video/NewsVideoActivity")
                    .withTransition(R.anim.base_lib_slide_in_right, R.anim.base_lib_slide_out_right)
                    .navigation(getContext());
        }
    }

    /**
     * Receives the pixel distance measured by measureBriefOffset.
     */
    public interface OffsetCallback {
        void onOffset(int offset);
    }



}
