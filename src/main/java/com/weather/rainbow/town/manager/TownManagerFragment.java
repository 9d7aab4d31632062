/*
 * Drawer fragment listing saved cities, where the user can open a city, make it the reminder city,
 * delete it or start locating, with links to search, settings, feedback and rating. onLoadData
 * wires the list and buttons and attaches to the activity's drawer; onActivityCreated observes
 * CityManager's LiveData. User actions go to TownManagerPresenter, which answers through
 * showTowns, showCityRemoved or showDefaultCity. The nested CityAdapter keeps per-row flags
 * (default, checked, removed) and rebinds rows with payload strings so only the affected views
 * change. The checked row is the one whose GPSData equals CityManager's default-city value.
 */
package com.weather.rainbow.town.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.library.utils.member.ActivityMemberVarExt;
import com.cq.weather.lib.base.ConfirmDialog;
import com.cq.weather.lib.mvp.XFragment;
import com.weather.rainbow.R;
import com.weather.rainbow.main.home.utils.SkyResourceMapper;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.set.evaluate.EvaluateDialog;
import com.weather.rainbow.town.manager.model.TownManagerItem;

import java.util.List;

public class TownManagerFragment extends XFragment<TownManagerActions>
        implements TownManagerContract$View {

    /**
     * Shows the fog image from onActivityCreated, then the sky background of whichever row becomes
     * checked.
     */
    public ImageView backgroundView;

    public CityAdapter cityAdapter;

    /**
     * A single listener instance kept in a field so onLoadData can remove it before adding it,
     * which keeps it registered once even when onLoadData runs again.
     */
    public final DrawerLayout.DrawerListener drawerListener =new DrawerHandler();

    public class DrawerHandler implements  DrawerLayout.DrawerListener{

        public DrawerHandler(){}
        @Override
        public void onDrawerStateChanged(int newState) {

        }

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // Each time the drawer opens the list is reloaded with log true, so the city count
            // goes to XAnn on every opening.
            presenter.loadTowns(true);
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {

        }
    }

    public TownManagerFragment() {
        // The presenter is built here with this fragment as its view, before any view callback
        // runs.
        super(R.layout.activity_citymanager);
        new TownManagerPresenter(this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();


        RecyclerView cityList = findViewOf(R.id.rv_citylist);
        backgroundView= findViewOf(R.id.background_view);
        if (cityList != null) {
            cityList.setLayoutManager(new LinearLayoutManager(cityList.getContext()));
        }
        // One child-click listener serves all four views registered in CityAdapter; the clicked
        // view's id picks the action, and a position without an item is ignored.
        cityAdapter = new CityAdapter((adapter, v, position) -> {
            TownManagerItem item = (TownManagerItem) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (v.getId() == R.id.tv_delete) {//删除
                // Deleting the default city needs confirmation: the presenter is called only from
                // the dialog's sure button, so cancelling keeps the city.
                if(item.isDefault()){//默认城市删除前需确认
                    ConfirmDialog dialog = ConfirmDialog.create(getActivity());
                    dialog.setMessage("CityManagerFragment_DelDefCityDialog");
                    dialog.setTitleText("温馨提示");
                    dialog.setContentText("您将删除当前关注的默认城市，删除后将不再向您推送该城市的天气信息");
                    dialog.setSureText("仍然删除");
                    dialog.setCancelText("我再想想");
                    dialog.setSureListener(sureDialog->
                        presenter.deleteCity(item));
                    dialog.show();
                }else{
                    presenter.deleteCity(item);
                }
            } else if (v.getId() == R.id.tv_set_alert) {//提醒
                // A selected alert button means the row is already the reminder city (bindReminder
                // sets the selection), so a repeat tap does nothing.
                if (!v.isSelected()) {
                    presenter.setAsReminder(item);
                    XAnn.onFragmentEventWithParams(this,"7a9a152f6836d536285857c7240ac953", JsonParams.of("cityName",
                            item.getCityName()));
                }
            } else if (v.getId() == R.id.tv_map) {//地图
                presenter.openOnMap(item);
                XAnn.onFragmentEvent(this,"c2976be61af3b202f15dda1734dac3b8");
            } else if (v.getId() == R.id.layout_city_item) {//打开
                // Tapping the row makes it the default city and moves the check and background to
                // it at once, without waiting for the LiveData to emit.
                setCurrentCity(item);
                XAnn.onFragmentEventWithParams(this,"071be6b77ab2f4ddbfca0945e0f54604", JsonParams.of("cityName",
                        item.getCityName()));
            }
        });

        cityList.setAdapter(cityAdapter);

        ImageView back = findViewOf(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> closeDrawer(true));
        }

        editButton = findViewOf(R.id.tv_edit);
        if (editButton != null) {
            editButton.setOnClickListener(v -> toggleEditMode());
        }

        LinearLayout manualCityAdd = findViewOf(R.id.ll_manual_visit_city);
        if (manualCityAdd != null) {
            manualCityAdd.setOnClickListener(v -> openCitySearch());
        }

        FrameLayout settingButton = findViewOf(R.id.fl_main_setting);
        if (settingButton != null) {
            settingButton.setOnClickListener(v1 -> {
                XAnn.onFragmentEvent(this,"2d0c231d5bf2b96301430809ff9396ea");
                XAnn.trackEvent("2d0c231d5bf2b96301430809ff9396ea");
                openSettings();
            });
        }

        FrameLayout adviceButton = findViewOf(R.id.fl_main_advice);
        if (adviceButton != null) {
            adviceButton.setOnClickListener(v2 -> {
                XAnn.onFragmentEvent(this,"7810112666ae76dcbae68008d60d1be6");
                XAnn.trackEvent("7810112666ae76dcbae68008d60d1be6");
                openFeedback();

            });
        }

        FrameLayout rateButton = findViewOf(R.id.fl_main_rate);
        if (rateButton != null) {
            rateButton.setOnClickListener(v -> {
                XAnn.onFragmentEvent(this,"ab6aea1e16e0faf758ad313c1fb9194b");
                XAnn.trackEvent("ab6aea1e16e0faf758ad313c1fb9194b");
                showEvaluateDialog();
            });
        }

        // The first load uses log false, so the count is sent only by later loads on drawer
        // opening.
        presenter.loadTowns(false);
        // The drawer comes from a value stored on the activity; if none is stored, no listener is
        // added and drawer openings trigger no reload.
        DrawerLayout root = ActivityMemberVarExt.getVar(getActivity(),
                "Main/Drawer", DrawerLayout.class);
        if(root!=null){
            root.removeDrawerListener(drawerListener);
            root.addDrawerListener(drawerListener);
        }
        ConstraintLayout layoutSearch = findViewOf(R.id.layout_search);
        if (layoutSearch != null) {
            layoutSearch.setOnClickListener(v -> openCitySearch());
        }
    }

    /**
     * Closes the start-side drawer only when it is open; with no stored drawer nothing happens.
     */
    public final void closeDrawer(boolean withAnimation) {
        DrawerLayout root =
                ActivityMemberVarExt.getVar(getActivity(), "Main/Drawer", DrawerLayout.class);

        if (root != null && root.isDrawerOpen(Gravity.START)) {
            root.closeDrawer(Gravity.START, withAnimation);
        }
    }

    public TextView editButton;

    /**
     * The button's label holds the mode: "编辑" means not editing, so the tap enters edit mode and
     * shows "完成"; any other label leaves edit mode and restores "编辑".
     */
    public final void toggleEditMode() {
        String text = editButton.getText().toString();
        if ("编辑".equals(text)) {
            cityAdapter.setEditMode(true);
            editButton.setText("完成");
        } else {
            exitEditMode();
            editButton.setText("编辑");
        }
    }

    /**
     * Maps the item's sky code to a background drawable through SkyResourceMapper and shows it
     * behind the list.
     */
    public final void updateBackgroundIcon(TownManagerItem item) {
        int imgId = SkyResourceMapper.getSkyBgResByCode(item.getSkyCode());
        backgroundView.setImageResource(imgId);
    }

    public final void showEvaluateDialog() {
        EvaluateDialog.show2(getActivity());
    }

    public final void openCitySearch() {
        // Opens the city search route through ARouter with the town_manager_enter and
        // activity_hold animations.
        ARouter.getInstance().build("/city/citySearchActivity")
                .withTransition(R.anim.town_manager_enter,
                        R.anim.activity_hold)
                .navigation(getActivity());
    }

    @Override
    public void showTowns(List<TownManagerItem> items, boolean log) {
        if(log){
            XAnn.onFragmentEventWithParams(this,"fc3f25419e971f70ddd871ced3fe68db",
                    JsonParams.of("citySize",items.size()));
            XAnn.trackEventWithMessage("fc3f25419e971f70ddd871ced3fe68db",""+items.size());
        }
        updateCheckedState(items);
        cityAdapter.setList(items);
    }

    /**
     * Checks each non-removed item exactly when its GPSData equals the current default city, and
     * shows that item's background. Items without GPSData keep their previous flag. Example: with
     * default city B and items A, B, C, only B is checked and B's sky code picks the background.
     */
    public void updateCheckedState(List<TownManagerItem> items){
        GPSData defaultCity=CityManager.getInstance().getDefaultCityLiveData().getValue();
        for (TownManagerItem item : items) {
            if(item.removed){
                continue;
            }
            GPSData gpsData =item.getGpsData();
            if(gpsData!=null){
                if(gpsData.equals(defaultCity)){
                    updateBackgroundIcon(item);
                }
                item.setChecked(gpsData.equals(defaultCity));
            }
        }
    }

    public CityManager cityCache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cityCache = CityManager.getInstance();
        // Reacts by the value of getCurChangeFrom: 0 closes the drawer without animation and then
        // falls into case 1; both reset the value to 0 afterwards. Any other value returns without
        // resetting.
        cityCache.getDefaultCityLiveData().observe(getViewLifecycleOwner(), item->{
            if (item == null) {
                return;
            }
            switch (item.getCurChangeFrom()){
                case 0:
                    closeDrawer(false);
                case 1:
                    break;
                default:
                    return;
            }
            if (item == null) {
                return;
            }
            item.setCurChangeFrom(0);
        });

        // Each updated-city emission triggers a fresh load through observeTowns, which never sends
        // the count.
        cityCache.getUpdatedCityLiveData().observe(getViewLifecycleOwner(), item -> presenter.observeTowns());
        backgroundView.setImageResource(R.mipmap.city_manager_fog_bg);
    }

    public final void openFeedback() {
        ARouter.getInstance().build("/setting/feedback")
                .withTransition(R.anim.town_manager_enter, R.anim.activity_hold)
                .navigation(getActivity());
    }

    public final void openSettings() {
        ARouter.getInstance().build("/setting/main")
                .withTransition(R.anim.town_manager_enter, R.anim.activity_hold)
                .navigation(getActivity());
    }

    public final void exitEditMode() {
        cityAdapter.setEditMode(false);
    }

    /**
     * Writes the new default through setDefaultCityLive, then updates the list locally through
     * refreshCurrent.
     */
    public final void setCurrentCity(TownManagerItem item) {
        GPSData gpsData = item.getGpsData();
        CityManager.getInstance().setDefaultCityLive(gpsData);
        refreshCurrent(item);
    }

    public final void refreshCurrent(TownManagerItem item) {
        if (item == null) {
            return;
        }
        selectCity(item);
        updateBackgroundIcon(item);
    }

    /**
     * Checks only the row equal to item and unchecks every other row, then rebinds the whole list.
     * Equality here is TownManagerItem.equals, whereas updateCheckedState compares GPSData.
     */
    public void selectCity(TownManagerItem item){
        if(cityAdapter!=null){
            List<TownManagerItem> items=cityAdapter.getData();
            if (items.size() > 0) {
                for (TownManagerItem ii:items) {
                    ii.setChecked(ii.equals(item));
                }
            }
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCityRemoved(TownManagerItem item) {
        cityAdapter.removeCity(item);
        List<TownManagerItem> cities = cityAdapter.getData();
        for (TownManagerItem candidate : cities) {
            if (candidate.checked) {
                refreshCurrent(candidate);
                break;
            }
        }
        // String.valueOf turns a null name into "null", so the event parameter is always a string.
        String cityName = String.valueOf(item.getCityName());
        XAnn.onFragmentEventWithParams(this,"bebff71b8a9b0cd1d1df51f1cba55d1d", JsonParams.of("cityName", cityName));
        XAnn.trackEventWithMessage("bebff71b8a9b0cd1d1df51f1cba55d1d",cityName);
    }

    @Override
    public void showDefaultCity(TownManagerItem item) {
        // Only the adapter's flags move here; the presenter has already written the new default to
        // CityManager.
        cityAdapter.markDefault(item);
    }

    /**
     * Adapter for city rows whose delete, alert, map and row views send clicks to the listener
     * passed in. A full bind sets every view; partial binds keyed by "editable", "setToDef" and
     * "changeCheckItem" update only the edit controls, the reminder button or the row background.
     */
    public static class CityAdapter extends BaseQuickAdapter<TownManagerItem, BaseViewHolder> {

        /**
         * Shared by all rows and read in bindEditable; change it through setEditMode so that
         * visible rows are rebound.
         */
        public boolean editMode = false;

        public CityAdapter(com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
            super(R.layout.activity_citymanager_item);
            addChildClickViewIds(R.id.tv_delete, R.id.tv_set_alert, R.id.tv_map,
                    R.id.layout_city_item);
            setOnItemChildClickListener(listener);
        }


        @Override
        public void convert(BaseViewHolder holder, TownManagerItem item) {
            bindEditable(holder);

            holder.setText(R.id.tv_city_name, item.getCityName());
            holder.setGone(R.id.iv_location, !item.isLocationCity());

            // Element 0 must be a CharSequence for the temperature and element 1 an Integer image
            // resource id; other element types throw ClassCastException on these casts.
            Object[] weather = item.getWeatherDisplay();
            holder.setText(R.id.tv_temperature, (CharSequence) weather[0]);
            holder.setImageResource(R.id.iv_face, (Integer) weather[1]);

            holder.setGone(R.id.iv_triangle, !item.isDefault());
            bindReminder(holder, item);

            // A row that still needs locating hides the city row and shows the map button, whose
            // tap reaches openOnMap.
            holder.setGone(R.id.layout_city_item, item.needsLocating());
            holder.setGone(R.id.tv_map, !item.needsLocating());
            bindBackground(holder, item);
        }

        @Override
        public void convert(BaseViewHolder holder,TownManagerItem item, List<?> payloads) {
            if (payloads.contains("editable")) {
                bindEditable(holder);
            }
            if (payloads.contains("setToDef")) {
                bindReminder(holder, item);
            }
            if (payloads.contains("changeCheckItem")) {
                bindBackground(holder, item);
            }
        }

        /**
         * The location-city row is never taken out of the list: it is flagged removed and rebound
         * in place, and a lost default moves to index 1. Any other city is removed and its default
         * moves to index 0 of the shortened list. If the location row is not found, the method
         * returns with the item's default flag already cleared and without re-checking rows.
         */
        public void removeCity(TownManagerItem item) {
            boolean wasDefault = item.isDefault();
            if (wasDefault) {
                item.setDefault(false);
            }

            List<TownManagerItem> items = getData();
            if (item.isLocationCity()) {
                int index = items.indexOf(item);
                if (index == -1) {
                    return;
                }
                item.removed = true;
                notifyItemChanged(index);
                if (wasDefault) {
                    setDefaultAt(1);
                }
            } else {
                remove(item);
                if (wasDefault) {
                    setDefaultAt(0);
                }
            }
            refreshCheckedItem(items);
        }

        /**
         * Moves the default flag from the current default row to item's row and rebinds only the
         * reminder button of both; nothing changes when either row is missing.
         */
        public void markDefault(TownManagerItem item) {
            List<TownManagerItem> items = getData();
            int selectedIndex = items.indexOf(item);
            int defaultIndex = findDefaultIndex(items);

            if (selectedIndex != -1 && defaultIndex != -1) {
                items.get(selectedIndex).setDefault(true);
                items.get(defaultIndex).setDefault(false);

                notifyItemChanged(defaultIndex,"setToDef");
                notifyItemChanged(selectedIndex,"setToDef");
            }
        }

        /**
         * Location rows switch between the on and off GPS images; other rows get a 20% white tint
         * when checked (0x33 of 0xFF) and are fully transparent otherwise.
         */
        public final void bindBackground(BaseViewHolder holder,TownManagerItem item) {
            if (item.isLocationCity()) {
                int res = item.checked ? R.mipmap.city_manager_gps_bg_on : R.mipmap.city_manager_gps_bg_off;
                holder.getView(R.id.layout_city_item).setBackgroundResource(res);
            } else {
                String color = item.checked ? "#33FFFFFF" : "#00FFFFFF";
                holder.getView(R.id.layout_city_item).setBackgroundColor(Color.parseColor(color));
            }
        }

        /**
         * Touches only rows whose GPSData equals the default city: each is checked and marked for
         * a "changeCheckItem" rebind, while other rows keep their flags. The rebind runs on a
         * later layout pass, so it sees the flag set after the notify.
         */
        public final void refreshCheckedItem(List<TownManagerItem> items) {
            GPSData defaultCity = CityManager.getInstance().getDefaultCityLiveData().getValue();
            for (int i = 0; i < items.size(); i++) {
                GPSData gpsData =items.get(i).getGpsData();
                if (gpsData != null && gpsData.equals(defaultCity)) {
                    notifyItemChanged(i,"changeCheckItem");
                    items.get(i).setChecked(gpsData.equals(defaultCity));
                }
            }
        }

        /**
         * Index of the first row flagged default, or -1 when there is none.
         */
        public final int findDefaultIndex(List<TownManagerItem> items) {
            for (int i = 0; i < items.size(); i++) {
                TownManagerItem data = items.get(i);
                if (data.isDefault()) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * getItem throws for an index outside the list, for example index 1 when one row is left;
         * the catch logs the error and leaves all flags unchanged.
         */
        public final void setDefaultAt(int index) {
            try {
                TownManagerItem item = getItem(index);
                item.setDefault(true);
                notifyItemChanged(index,"setToDef");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * setGone(id, true) hides a view, so edit mode shows the delete and alert buttons and
         * hides the alert triangle, and normal mode does the reverse.
         */
        public final void bindEditable(BaseViewHolder holder) {
            holder.setGone(R.id.tv_delete, !editMode);
            holder.setGone(R.id.iv_triangle_alert, editMode);
            holder.setGone(R.id.tv_set_alert, !editMode);
        }

        /**
         * The selected state is also the flag the fragment's click handler reads to ignore taps on
         * the current reminder city.
         */
        public final void bindReminder(BaseViewHolder holder, TownManagerItem item) {
            holder.getView(R.id.tv_set_alert).setSelected(item.isDefault());
            holder.setText(R.id.tv_set_alert, item.isDefault() ? "已为提醒城市" : "设为提醒城市");
        }

        public void setEditMode(boolean editable) {
            this.editMode = editable;
            // Rebinds every row with the "editable" payload so only visibility changes, leaving
            // texts and images unbound.
            notifyItemRangeChanged(0, getItemCount(), "editable");
        }
    }
}
