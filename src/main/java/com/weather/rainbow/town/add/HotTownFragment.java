/*
 * Shows the hot-town grid inside the town search screen and handles taps on it. onViewCreated
 * creates the presenter, builds the grid and requests the list; the presenter then calls
 * showLoading, showTowns, hideLoading or showError, and the error view retries the load. The inner
 * adapter binds a locate row, city cells, scenic cells and two title rows. The locate row starts a
 * GPS request whose CurrentLocationCallback reaches this fragment through getFragment. City taps
 * add or select a city, open the main screen and finish the activity, while scenic taps open a
 * ScenicSkyFragment dialog.
 */
package com.weather.rainbow.town.add;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.gps.GpsLocationManager;
import com.weather.rainbow.main.home.scenic.ScenicSkyFragment;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.town.add.bean.TownItem;
import com.weather.rainbow.view.StateFrameLayout;

import java.util.List;

public class HotTownFragment extends XFragment<HotTownPresenterContract> implements HotTownContract$View {
    /**
     * Spans on a four-column grid: a span of 1 puts four city or scenic cells on a row, and a span
     * of 4 gives locate and title rows the full width.
     */
    private int citySpan = 1;
    private int defaultSpan = 4;
    /**
     * Right-hand gap the item decoration gives to cells while the list holds city cells.
     */
    private final int itemOffset = AppMeta.getDimenOffset(R.dimen._10);
    private RecyclerView recyclerView;
    /**
     * Package-private so CurrentLocationCallback can reach it through getFragment() and refresh
     * the grid.
     */
    HotTownAdapter adapter;
    private GpsLocationManager locationHelper;
    private StateFrameLayout stateLayout;

    /**
     * recyclerView and stateLayout are assigned only here, so setupRecycler and the state methods
     * rely on this having run.
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        recyclerView = findViewOf(R.id.mRecycler);
        stateLayout = findViewOf(R.id.state_layout);
    }

    /**
     * Created on the first locate tap and reused for later ones.
     */
    private GpsLocationManager ensureLocationHelper() {
        if (locationHelper == null) locationHelper = new GpsLocationManager();
        return locationHelper;
    }

    private void setupRecycler() {
        adapter = new HotTownAdapter();
        // Four columns in total; the span lookup below decides how many of them each row takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                if (itemType == TownItem.ItemType.CITY.code) return citySpan;
                else if (itemType == TownItem.ItemType.POI_CITY.code) return citySpan;
                else return defaultSpan;
            }
        });
        recyclerView.setAdapter(adapter);

        // Drops the first existing decoration before adding a new one, so a repeated call does not
        // add a second gap.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // An empty list gets no offsets.
                if (adapter.getData().isEmpty()) return;
                // The item at position 2 decides whether gaps apply at all; gaps are set only when
                // it is a city cell.
                TownItem item = adapter.getItem(2);
                if (item.getItemType() == TownItem.ItemType.CITY.code) {
                    // Adapter position modulo 4; all four values 0 to 3 pass, so every view gets
                    // the right gap while the check above holds. For example, position 6 gives
                    // column 2 and right = itemOffset.
                    int column = parent.getChildAdapterPosition(view) % 4;
                    if (column == 2 || column == 3 || column == 0 || column == 1) {
                        outRect.right = itemOffset;
                    }
                }
            }
        });
    }

    /**
     * For a city, addAsDefault is true when the town is already saved; the town then becomes the
     * default, is posted as updated, and the main screen opens. Otherwise addCity is tried. On
     * success the same steps follow. On failure, a town already in the saved list is only made the
     * default before navigating, and any other town gets the limit toast. A scenic item ignores
     * addAsDefault and opens a dialog.
     */
    private void openTown(TownItem item, boolean addAsDefault) {
        // Taps that ThrottleUtils reports as rapid are dropped, so a double tap does not run a
        // branch twice.
        if (ThrottleUtils.isRapidCall()) return;
        GPSData town = item.getTown();
        // Items without a town do nothing.
        if (town == null) return;

        if (item.getItemType() == TownItem.ItemType.CITY.code) {
            String cityName = HomeUtilsKt.getDisplayLocation(town);
            if (addAsDefault) {
                CityManager.getInstance().setDefaultCityLive(town);
                CityManager.getInstance().postUpdatedCity(town);
                ARouter.getInstance()
                        .build("/main/activity")
                        .withTransition(0, 0)
                        .navigation(getActivity());
                // Finishing after navigation takes the search activity off the stack behind the
                // main screen.
                Activity activity = getActivity();
                if (activity != null) activity.finish();
                XAnn.onFragmentEventWithParams(this, "b9fcd23c085f81e61dc5dd4932845cb4", JsonParams.of("cityName", cityName));
            } else {
                if (CityManager.getInstance().addCity(town)) {
                    CityManager.getInstance().setDefaultCityLive(town);
                    CityManager.getInstance().postUpdatedCity(town);
                    ARouter.getInstance()
                            .build("/main/activity")
                            .withTransition(0, 0)
                            .navigation(getActivity());
                    Activity activity = getActivity();
                    if (activity != null) activity.finish();
                    XAnn.onFragmentEventWithParams(this, "5ff57c3b8bb148888c8bf238fc22319d", JsonParams.of("cityName", cityName));
                    XAnn.trackEventWithMessage("5ff57c3b8bb148888c8bf238fc22319d", cityName);
                } else {
                    // An exception from the saved-list lookup is printed and the tap ends with no
                    // toast and no navigation.
                    try {
                        // addCity refused a town that is already saved: it is only made the
                        // default, without postUpdatedCity, before navigating.
                        if (CityManager.getInstance().getCities().contains(town)) {
                            CityManager.getInstance().setDefaultCityLive(town);
                            ARouter.getInstance()
                                    .build("/main/activity")
                                    .withTransition(0, 0)
                                    .navigation(getActivity());
                            Activity activity = getActivity();
                            if (activity != null) activity.finish();
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // Reached when addCity returned false and the town is not in the saved list;
                    // the message says at most 8 non-location cities can be added.
                    ToastUtils.showToast("最多只能添加8个非定位城市");
                    XAnn.onFragmentEventWithParams(this, "278d147bb55ae2053a7bfdcf923a2a0e", JsonParams.of("cityName", cityName));
                }
            }
            return;
        }

        // Scenic cells open a dialog over this screen rather than changing the city.
        if (item.getItemType() == TownItem.ItemType.POI_CITY.code) {
            ScenicSkyFragment scenicSkyFragment = ScenicSkyFragment.newInstance(town);
            scenicSkyFragment.show(getChildFragmentManager(), "poifg");
            XAnn.onFragmentEventWithParams(this, "c3545abef5c6b116054e88e7bfd4b959", JsonParams.of("name", town.getName()));
            return;
        }
    }

    /**
     * Replaces the whole grid content with the presenter's list.
     */
    @Override
    public void showTowns(List<TownItem> listBeans) {
        adapter.setList(listBeans);
    }

    @Override
    public void showError() {
        // Tapping the error view runs the load again through the presenter.
        stateLayout.showError(v -> presenter.loadHotTowns());
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        stateLayout.hideLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.hot_town_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new HotTownPresenter(this);
        // Must come before loadHotTowns, because showTowns writes into the adapter this creates.
        setupRecycler();
        presenter.loadHotTowns();
    }

    /**
     * Maps each TownItem type code to a layout: CITY and POI_CITY share one cell layout, and both
     * title types share another.
     */
    public class HotTownAdapter extends BaseMultiItemQuickAdapter<TownItem, BaseViewHolder> {

        /**
         * Lets CurrentLocationCallback reach the enclosing fragment and its adapter.
         */
        public HotTownFragment getFragment() {
            return HotTownFragment.this;
        }

        public HotTownAdapter() {
            addItemType(TownItem.ItemType.LOCATE.code, R.layout.item_locate_layout);
            addItemType(TownItem.ItemType.CITY.code, R.layout.item_hot_town_layout);
            addItemType(TownItem.ItemType.POI_CITY.code, R.layout.item_hot_town_layout);
            addItemType(TownItem.ItemType.HOT_TITLE.code, R.layout.item_hot_location_title_layout);
            addItemType(TownItem.ItemType.POI_TITLE.code, R.layout.item_hot_location_title_layout);
        }

        /**
         * Any type other than LOCATE, CITY and POI_CITY is bound as a title row.
         */
        @Override
        protected void convert(BaseViewHolder helper, TownItem item) {
            if (item.getItemType() == TownItem.ItemType.LOCATE.code) {
                bindLocateItem(helper, item);
            } else if (item.getItemType() == TownItem.ItemType.CITY.code) {
                bindCityItem(helper, item);
            } else if (item.getItemType() == TownItem.ItemType.POI_CITY.code) {
                bindPoiItem(helper, item);
            } else {
                bindTitleItem(helper, item);
            }
        }

        private void bindCityItem(BaseViewHolder helper, TownItem item) {
            if (item == null) return;
            TextView text = helper.getView(R.id.town_name);
            text.setText(item.getTown().getName());
            // Names of five or more characters use the smaller _13 size so they fit a
            // quarter-width cell; a four-character name keeps _14.
            if (item.getTown().getName().length() >= 5) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen._13));
            } else {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen._14));
            }
            // The selected state marks towns that are already saved, and the same flag tells
            // openTown to make the town the default rather than add it.
            boolean isExists = CityManager.getInstance().containsCity(item.getTown());
            text.setSelected(isExists);
            helper.itemView.setOnClickListener(v -> {
                // The cell stays disabled while openTown runs, so a second tap cannot enter the
                // method during it.
                helper.itemView.setEnabled(false);
                openTown(item, isExists);
                helper.itemView.setEnabled(true);
            });
        }

        private void bindLocateItem(BaseViewHolder helper, TownItem item) {
            TextView cityNameView = helper.getView(R.id.city_add_locate);
            TextView actionView = helper.getView(R.id.re_locate_tv);
            // With no located city the row shows the "Current location:" and "Locate now" prompts;
            // otherwise it shows the place and "Relocate".
            GPSData curentData = CityManager.getInstance().getLocateCity();
            if (curentData == null) {
                cityNameView.setText("当前位置：");
                actionView.setText("立即定位");
            } else {
                cityNameView.setText(HomeUtilsKt.getDisplayLocation(curentData));
                actionView.setText("重新定位");
            }
            // Each tap starts a new request with a fresh callback that holds this row's two text
            // views, so the result is written straight into them.
            helper.itemView.setOnClickListener(v -> {
                ensureLocationHelper().startLocate(getActivity(),
                        new CurrentLocationCallback(this, cityNameView, curentData, actionView)
                );
                XAnn.onFragmentEvent(HotTownFragment.this, "aa03bd786ebdde2e737168df8356e85c");
            });
        }

        private void bindPoiItem(BaseViewHolder helper, TownItem item) {
            TextView text = helper.getView(R.id.town_name);
            if (item == null) return;
            text.setText(item.getTown().getName());
            if (item.getTown().getName().length() >= 5) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen._13));
            } else {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen._14));
            }
            helper.itemView.setOnClickListener(v -> {
                helper.itemView.setEnabled(false);
                // Always true; openTown does not read the flag for scenic items.
                openTown(item, true);
                helper.itemView.setEnabled(true);
            });
        }

        /**
         * Shows "Hot cities" or "Nearby scenic spots" according to the type; any other type leaves
         * the text unchanged.
         */
        private void bindTitleItem(BaseViewHolder helper, TownItem item) {
            TextView title = helper.getView(R.id.hot_title);
            if (item.getItemType() == TownItem.ItemType.HOT_TITLE.code) {
                title.setText("热门城市");
            } else if (item.getItemType() == TownItem.ItemType.POI_TITLE.code) {
                title.setText("附近景区");
            }
        }
    }
}
