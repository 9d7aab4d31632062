/*
 * Holds an empty subclass of BaseFragmentStatePagerAdapter typed to PredictionFragment; its
 * protected constructor passes null.
 */
package com.weather.rainbow.main.home.home;

import com.cq.weather.lib.base.BaseFragmentStatePagerAdapter;
import com.weather.rainbow.main.home.prediction.PredictionFragment;

public class HomeFragmentAdapter extends BaseFragmentStatePagerAdapter<PredictionFragment> {

    protected HomeFragmentAdapter() {
        super(null);
    }

}
