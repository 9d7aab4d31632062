package com.weather.rainbow.main.advert;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;

import com.cq.lib.data.channel.Channel;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.BaseObserver;
import com.cq.weather.lib.utils.MapBuilder;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.advert.OutConfigureCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The inside-ad switches from the ad config (ApiUrls.AD_CONFIG): which ad kinds, by id, are shown
 * (e.g. 27 the brief's video icon, 28 the brand under the forecast, 101 the video tab, 103 the
 * money tab; OpenSdk asks it for its own ids). Every kind is off until the first config arrives.
 * A LiveData of itself: observers get it each time a config arrives.
 */
public class AdShowConfig extends LiveData<AdShowConfig> {

    /** The config as the server sends it: the ids switched off. */
    @Keep
    public static class Config {
        public List<Integer> closed = new ArrayList<>();
    }

    public boolean loaded;
    public Set<Integer> closedIds = new HashSet<>();

    public boolean isAdShown(int id) {
        return loaded && !closedIds.contains(id);
    }

    /** Requests the config for the app's channel; the callback runs once it has arrived. */
    public void requestConfig(OutConfigureCallback callback) {
        RxOk.postJson(ApiUrls.AD_CONFIG)
                .add("request", new MapBuilder<String>().put("channelId", Channel.getChannel()).build())
                .asParser(LeleApiResultParser.create(Config.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Config>() {
                    @Override
                    public void onSuccess(Config config) {
                        closedIds = new HashSet<>(config.closed);
                        loaded = true;
                        setValue(AdShowConfig.this);
                        if (callback != null) {
                            callback.onNext();
                        }
                    }
                });
    }
}
