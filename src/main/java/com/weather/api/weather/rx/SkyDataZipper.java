/*
 * Combines a weather result with its caution list for Observable.zip. It delegates to
 * SkyRemoteSource.attachCautions, which marks the data as network-sourced and attaches the
 * cautions. One shared instance serves all callers.
 */
package com.weather.api.weather.rx;

import com.weather.rainbow.model.sky.bean.CautionData;
import com.weather.rainbow.model.sky.bean.SkyData;

import io.reactivex.functions.BiFunction;

import java.util.List;

/**
 * 天气数据 + 注意事项 合并函数
 */
public final class SkyDataZipper implements BiFunction<SkyData, List<CautionData>, SkyData> {

    public static final SkyDataZipper INSTANCE = new SkyDataZipper();

    private SkyDataZipper() {
    }

    @Override
    public final SkyData apply(SkyData skyData, List<CautionData> cautions) throws Exception {
        SkyRemoteSource.attachCautions(skyData, cautions);
        return skyData;
    }
}
