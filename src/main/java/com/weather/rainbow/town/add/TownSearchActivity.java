/*
 * Screen for picking a town by name, reached through the /city/citySearchActivity route. It hosts
 * HotTownFragment in hot_container while the search box is empty. Typing hides the hot list and
 * sends the trimmed keyword to TownSearchPresenter, which answers through setResultsVisible and
 * showSearchResults. Tapping a result tries to add the town; on success the town becomes the
 * default, the main screen opens and this screen finishes.
 */
package com.weather.rainbow.town.add;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cq.lib.ann.AnalyticsConfig;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.cq.weather.lib.utils.ToastUtils;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.town.add.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/city/citySearchActivity")
public class TownSearchActivity extends BaseActivity implements TownSearchContract$View {
    private TextView cancelButton;
    private ImageView clearButton;
    private EditText searchInput;
    private LinearLayout emptyLayout;
    private FrameLayout hotContainer;
    private RecyclerView resultList;
    /**
     * Latest trimmed input. doSearch sends it as the presenter's notify key, and the presenter
     * acts only on answers whose input equals the newest key.
     */
    String keyword;
    /**
     * Search presenter, assigned in onCreate through setPresenter.
     */
    private TownAddView presenter;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_town_search_layout);
        setPresenter(new TownSearchPresenter(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.hot_container, new HotTownFragment());
        // After recreation the fragment manager restores HotTownFragment by itself, so the add is
        // committed only on a fresh start, which avoids a second copy.
        if (bundle == null) transaction.commit();
        initViews();
    }

    private void initViews() {
        clearButton = (ImageView) findViewById(R.id.add_search_clear);
        cancelButton = (TextView) findViewById(R.id.add_town_cancel);
        searchInput = (EditText) findViewById(R.id.add_town_edit);
        emptyLayout = (LinearLayout) findViewById(R.id.add_town_empty_ll);
        resultList = (RecyclerView) findViewById(R.id.add_town_recycler);
        hotContainer = (FrameLayout) findViewById(R.id.hot_container);

        // setText("") also fires afterTextChanged, which shows the hot list again; this listener
        // additionally hides the results and the empty view.
        clearButton.setOnClickListener(v -> {
            searchInput.setText("");
            resultList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            XAnn.onActivityEvent(this, "a66f5af1844fec795e10be616d31e7c1");
        });
        cancelButton.setOnClickListener(v -> finish());
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed and the empty check uses it, so input of only spaces keeps
                // the hot list.
                keyword = s.toString().trim();
                // Each non-empty change starts a search right away, so answers to older keystrokes
                // can still arrive and are filtered by the presenter.
                if (!keyword.isEmpty()) {
                    hotContainer.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    doSearch(keyword);
                } else {
                    clearButton.setVisibility(View.GONE);
                    resultList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    hotContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both branches end in finish(), since closeSelf only calls finish.
     */
    @Override
    public void onBackPressed() {
        List<GPSData> cities = CityManager.getInstance().getCities();
        if (cities != null && !cities.isEmpty()) finish();
        else closeSelf();
    }

    /**
     * Hides both result views before asking; setResultsVisible shows one of them again when the
     * answer for the newest key arrives.
     */
    private void doSearch(String keyword) {
        resultList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        presenter.showCityList(keyword, this.keyword);
    }

    @Override
    public void setPresenter(TownAddView view) {
        presenter = view;
    }

    /**
     * true shows the result list and false shows the empty layout; doSearch hid both beforehand,
     * so each answer shows one of them.
     */
    @Override
    public void setResultsVisible(Boolean isEmpty) {
        if (isEmpty) {
            resultList.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchResults(String keyword, ArrayList<GPSData> beans) {
        BaseQuickAdapter quickAdapter = new SearchAdapter(beans, keyword);
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ThrottleUtils.isRapidCall()) return;
            GPSData data = (GPSData) adapter.getItem(position);
            if (data == null) return;
            // A town that addCity accepts becomes the default and is posted as updated. The main
            // screen then opens from the app context, and this screen finishes.
            if (CityManager.getInstance().addCity(data)) {
                String cityName = HomeUtilsKt.getDisplayLocation(data);
                CityManager.getInstance().setDefaultCityLive(data);
                CityManager.getInstance().postUpdatedCity(data);
                ARouter.getInstance()
                        .build("/main/activity")
                        .withTransition(0, 0)
                        .navigation(AnalyticsConfig.getContext());
                getActivity();
                finish();
                XAnn.onActivityEventWithParams(this, "e181515184fe49acbd61458ee0807184", JsonParams.of("cityName", cityName));
                XAnn.trackEventWithMessage("e181515184fe49acbd61458ee0807184", cityName);
            } else {
                String cityName = HomeUtilsKt.getDisplayLocation(data);
                ToastUtils.showToast("最多只能添加8个非定位城市");
                XAnn.onActivityEventWithParams(this, "7ef536561243ec91e7d5073ae72122f3", JsonParams.of("cityName", cityName));
            }
        });
        resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultList.setAdapter(quickAdapter);
    }

    /**
     * Meets the view contract by returning this activity itself.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    private void closeSelf() {
        finish();
    }
}
