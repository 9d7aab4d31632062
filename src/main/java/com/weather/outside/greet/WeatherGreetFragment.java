/*
 * Greeting screen that shows one loaded HelloLocalBean: city, AQI, date, temperature and wind.
 * Widgets are bound in onLoadData. onViewCreated then attaches the click handlers and asks the
 * presenter to load, and the presenter answers through showHello. The root, home and enter views
 * all open the main screen and finish the host, while close only finishes it. The more button
 * shows a tip popup that opens the settings screen for the hello switch.
 */
package com.weather.outside.greet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.NullSafeUtils;
import com.weather.outside.common.PopupTip;
import com.weather.outside.greet.bean.HelloLocalBean;
import com.weather.rainbow.main.advert.view.MarqueeTextView;

public class WeatherGreetFragment extends XFragment<GreetPresenter> implements GreetContract$View {

    public TextView dateText;
    public TextView aqiText;
    public ImageView aqiIcon;
    public MarqueeTextView cityText;
    public ImageView homeButton;
    public ImageView moreButton;
    public ImageView closeButton;
    public ConstraintLayout container;
    public TextView tempText;
    public TextView tempDescText;
    public TextView windText;
    public TextView enterButton;
    public ConstraintLayout weatherLayout;
    public ConstraintLayout rootLayout;

    public WeatherGreetFragment() {
        super(2131427725);
    }


    @Override
    public void onLoadData() {

        // onViewCreated and showHello dereference these fields, so this binding must happen before
        // either one runs.
        dateText = (TextView) findViewOf(2131232724);
        aqiText = (TextView) findViewOf(2131232722);
        aqiIcon = (ImageView) findViewOf(2131231345);
        cityText = (MarqueeTextView) findViewOf(2131232723);
        homeButton = (ImageView) findViewOf(2131231346);
        moreButton = (ImageView) findViewOf(2131231348);
        closeButton = (ImageView) findViewOf(2131231347);
        container = (ConstraintLayout) findViewOf(2131231075);

        tempText = (TextView) findViewOf(2131232726);

        tempDescText = (TextView) findViewOf(2131232727);
        windText = (TextView) findViewOf(2131232729);

        enterButton = (TextView) findViewOf(2131232725);

        weatherLayout = (ConstraintLayout) findViewOf(2131231076);
        rootLayout = (ConstraintLayout) findViewOf(2131231077);
    }


    @Override
    public void showHello(HelloLocalBean bean) {
        // background and aqiResId are used as resource ids, so both must hold valid ids for these
        // calls.
        rootLayout.setBackgroundResource(bean.background);
        cityText.setText(bean.cityName);
        aqiIcon.setImageResource(bean.aqiResId);
        aqiText.setText(bean.aqiDesc);
        // INVISIBLE rather than GONE keeps the date's space, so the layout does not shift when
        // there is no date.
        if (TextUtils.isEmpty(bean.dateDesc)) {
            dateText.setVisibility(View.INVISIBLE);
        } else {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(bean.dateDesc);
        }
        tempText.setText(bean.temp);
        tempDescText.setText(bean.tempDesc);
        windText.setText(bean.windDesc);
    }


    public final void showMorePopup() {
        new PopupTip()
                .setClickListener(v -> openSettings())
                .showAt(moreButton);
    }

    /**
     * The main screen receives fromOutside set to true; the host activity is finished only when
     * getActivity is not null.
     */
    public final void openMain(@NonNull View view) {
        ARouter.getInstance().build("/main/activity")
                .withBoolean("fromOutside", true)
                .navigation(view.getContext());
        NullSafeUtils.ifNotNull(getActivity(), Activity::finish);
    }

    public final void openSettings() {
        // The key matches the hello switch in SwitchItems, so the settings screen edits that
        // switch; this screen is not finished and stays underneath.
        ARouter.getInstance().build("/outside/setting")
                .withString("from", "weather_hello_switch")
                .navigation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout.setOnClickListener(v->{
            XAnn.trackView(v, "c520faf6f91eaa2bb20decaca48a37b2");
            openMain(v);
        });
        closeButton.setOnClickListener(v->{
            XAnn.trackView(v, "fbb8595456766b61a86fb3194bd821c9");
            NullSafeUtils.ifNotNull(getActivity(), Activity::finish);
        });
        moreButton.setOnClickListener(v->{
            XAnn.trackView(v, "97891719bbc5156decd8be4e2b32925a");
            showMorePopup();
        });
        homeButton.setOnClickListener(v -> {
            XAnn.trackView(v, "fe010630278e0af62f19a5435faf6335");
            openMain(v);
        });

        enterButton.setOnClickListener(v -> {
            XAnn.trackView(v, "9e8bed2dd18cbd5dc0d951cfdc01e961");
            openMain(v);
        });
        // Runs after every listener is attached; the result comes back through showHello.
        presenter.loadData();
    }
}
