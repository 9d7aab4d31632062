/*
 * Shows a dialog with one town's current weather and its daily forecast. newInstance puts the town
 * into the arguments as a Serializable, so it survives the fragment being recreated. onViewCreated
 * reads the town back, shows its name and requests its preview data, with RxLife tying the request
 * to the fragment and delivering it on the main thread. On success it fills the now line and a
 * text list of days; an error code replaces the now line with a failure text.
 */
package com.weather.rainbow.main.home.scenic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cq.lib.network.parsers.LeleObserver;
import com.rxjava.rxlife.RxLife;
import com.weather.api.weather.api.bean.PreviewUIBean;
import com.weather.api.weather.api.model.ModelProvider;
import com.weather.rainbow.R;
import com.weather.rainbow.model.sky.bean.EveryDayData;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.NowadaysData;

/**
 * Dialog with the weather of a scenic spot near the located city (a POI town of the hot town
 * list): its current weather and daily forecast from the scenery data.
 */
public class ScenicSkyFragment extends DialogFragment {

    public static ScenicSkyFragment newInstance(GPSData town) {
        ScenicSkyFragment fragment = new ScenicSkyFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated.
        args.putSerializable("town", town);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.fragment_scenic_sky, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the fragment was made without newInstance.
        GPSData town = (GPSData) requireArguments().getSerializable("town");
        TextView nowText = view.findViewById(R.id.tv_scenic_now);
        TextView daysText = view.findViewById(R.id.tv_scenic_days);
        ((TextView) view.findViewById(R.id.tv_scenic_name)).setText(town.getName());
        ModelProvider.getPreviewModel(town).getPreviewUI()
                .as(RxLife.asOnMain(this))
                .subscribe(new LeleObserver<PreviewUIBean>() {
                    @Override
                    public void onSuccess(PreviewUIBean bean) {
                        NowadaysData now = bean.sceneryData.getNowScenery();
                        // For example text "晴" and temp "25" give "晴 25℃".
                        nowText.setText(now.getText() + " " + now.getTemp() + "℃");
                        StringBuilder days = new StringBuilder();
                        // Each day becomes one line: date, day text, then min~max, e.g. "…  晴
                        // 18~26℃".
                        for (EveryDayData day : bean.sceneryData.getDailyScenery()) {
                            days.append(day.getFxDate()).append("  ").append(day.getTextDay()).append("  ")
                                    .append(day.getTempMin()).append("~").append(day.getTempMax()).append("℃\n");
                        }
                        // trim drops the final newline; an empty daily list leaves the text empty.
                        daysText.setText(days.toString().trim());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        nowText.setText("加载失败");
                    }
                });
    }
}
