/*
 * Fetches the out-of-app display config for the located city and channel, applies its time slot
 * and durations on every response, and only when the config differs from the last one stores the
 * raw JSON in MMKV and pushes per-position counts and on/off flags into the OutSideGroup and
 * OutSideBlanket strategies.
 */
package com.weather.rainbow.advert;

import androidx.annotation.Keep;

import com.cq.lib.data.channel.Channel;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.lib.network.rxok.RxOkJsonParam;
import com.cq.weather.lib.base.BaseObserver;
import com.cq.weather.lib.utils.MapBuilder;
import com.weather.constans.ApiUrls;
import com.weather.outside.common.bean.OutsideBean;
import com.weather.outside.common.bean.PositionType;
import com.weather.outside.heart.tactics.blanket.BlanketType;
import com.weather.outside.heart.tactics.blanket.OutSideBlanket;
import com.weather.outside.heart.tactics.group.OutSideGroup;
import com.weather.outside.heart.tactics.group.PromptType;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.cache.CityManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

import rxhttp.wrapper.utils.GsonUtil;

@Keep
public class AdvertOutModel {
    public static final String KEY_CONFIG = "ADOut";
    public final MmkvStore map = MmkvStore.getDefault();

    /**
     * Last config seen, from storage or from the latest change, used only to detect changes in
     * getConfig.
     */
    public OutsideBean cacheBean;

    public AdvertOutModel(){
        // On first run nothing is stored, so cacheBean stays null and the first response always
        // counts as a change.
        String adout = map.getString(KEY_CONFIG);
        if(adout != null){
            cacheBean = GsonUtil.fromJson(adout,OutsideBean.class);
        }
    }

    private Observable<String> getConfigObservable() {
        GPSData data = CityManager.getInstance().getLocateCity();
        // Sends an empty location id when no located city is known.
        String id = data != null ? data.getId() : "";
        RxOkJsonParam param = RxOk.postJson(ApiUrls.outConfigUrl);
        MapBuilder mapBuilder = new MapBuilder<>();
        mapBuilder.put("channelId", Channel.getChannel());
        mapBuilder.put("locationId", id);
        return param.add("request", mapBuilder.build())
                .asParser(LeleApiResultParser.create(String.class));
    }

    private void parseConfig(OutsideBean bean){
        try {
            cacheBean = bean;
            // Each position gets its count and is enabled only when the global showAll and that
            // position's own switch are both true; with showAll false, all five strategies are
            // disabled whatever the per-position flags are.
            OutSideGroup.getInstance().getStrategy(PromptType.Weather).update(bean.getConfigCount(PositionType.WeatherHello), bean.isShowAll() && bean.isOpen(PositionType.WeatherHello));
            OutSideGroup.getInstance().getStrategy(PromptType.Calendar).update(bean.getConfigCount(PositionType.CalendarShow), bean.isShowAll() && bean.isOpen(PositionType.CalendarShow));
            OutSideGroup.getInstance().getStrategy(PromptType.Inside).update(bean.getConfigCount(PositionType.ADShow), bean.isShowAll() && bean.isOpen(PositionType.ADShow));
            OutSideBlanket.getInstance().getStrategy(BlanketType.Screen).update(bean.getConfigCount(PositionType.LockNews), bean.isShowAll() && bean.isOpen(PositionType.LockNews));
            OutSideBlanket.getInstance().getStrategy(BlanketType.Change).update(bean.getConfigCount(PositionType.Battery), bean.isShowAll() && bean.isOpen(PositionType.Battery));
        } catch (Exception e) {
            // Any failure is only printed; cacheBean already holds the new bean, so the same
            // config is not applied again.
            e.printStackTrace();
        }
    }

    public void getConfig() {
        getConfigObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        OutsideBean out = GsonUtil.fromJson(bean,OutsideBean.class);
                        //设置时间间隔
                        OutSideGroup.getInstance().setConfig(out.getTimeSlot(), out.getDuration());
                        OutSideBlanket.getInstance().setConfig(out.getTimeSlot(), out.getLockNewsDuration());
                        //是否已经发生变化
                        if (Objects.equals(cacheBean, out)) {
                            return;
                        }
                        // The raw JSON string is stored so the constructor can parse it back on
                        // the next start.
                        map.putString(KEY_CONFIG, bean);
                        parseConfig(out);
                    }
                });
    }
}
