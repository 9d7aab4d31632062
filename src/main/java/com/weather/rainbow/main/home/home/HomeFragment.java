/*
 * Hosts the home weather screen: a ViewPager of PredictionFragment pages, one per city, under a
 * shared title bar, pull-to-refresh layout, loading view and error state. onLoadData looks up the
 * views, and onViewCreated builds the title bar, installs the presenter and asks it for a
 * location. gpsListener then starts services and home data loading, and showGpsList builds one
 * page per city. Page changes go through onPageSelected, which syncs title, indicator, background
 * and the saved default city. Scroll offsets reported by pages drive the title bar's fade, and
 * presenter callbacks add or remove city pages at run time.
 */
package com.weather.rainbow.main.home.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.open.natives.views.slider.SliderType;
import com.cq.library.utils.member.ActivityMemberVarExt;
import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.outside.notice.NoticeService;
import com.weather.rainbow.R;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.gps.GpsCallback;
import com.weather.rainbow.home.HomeActivity;
import com.weather.rainbow.main.advert.SliderPadding;
import com.weather.rainbow.main.home.HomePromptHelper;
import com.weather.rainbow.main.home.prediction.PredictionFragment;
import com.weather.rainbow.main.home.prediction.RefreshCallback;
import com.weather.rainbow.main.home.view.base.WeatherBgView;
import com.weather.rainbow.main.home.view.base.WeatherTitleBarIndicatorView;
import com.weather.rainbow.main.home.view.news.NewsBriefView;
import com.weather.rainbow.main.video.LoadingView;
import com.weather.rainbow.main.view.ChannelInterceptViewPager;
import com.weather.rainbow.main.view.HomeTopLayout;
import com.weather.rainbow.main.view.RefreshLayoutProvider;
import com.weather.rainbow.main.view.TitleContainer;
import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.set.main.SettingPrefs;
import com.weather.rainbow.view.StateFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the pager's page-change listener, the click handler for the
 * title bar and the listener that pages report scroll, icon and click events to.
 */
public class HomeFragment extends XFragment<HomePresenterContract> implements HomeContract.View,
        View.OnClickListener, ViewPager.OnPageChangeListener, HomeEventListener, RefreshLayoutProvider {
    // Title
    public TitleContainer titleContainer;

    /**
     * 系统状态栏（View）
     */
    public View mVStatus;
    /**
     * 给天气预报的fragment页
     */
    public ChannelInterceptViewPager mHomeViewPager;
    /**
     * 真实加载View
     */
    public FrameLayout mContentFrameLayout;
    /**
     * ViewPager 适配器
     */
    public HomeFragmentAdapterV2 mPagerAdapter;
    /**
     * 定位的文字提示View （教师图标+定位 文字）
     */
    public TextView mTvLocateName;
    /**
     * 城市名 或定位
     */
    public TextView mTvLocalName;
    /**
     * 星期几 或定位button
     */
    public TextView subTitleView;
    /**
     * 地点图标View(教师图标)
     */
    public ImageView mIvLocate;

    public WeatherTitleBarIndicatorView indicatorView;

    public ImageView drawerIcon;

    /**
     * The listener last attached to the activity's drawer, kept so onClick can remove it before
     * adding a new one, which leaves at most one registered.
     */
    private DrawerLayout.DrawerListener drawerListener;

    /**
     * 渐变View
     */
    public WeatherBgView bgView;

    public LinearLayout titleBarLayout;
    public StateFrameLayout stateLayout;
    public LoadingView loadingView;

    public NewsBriefView newsBriefView;
    public HomeTopLayout topLayout;

    /**
     * On a successful fix the services start and home data loads; on cancel the activity closes
     * only if no city is stored at all.
     */
    public GpsCallback gpsListener = new GpsCallback() {
        @Override
        public void onSuccess(GPSData data) {
            initServices();
        }

        @Override
        public void onCancel() {
            exitIfNoData();
        }
    };

    /**
     * One refresh layout is shared by all pages; getRefreshLayout hands it only to the page being
     * shown.
     */
    public SmartRefreshLayout refreshLayout;

    @Override
    public SmartRefreshLayout getRefreshLayout(int position) {
        // Any position other than the current item gets null, so off-screen pages cannot drive the
        // shared refresh layout.
        return position == mHomeViewPager.getCurrentItem() ? refreshLayout : null;
    }

    @Override
    public void showGpsList(List<GPSData> list, String currentImage) {
        // Stops the loading and refresh indicators and swaps the error state for the normal title
        // before pages are built.
        loadingView.hide();
        refreshLayout.finishRefresh();
        titleContainer.setVisibility(View.VISIBLE);
        subTitleView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.INVISIBLE);
        setStatusBarDark(false);
        // 关闭Activity
        if (CollectionUtils.isEmpty(list)) {
            presenter.openCitySearch();
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        onIconChanged(currentImage, 0);
        // Replaces the whole adapter, then selects the first city and refreshes each page's header
        // and the title for it.
        setupPages(list);
        mHomeViewPager.setCurrentItem(0);
        // 刷新预测面板
        refreshPredictions();
        refreshTitle();

        FragmentActivity activity = getActivity();
        // The interstitial is requested only when the host is a HomeActivity; other hosts skip it.
        if(activity instanceof HomeActivity){
            ((HomeActivity)activity).showInterstitialOnce();
        }
    }

    @Override
    public void onLoadData() {
        // Each lookup is cast to its concrete view type, so a layout holding a different view type
        // under one of these ids fails here with ClassCastException.
        titleContainer = (TitleContainer) findViewOf(R.id.title_container);
        mVStatus = findViewOf(R.id.v_status);
        mHomeViewPager = (ChannelInterceptViewPager) findViewOf(R.id.vp_main_home_pages);
        stateLayout = (StateFrameLayout) findViewOf(R.id.stateLayout);
        loadingView = (LoadingView) findViewOf(R.id.loading_view);
        if (mHomeViewPager != null) {
            mHomeViewPager.addOnPageChangeListener(this);
        }
        mContentFrameLayout = (FrameLayout) findViewOf(R.id.mContentFrameLayout);
        // 下啦刷新
        refreshLayout = (SmartRefreshLayout) findViewOf(R.id.refreshLayout);
    }

    @Override
    public void onNewsClick(String url) {
        presenter.openWebPage(url);
    }

    @Override
    public void onWarningClick(List<CautionData> list) {
        ((HomePresenterContract) presenter).openWarningPage(list, getCurrentPrediction().getCityName());
    }

    public final void updateTitleAlpha(int position) {
        // The title bar reaches full opacity at 405dp of scroll and offsets past that are clamped.
        // Example: an offset of half of maxOffset gives (int) 127.5 = 127.
        int maxOffset = AppMeta.dp2px(405);
        if (position > maxOffset)
            position = maxOffset;
        Drawable drawable = titleBarLayout.getBackground();
        int alpha = (int) (position * 255 * 1.0f / maxOffset);
        // Skips the work when the background already has this alpha, which happens often while
        // scrolling.
        if (drawable.getAlpha() != alpha) {
            int color = (int) blendColors(alpha / 255f, Color.WHITE, Color.WHITE);
            // mutate gives this drawable its own state, so changing its alpha does not change
            // other drawables loaded from the same resource.
            drawable.mutate().setAlpha(alpha);
            mTvLocalName.setTextColor(color);
            subTitleView.setTextColor(color);
            mIvLocate.setColorFilter(color);
            drawerIcon.setColorFilter(color);
        }
    }

    @NonNull
    public final PredictionFragment createPredictionFragment(GPSData location) {
        // Unlike setupPages this does not call setLocationData; showLocationAdded sets it after
        // the page is placed.
        PredictionFragment fragment = PredictionFragment.newInstance(location, titleContainer, this);
        fragment.setCityName(location.getDisplayName());
        fragment.setHomeListener(this);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        mHomeViewPager.setUserInputEnable(true);
        // onLoadData may already have added this listener; removing it first keeps it registered
        // once, so onPageSelected does not fire twice per change.
        mHomeViewPager.removeOnPageChangeListener(this);
        mHomeViewPager.addOnPageChangeListener(this);
        // Keeps up to nine pages on each side of the current one alive, so swiping between stored
        // cities does not destroy and rebuild their fragments.
        mHomeViewPager.setOffscreenPageLimit(9);
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        // The presenter must exist before refreshLocation and before any refresh gesture calls
        // into it.
        setPresenter(new HomeFragmentPresenter(this));

        SliderPadding.addSliderView(mContentFrameLayout, SliderType.Main);
        presenter.refreshLocation(gpsListener);
        loadingView.show();
        HomePromptHelper helper = new HomePromptHelper();
        NotificationManagerCompat manager = NotificationManagerCompat.from(BaseApplication.getInstance());
        // The notification prompt appears only when the helper allows it and the app's
        // notifications are turned off.
        if (helper.shouldShowPrompt() && !manager.areNotificationsEnabled()) {
            helper.showPrompt(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current page's background on return, but only once pages exist.
        if (mPagerAdapter != null && !CollectionUtils.isEmpty(mPagerAdapter.getPredictions())) {
            onIconChanged(getCurrentPrediction().getBriefIcon(), mHomeViewPager.getCurrentItem());
        }
    }

    public Object blendColors(float ratio, Object color1, Object color2) {
        // Both colors must be boxed Integers, as the casts throw ClassCastException for any other
        // type.
        int color_1 = (Integer) color1;
        int color_2 = (Integer) color2;

        float r1 = ((color_1 >> 16) & 0xFF) / 255f, g1 = ((color_1 >> 8) & 0xFF) / 255f, b1 = (color_1 & 0xFF)
                / 255f, a1 = ((color_1 >> 24) & 0xFF) / 255f;
        float r2 = ((color_2 >> 16) & 0xFF) / 255f, g2 = ((color_2 >> 8) & 0xFF) / 255f, b2 = (color_2 & 0xFF)
                / 255f, a2 = ((color_2 >> 24) & 0xFF) / 255f;

        // Channels are linearised with gamma 2.2 before mixing, so the midpoint looks even in
        // brightness.
        r1 = (float) Math.pow(r1, 2.2);
        g1 = (float) Math.pow(g1, 2.2);
        b1 = (float) Math.pow(b1, 2.2);

        r2 = (float) Math.pow(r2, 2.2);
        g2 = (float) Math.pow(g2, 2.2);
        b2 = (float) Math.pow(b2, 2.2);

        float r = r1 + (r2 - r1) * ratio;
        float g = g1 + (g2 - g1) * ratio;
        float b = b1 + (b2 - b1) * ratio;
        // 透明度按线性插值，不做伽马校正
        float a = a1 + (a2 - a1) * ratio;

        // Converts back to gamma space. Example: black and white at ratio 0.5 give linear 0.5,
        // then 0.5^(1/2.2) ≈ 0.73, so 186 per channel, a lighter grey than a plain average of 128.
        r = (float) Math.pow(r, 1 / 2.2);
        g = (float) Math.pow(g, 1 / 2.2);
        b = (float) Math.pow(b, 1 / 2.2);

        // Repacks as ARGB; an alpha of 255 shifted left 24 makes the int negative, which is still
        // the right color value.
        int newColor = Math.round(r * 255) << 16 | Math.round(g * 255) << 8 | Math.round(b * 255)
                | Math.round(a * 255) << 24;

        return newColor;
    }

    @Override
    public void onClick(View view) {
        // The city name, locate icon and drawer icon all open the drawer, each logging its own
        // analytics event first.
        if (view.getId() == R.id.third_local_location_icon || view.getId() == R.id.mIvMaster || view.getId() == R.id.third_local_name) {
            if (view.getId() == R.id.mIvMaster) {
                XAnn.onFragmentEvent(this, "c1679c486110935e7e1a822f4607513f");
            } else {
                XAnn.onFragmentEvent(this, "00735bf2a660539d5164f4cde2295150");
            }
            // Looks up the DrawerLayout the activity stored under this key; if there is none the
            // click does nothing else.
            DrawerLayout drawerLayout = ActivityMemberVarExt.getVar(getActivity(), "Main/Drawer", DrawerLayout.class);
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.START);
                // Drops the listener from an earlier click before adding a new one, so repeated
                // clicks do not stack listeners.
                drawerLayout.removeDrawerListener(drawerListener);
                drawerListener = new DrawerLayout.DrawerListener() {

                    @Override
                    public void onDrawerStateChanged(int arg0) {
                    }

                    @Override
                    public void onDrawerSlide(@NonNull View arg0, float arg1) {
                    }

                    // Each time the drawer finishes opening, the presenter is asked to observe the
                    // location name again.
                    @Override
                    public void onDrawerOpened(@NonNull View view) {
                        ((HomePresenterContract) presenter).observeLocationName();
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View arg0) {
                    }
                };
                drawerLayout.addDrawerListener(drawerListener);
            }
        } else if (view.getId() == R.id.mTvLocateName) {
            // The locate prompt asks for a fresh location and reuses gpsListener, so success leads
            // to initServices as at startup.
            presenter.requestLocation(gpsListener);
        }
    }

    /**
     * Returns the page index for this exact GPSData object, or 0 when there are no pages or none
     * holds it.
     */
    public int indexOfPrediction(GPSData gpsData) {
        List<PredictionFragment> fragments = mPagerAdapter.getPredictions();
        if (CollectionUtils.isEmpty(fragments)) {
            return 0;
        }
        for (int i = 0; i < fragments.size(); i++) {
            PredictionFragment p = fragments.get(i);
            // Compares by reference, so an equal but separate GPSData object is not found.
            if (gpsData == p.getLocationData()) {
                return i;
            }
        }
        return 0;
    }

    public final PredictionFragment getCurrentPrediction() {
        // Returns null when the current item is outside the page list, since getItemKey
        // range-checks the index.
        int index = mHomeViewPager.getCurrentItem();
        return mPagerAdapter.getItemKey(index);
    }

    public final void setupPages(List<GPSData> locations) {
        ArrayList<PredictionFragment> pages = new ArrayList<>();
        for (GPSData gpsData : locations) {
            // Each page gets its city name and location data plus this fragment as its home
            // listener before being added.
            PredictionFragment item = PredictionFragment.newInstance(gpsData, titleContainer, this);
            item.setCityName(gpsData.getDisplayName());
            item.setLocationData(gpsData);
            item.setHomeListener(this);
            pages.add(item);
        }
        // 设置ViewPager 适配器
        mPagerAdapter = new HomeFragmentAdapterV2(getChildFragmentManager(), pages);
        // The new adapter uses the child fragment manager, so pages belong to this fragment rather
        // than to the activity.
        mHomeViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_index, container, false);
    }

    public final void initTitleBar() {
        // Inflated without attaching; setupTitle then places the view inside titleContainer, which
        // onLoadData must already have found.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.title_weather_info, titleContainer, false);
        mTvLocalName = view.findViewById(R.id.third_local_name);
        mIvLocate = view.findViewById(R.id.third_local_location_icon);
        subTitleView = view.findViewById(R.id.subTitleView);
        mTvLocateName = view.findViewById(R.id.mTvLocateName);
        indicatorView = view.findViewById(R.id.statusContainerView);
        titleBarLayout = view.findViewById(R.id.titleBarLayout);
        titleContainer.setupTitle(view);
        drawerIcon = view.findViewById(R.id.mIvMaster);
        drawerIcon.setOnClickListener(this);
        mTvLocateName.setOnClickListener(this);
        mIvLocate.setOnClickListener(this);
        mTvLocalName.setOnClickListener(this);
        // The background view is looked up in the fragment's own layout, not in the title view
        // just inflated.
        bgView = (WeatherBgView) findViewOf(R.id.mBackgroundContainerView);
    }

    /**
     * 刷新标题
     */
    public final void refreshTitle() {
        // 刷新状态指示
        updateIndicator();
        // Reads the city name and locate-icon state from whichever page is current.
        mTvLocalName.setText(getCurrentPrediction().getCityName());
        updateLocateIcon(getCurrentPrediction().getLocationData());
    }

    /**
     * 更新状态指示器
     */
    public final void updateIndicator() {
        // With no adapter or exactly one page the indicator is hidden; otherwise it shows the
        // current position out of the page count.
        if (mPagerAdapter == null || mPagerAdapter.getCount() == 1) {
            indicatorView.setVisibility(View.GONE);
            return;
        }
        indicatorView.setVisibility(View.VISIBLE);
        int position = mHomeViewPager.getCurrentItem();
        indicatorView.updateIndicator(position, mPagerAdapter.getCount());
    }

    public final void exitIfNoData() {
        // Checks the stored city list in CityManager, not the pages, so the activity closes only
        // when no city is saved anywhere.
        List<GPSData> viewGpsData = CityManager.getInstance().getCities();
        boolean empty = CollectionUtils.isEmpty(viewGpsData);
        if (empty) {
            presenter.openCitySearch();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public final void initServices() {
        // Starts ads and the notice service, hides the locate prompt, then asks the presenter to
        // load home data if it is set.
        AdvertHelper.getInstance().init();
        NoticeService.start(getContext());
        hideLocateText();
        if (presenter != null) {
            ((HomePresenterContract) presenter).loadHomeData();
        }
    }

    /**
     * With no pages yet, or no page at the current index, a pull-to-refresh retries the location
     * lookup instead of reloading a page.
     */
    public void onRefresh() {
        if (mPagerAdapter == null) {
            presenter.refreshLocation(gpsListener);
            return;
        }
        PredictionFragment fragment = mPagerAdapter.getItemKey(mHomeViewPager.getCurrentItem());
        if (fragment == null) {
            presenter.refreshLocation(gpsListener);
            return;
        }
        // Only the current page reloads; success restores the normal title, and failure ends the
        // refresh and hands off to hideProgress for the error state.
        fragment.loadData(new RefreshCallback() {
            @Override
            public void onLocated(GPSData locationData) {
                refreshLayout.finishRefresh(true);
                stateLayout.setVisibility(View.GONE);
                setStatusBarDark(false);
                titleContainer.setVisibility(View.VISIBLE);
                refreshTitle();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh(false);
                hideProgress();
            }
        });
    }

    public void refreshPredictions() {
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            // getItem returns the page from the list, so the cast always yields a
            // PredictionFragment; each page's header state is refreshed.
            PredictionFragment fragment = (PredictionFragment) mPagerAdapter.getItem(i);
            fragment.updateHeadState();
        }
    }

    public void hideLocateText() {
        mTvLocateName.setVisibility(View.GONE);
    }

    public void setStatusBarDark(boolean darkMode) {
        if (mVStatus != null) {
            // Dark mode paints a solid color behind the status bar; otherwise the bar is fully
            // transparent.
            mVStatus.setBackgroundColor(darkMode ? Color.parseColor("#192336") : Color.parseColor("#00000000"));
        }
    }

    @Override
    public void hideProgress() {
        // With no pages the error state is shown; with pages it is hidden and the normal title
        // stays.
        if (mPagerAdapter == null || mPagerAdapter.getCount() == 0) {
            if (mContentFrameLayout != null) {
                titleContainer.setVisibility(View.INVISIBLE);
            }
            if (stateLayout != null) {
                // The error layout and dark status bar appear only after a one-second delay.
                stateLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.setVisibility(View.VISIBLE);
                        setStatusBarDark(true);
                    }
                }, 1000);
                // Retry triggers the refresh layout's auto refresh, which calls onRefresh through
                // the listener set in onViewCreated.
                stateLayout.setOnRetryListener((view) -> refreshLayout.autoRefresh());
            }
        } else {
            stateLayout.setVisibility(View.GONE);
            titleContainer.setVisibility(View.VISIBLE);
            setStatusBarDark(false);
        }
    }

    /**
     * 更新定位图标
     *
     * @param location 地址
     */
    public final void updateLocateIcon(GPSData location) {
        if (location == null) {
            // NPE
            return;
        }
        // Only a located city shows the locate icon; a city added by hand hides it.
        if (location.isLocate()) {
            // 定位
            mIvLocate.setVisibility(View.VISIBLE);
        } else {
            // 非定位
            mIvLocate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the adapter exists, as page changes only arrive once setupPages has set it.
        indicatorView.updateIndicator(position, mPagerAdapter.getCount());
        if (newsBriefView != null) {
            // Stops speech or video left playing on the page being swiped away from.
            newsBriefView.stopSpeechIfSpeaking();
        }
        if (topLayout != null) {
            topLayout.stopBroadcast();
        }
        mTvLocalName.setText(getCurrentPrediction().getCityName());
        // The presenter saves the newly shown city's location before the title, background and
        // title-bar fade update.
        presenter.saveLocation(getCurrentPrediction().getLocationData());
        refreshTitle();
        PredictionFragment mCurrPrediction = getCurrentPrediction();
        onIconChanged(mCurrPrediction.getBriefIcon(), position);
        // The new page's own scroll position sets the title bar's fade, so it matches that page
        // rather than the last one.
        updateTitleAlpha(mCurrPrediction.getPosition());
        saveSelectedCity(position);
    }

    /**
     * 记录位置对应的城市: the page's own city, since CityManager's order can differ from the pages'
     * (setDefaultCity moves the default city to the front).
     */
    public final void saveSelectedCity(int position) {
        PredictionFragment page = mPagerAdapter.getItemKey(position);
        // An out-of-range position leaves the current location unchanged.
        if (page != null) {
            CityManager.getInstance().setDefaultCityLive(page.getLocationData());
        }
    }

    @Override
    public void onIconChanged(String bgName, int index) {
        // Icon changes from pages not being shown are ignored, so an off-screen page loading
        // cannot change the background.
        if (mHomeViewPager != null && mHomeViewPager.getCurrentItem() != index) {
            // 非当前页则忽略
            return;
        }
        // An empty name leaves this view's background unchanged but is still passed to
        // HomeActivity.
        if (!TextUtils.isEmpty(bgName)) {
            bgView.updateBackground(SettingPrefs.getBackgroundMode(), bgName);
        }
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).updateBgView(bgName);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPositionChanged(int evaluate) {
        // Pages report their scroll offset here; it feeds the same fade as onPageSelected.
        updateTitleAlpha(evaluate);
    }

    @Override
    public void showLocationAdded(GPSData locationData) {
        // Does nothing until pages exist or when the location is null.
        if (mPagerAdapter == null || locationData == null) {
            return;
        }
        if (!mPagerAdapter.containsCity(locationData)) {
            // 切换至新添加的城市
            PredictionFragment fragment = createPredictionFragment(locationData);
            // A located city goes in front as page 0; any other city is added at the end.
            if (locationData.isLocate()) {
                mPagerAdapter.insertPage(fragment, 0);
                mHomeViewPager.setCurrentItem(0);
            } else {
                mPagerAdapter.addPage(fragment);
                // getCount is one past the last index; ViewPager clamps it to the last page, the
                // one just added.
                mHomeViewPager.setCurrentItem(mPagerAdapter.getCount());
            }
        } else {
            // A city already present is matched by getOnlyId and shown in place of a new page.
            int index = mPagerAdapter.indexOfCity(locationData);
            mHomeViewPager.setCurrentItem(index);
        }
        PredictionFragment fragment = getCurrentPrediction();
        // Whichever page is now current gets the given location data before the title and every
        // page's header refresh.
        fragment.setLocationData(locationData);
        refreshTitle();
        refreshPredictions();
    }

    @Override
    public void showLocationSelected(GPSData locationData) {
        // Removes the page whose city matches by getOnlyId, then reruns onPageSelected for the
        // page now shown so title, background and saved city follow.
        mPagerAdapter.removeCityData(locationData);
        updateIndicator();
        onPageSelected(mHomeViewPager.getCurrentItem());
    }

    @Override
    public void onVideoClick(HomeTopLayout view) {
        // Kept so onPageSelected can stop this view's broadcast when the user swipes away.
        topLayout = view;
    }

    @Override
    public void onLocationClick(GPSData locationData) {
        presenter.openLocationSettings();
    }

    @Override
    public void onBriefViewClick(NewsBriefView view) {
        // Kept so onPageSelected can stop its speech when the user swipes away.
        newsBriefView = view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onNewsItemClick(String url) {
        presenter.openPage(url);
    }

    @Override
    public void showEmptyState() {
        // Both views are null-checked, as this can arrive before onLoadData has found them.
        if(loadingView != null) {
            loadingView.hide();
        }
        if(refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }
}
