/*
 * Hosts the withdrawal detail screen at the path that the record list's navigateToHint builds,
 * which passes the order code under the "order" key. It sets its layout and places a new
 * RealizationDetailedFragment in the container view.
 */
package com.weather.rainbow.money.detailed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.valdanor.xmads.R;

@Route(path = "/detailed/goldhint")
public class RealizationDetailedActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_hint);

        RealizationDetailedFragment fragment = new RealizationDetailedFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

    }
}
