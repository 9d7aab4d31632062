/*
 * Hosts the withdrawal screen under the ARouter path below. It sets the activity layout, and on
 * each creation it puts a new RealizationFragment into the fl_fragment container, which does the
 * rest.
 */
package com.weather.rainbow.money.realization;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.weather.lib.base.BaseActivity;
import com.valdanor.xmads.R;

/**
 * 提现Activity
 * */
@Route(path = "/money/withdrawal")
public class RealizationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427376);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_fragment,new RealizationFragment());
        transaction.commit();
    }

}
