/*
 * Receives the result of a location request started from the locate row of the hot-town grid. On
 * success it writes the located place and a "Relocate" label into that row's two text views and
 * refreshes the grid. It then makes the place the live default city, opens the main screen and
 * finishes the hosting activity. On cancel it restores the "Current location:" and "Locate now"
 * prompts and refreshes the grid without leaving.
 */
package com.weather.rainbow.town.add;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weather.rainbow.gps.GpsCallback;
import com.weather.rainbow.main.home.utils.HomeUtilsKt;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

public class CurrentLocationCallback implements GpsCallback {

    private final HotTownFragment.HotTownAdapter adapter;
    private final GPSData gpsData;
    private final TextView cityText;
    private final TextView actionText;

    public CurrentLocationCallback(HotTownFragment.HotTownAdapter adapter, TextView cityText, GPSData gpsData, TextView actionText) {
        this.adapter = adapter;
        this.cityText = cityText;
        this.gpsData = gpsData;
        this.actionText = actionText;
    }

    @Override
    public void onSuccess(GPSData data) {
        cityText.setText(HomeUtilsKt.getDisplayLocation(data));
        actionText.setText("重新定位");
        // Reaches the grid through the fragment's package-private adapter field, so every row
        // rebinds from its current data.
        adapter.getFragment().adapter.notifyDataSetChanged();
        CityManager.getInstance().setDefaultCityLive(data);
        ARouter.getInstance()
                .build("/main/activity")
                .withTransition(0, 0)
                .navigation(adapter.getFragment().getActivity());
        // getActivity returns null once the fragment is detached, so finish is called only when an
        // activity is still there.
        Activity activity = adapter.getFragment().getActivity();
        if (activity != null) activity.finish();
    }

    @Override
    public void onCancel() {
        cityText.setText("当前位置：");
        actionText.setText("立即定位");
        adapter.getFragment().adapter.notifyDataSetChanged();
    }
}
