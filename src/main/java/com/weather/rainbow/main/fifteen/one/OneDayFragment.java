/*
 * Shows one day's forecast as a scrolling column of five sections. newInstance stores the day
 * index in the arguments. onLoadData finds the views and builds a SectionBinder, and onLazyLoad
 * creates the presenter, gives it that index and starts a load. Results arrive through
 * showOneDayData, which fills every section at once. markPendingRefresh defers a reload to the
 * next onResume.
 */
package com.weather.rainbow.main.fifteen.one;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;

import com.cq.weather.lib.mvp.Presenter;
import com.cq.weather.lib.mvp.XLazyFragment;
import com.weather.rainbow.main.fifteen.PageMarker;
import com.weather.rainbow.main.fifteen.one.bean.OneDayItem;
import com.weather.rainbow.main.view.RefreshLayoutProvider;
import com.weather.rainbow.main.view.TitleContainer;

public class OneDayFragment extends XLazyFragment<OneDayPresenterContract> implements OneDayContract$View {
    public TitleContainer titleContainer;
    public NestedScrollView scrollView;
    public View placeholderView;
    public SectionBinder sections;
    /**
     * Set by markPendingRefresh and consumed in onResume, so a requested reload runs once at the
     * next resume.
     */
    public boolean pendingRefresh;

    /**
     * Only the index is put into the arguments; titleContainer is kept in a plain field, so it is
     * not restored along with the arguments.
     */
    public static OneDayFragment newInstance(int i, PageMarker pageMarker, TitleContainer titleContainer, RefreshLayoutProvider refreshLayoutProvider) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        OneDayFragment fragment = new OneDayFragment();
        fragment.setArguments(bundle);
        fragment.titleContainer = titleContainer;
        return fragment;
    }

    @Override
    public void onLoadData() {
        // Every section appends its layout to this LinearLayout, so running this again on the same
        // layout would add a second set of sections.
        this.sections = new SectionBinder((LinearLayout) findViewOf(2131231240));
        this.scrollView = (NestedScrollView) findViewOf(2131232215);
        this.placeholderView = findViewOf(2131232241);
        this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });
    }

    public void onPlaceholderClick() {
    }

    @Override
    @Nullable
    public View createLazyView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(2131427486, container, false);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The instance is not stored locally; the lines below reach it through this.presenter. Its
        // constructor also starts observing the default city, with this fragment as owner.
        new OneDayPresenter(this);
        // Day 0 when the fragment has no arguments.
        int dayIndex = 0;
        if (getArguments() != null) {
            dayIndex = getArguments().getInt("index");
        }
        this.presenter.setDayIndex(dayIndex);
        this.presenter.loadData();
    }

    public void markPendingRefresh() {
        this.pendingRefresh = true;
    }

    public void refreshData() {
        // presenter is null until onLazyLoad has run, so an earlier call loads nothing.
        Presenter presenter2 = this.presenter;
        if (presenter2 != null) {
            ((OneDayPresenterContract) presenter2).loadData();
        }
    }

    @Override
    public void showOneDayData(OneDayItem.OverallItem overviewItem, OneDayItem.DetailItem detailItem, OneDayItem.HourlyItem hourlyItem, OneDayItem.AqiItem aqiItem, OneDayItem.CalendarItem calendarItem) {
        this.sections.bind(overviewItem, detailItem, hourlyItem, aqiItem, calendarItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            // Cleared first so each mark gives one reload; if there is no presenter yet, the
            // request is simply dropped.
            this.pendingRefresh = false;
            refreshData();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // With the fragment as owner, LiveData removes the presenter's default-city observer when
        // this fragment is destroyed.
        return this;
    }

    public static class SectionBinder {
        public SectionViews.OverviewSection overviewSection;
        public SectionViews.DetailSection detailSection;
        public SectionViews.HourlySection hourlySection;
        public SectionViews.AqiSection aqiSection;
        public SectionViews.CalendarSection calendarSection;

        /**
         * Each section appends itself to the layout, so this order fixes the screen order:
         * overview, detail, AQI, hourly, calendar. This differs from the order bind uses.
         */
        public SectionBinder(LinearLayout linearLayout) {
            this.overviewSection = new SectionViews.OverviewSection(linearLayout);
            this.detailSection = new SectionViews.DetailSection(linearLayout);
            this.aqiSection = new SectionViews.AqiSection(linearLayout);
            this.hourlySection = new SectionViews.HourlySection(linearLayout);
            this.calendarSection = new SectionViews.CalendarSection(linearLayout);
        }

        public void bind(OneDayItem.OverallItem overviewItem, OneDayItem.DetailItem detailItem, OneDayItem.HourlyItem hourlyItem, OneDayItem.AqiItem aqiItem, OneDayItem.CalendarItem calendarItem) {
            this.overviewSection.bind(overviewItem);
            this.detailSection.bind(detailItem);
            this.hourlySection.bind(hourlyItem);
            this.aqiSection.bind(aqiItem);
            this.calendarSection.bind(calendarItem);
        }
    }
}
