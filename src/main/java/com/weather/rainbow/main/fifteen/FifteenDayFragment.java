/*
 * Hosts a ViewPager of per-day pages with tabs, pull-to-refresh, an error state and an ad slot. On
 * lazy load it adds the title, wires refreshing and calls presenter.prepare. The presenter's city
 * observer then calls requestDays and setTitle, and loadDays hands the labels to showDays.
 * showDays builds the pager adapter once, and on later calls it only retitles the pages and
 * refreshes them. Pull-to-refresh reloads sky data and then the labels, or shows the error state
 * on failure. A date chosen before the pager exists is held in pendingDate until showDays runs.
 */
package com.weather.rainbow.main.fifteen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.open.natives.views.slider.SliderType;
import com.cq.weather.lib.base.BaseFragmentStatePagerAdapter;
import com.cq.weather.lib.mvp.XLazyFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.rainbow.main.advert.SliderPadding;
import com.weather.rainbow.main.fifteen.one.OneDayFragment;
import com.weather.rainbow.main.view.ChannelInterceptViewPager;
import com.weather.rainbow.main.view.TitleContainer;
import com.weather.rainbow.main.view.RefreshLayoutProvider;
import com.weather.rainbow.view.StateFrameLayout;
import com.valdanor.xmads.R;

import java.util.List;

public class FifteenDayFragment extends XLazyFragment<FifteenDayPresenterContract> implements FifteenDayContract$View, RefreshLayoutProvider, PageMarker {
    public FrameLayout adContainer;
    public BaseFragmentStatePagerAdapter<OneDayFragment> pagerAdapter;
    /**
     * Holds a date requested through selectDate before the adapter existed. showDays consumes it
     * and then clears it.
     */
    public String pendingDate;
    public SmartRefreshLayout refreshLayout;
    public StateFrameLayout stateLayout;
    public TabLayout tabLayout;
    public TitleContainer titleContainer;
    public TextView titleView;
    public View contentView;
    public ChannelInterceptViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public FifteenDayFragment() {
        new FifteenDayPresenter(this);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout(int position) {
        // Only the page currently shown receives the refresh layout; every other position gets
        // null.
        return viewPager.getCurrentItem() == position ? refreshLayout : null;
    }


    @Override
    public void onLoadData() {
        // These lookups only bind views. onLazyLoad and the view callbacks dereference these
        // fields, so they must be bound first.
        tabLayout = findViewOf(R.id.tabLayout);
        contentView = findViewOf(R.id.contentView);
        viewPager = findViewOf(R.id.viewpager);
        adContainer = findViewOf(R.id.adContainer);
        refreshLayout = findViewOf(R.id.refreshLayout);
        titleContainer = findViewOf(R.id.titleContainer);
        stateLayout = findViewOf(R.id.stateLayout);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        addTitleView();
        // The lambda parameter shadows the field of the same name. Each pull calls loadData2.
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData2());
        SliderPadding.addSliderView(adContainer, SliderType.More);
        presenter.prepare();
    }

    public final void addTitleView() {
        View titleView = getLayoutInflater().inflate(2131427403, this.titleContainer, false);
        titleContainer.setupTitle(titleView);
        this.titleView = titleView.findViewById(R.id.tv_title);
    }

    public void loadData2() {
        // The Function returns Void, hence the null. On success the refresh is finished and the
        // day labels are reloaded. On failure the error state is shown after 1000 ms, if the state
        // layout exists.
        presenter.loadSkyData(refreshResult -> {
            refreshLayout.finishRefresh(refreshResult);
            if (refreshResult) {
                presenter.loadDays();
            } else if (stateLayout != null) {
                stateLayout.postDelayed(FifteenDayFragment.this::showError, 1000);
            }
            return null;
        });
    }

    /**
     * Before the first showDays there is no pager to move, so the date is parked. Otherwise the
     * presenter resolves the date to a page index asynchronously.
     */
    public void selectDate(final String date) {
        if (pagerAdapter == null) {
            pendingDate = date;
        } else {
            presenter.findDayIndex(date, day -> {viewPager.setCurrentItem(day); return null;});
        }
    }

    @Override
    public void showError() {
        stateLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        // Retry hides the error state and calls autoRefresh, which fires the refresh listener and
        // so runs loadData2 again.
        stateLayout.setOnRetryClickListener(view -> {
            stateLayout.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
        });
    }

    @Override
    public void requestDays() {
        presenter.loadDays();
    }

    @Override
    public void showDays(final List<String> days) {
        contentView.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.INVISIBLE);
        // The old listener is removed so that repeated calls do not stack listeners. The new one
        // captures this call's days list for the page-selected event.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                XAnn.onFragmentEventWithParams(FifteenDayFragment.this, "aeba6b089816ffa98fc8202ba533972b", JsonParams.of("fxDate", days.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setUserInputEnable(true);
        // Keeps every page alive; with 15 labels, all 15 fragments stay in memory.
        viewPager.setOffscreenPageLimit(days.size());
        if (pagerAdapter == null) {
            // First call only: one OneDayFragment per label, given its index, with the label as
            // its tab title.
            pagerAdapter = new BaseFragmentStatePagerAdapter<>(getChildFragmentManager(), false);
            for (int i = 0; i < days.size(); i++) {
                pagerAdapter.addFragmentWithTitle(OneDayFragment.newInstance(i, this, titleContainer, this), days.get(i));
            }
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
        } else {
            // Later calls keep the existing fragments. The visible page reloads now, and the
            // others are only marked so they refresh later.
            pagerAdapter.setTitles(days);
            tabLayout.invalidate();
            int currentItem = viewPager.getCurrentItem();
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                OneDayFragment oneDayFragment = pagerAdapter.fragments.get(i);
                if (currentItem == i) {
                    oneDayFragment.refreshData();
                } else {
                    oneDayFragment.markPendingRefresh();
                }
            }
        }
        // Applied after the adapter exists. The field is cleared at once, before the asynchronous
        // index lookup answers.
        if (pendingDate != null) {
            presenter.findDayIndex(pendingDate, integer -> {
                viewPager.setCurrentItem(integer);
                return null;
            });
            pendingDate = null;
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131427472, container, false);
    }

    @Override
    public void refreshCurrentDay() {
        // Before showDays has built the pager there are no pages to refresh.
        if (pagerAdapter == null) {
            return;
        }
        OneDayFragment oneDayFragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (oneDayFragment != null) {
            oneDayFragment.onPlaceholderClick();
        }
    }
}
