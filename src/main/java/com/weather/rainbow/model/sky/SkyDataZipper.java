/*
 * Joins the two items from a zip by setting the caution list on the SkyData and returning that
 * same object; a single shared instance is used, since it keeps no state.
 */
package com.weather.rainbow.model.sky;

import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class SkyDataZipper implements BiFunction {

    public static final SkyDataZipper INSTANCE = new SkyDataZipper();

    private SkyDataZipper() {
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        SkyData p1 = (SkyData) t1;
        p1 = SkyRepository.attachCautions ( p1, (List) t2 );
        return p1;
    }
}
