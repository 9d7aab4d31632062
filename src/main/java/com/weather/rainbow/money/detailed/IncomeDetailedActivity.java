/*
 * Hosts the income and withdrawal record screen. It is registered with ARouter under the path the
 * app routes to, sets its layout and places a new IncomeDetailedFragment in the container view.
 */
package com.weather.rainbow.money.detailed;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.valdanor.xmads.R;

@Route(path = "/detailed/golddetailed")
public class IncomeDetailedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detailed);

        IncomeDetailedFragment fragment = new IncomeDetailedFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,fragment)
                .commit();

    }
}
