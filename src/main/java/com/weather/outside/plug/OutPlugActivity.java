package com.weather.outside.plug;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;

/**
 * A transparent page with nothing to show: opening it brings the app to the front, then it closes.
 */
@Route(path = "/outside/Transparent")
public class OutPlugActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
