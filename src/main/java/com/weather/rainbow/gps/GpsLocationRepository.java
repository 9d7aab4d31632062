/*
 * Turns a device location fix into a city and fetches city lists from the backend. locationCity
 * chains a fix from the lazily created AMapLocationObservable into a city search by coordinates.
 * It keeps the first hot-city result and saves it in CityManager as the located city. The other
 * methods post search requests and return the parsed bean. hotCitiesObservable instead merges hot
 * and nearby results into one list of display items.
 */
package com.weather.rainbow.gps;

import com.amap.api.location.AMapLocation;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.model.request.GPSRequest;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.wrap.SearchResult;
import com.weather.rainbow.model.sky.cache.CityManager;
import com.weather.rainbow.town.add.bean.HotTownBean;
import com.weather.rainbow.town.add.bean.PoiTownBean;
import com.weather.rainbow.town.add.bean.TownItem;

import java.util.ArrayList;
import java.util.List;

public class GpsLocationRepository {
    public AMapLocationObservable locationSource;

    public io.reactivex.Observable<GPSData> locationCity() {
        return locationObservable().flatMap(this::fetchCityByLocation);
    }

    public final io.reactivex.Observable<AMapLocation> locationObservable() {
        // The observable is created once and reused; since it is cold, each subscriber starts a
        // new location request.
        if (locationSource == null) {
            locationSource = new AMapLocationObservable();
        }
        return locationSource;
    }

    public final io.reactivex.Observable<GPSData> fetchCityByLocation(AMapLocation location) {
        // Coordinates are sent longitude first, e.g. longitude 116.4 and latitude 39.9 become
        // "116.4,39.9"; fetchPoiTowns uses the same order.
        String loactionStr = location.getLongitude() + "," + location.getLatitude();
        return RxOk.postJson(ApiUrls.SEARCH_CITY)
                .add("request", new GPSRequest(loactionStr))
                .asParser(LeleApiResultParser.create(SearchResult.class))
                .map(result -> {
                    // Only the first hot-city result is kept. It is flagged as located and given
                    // the POI name from the fix before being stored.
                    GPSData hotData = result.getHotCitiesSearch().get(0);
                    hotData.setLocate(true);
                    hotData.setGaodePoiName(location.getPoiName());
                    CityManager.getInstance().addCityWithLocate(hotData, true);
                    return hotData;
                });
    }

    /**
     * 热门城市
     */
    public io.reactivex.Observable<HotTownBean> fetchHotTowns() {
        return RxOk.postJson(ApiUrls.HOT_CITY)
                .asParser(LeleApiResultParser.create(HotTownBean.class));
    }

    /**
     * 周边城市 poi
     */
    public io.reactivex.Observable<PoiTownBean> fetchPoiTowns() {
        GPSData city = CityManager.getInstance().getLocateCity();
        // Without a located city there are no coordinates to search by. An empty bean is emitted
        // instead, so the zip in hotCitiesObservable still produces a list.
        if (city == null) return io.reactivex.Observable.just(new PoiTownBean());
        String location = city.getLon() + "," + city.getLat();
        return RxOk.postJson(ApiUrls.POI_CITY)
                .add("request", new GPSRequest(location))
                .asParser(LeleApiResultParser.create(PoiTownBean.class));
    }

    /**
     * 热门城市 搜索
     */
    public io.reactivex.Observable<List<GPSData>> searchCitiesObservable(String location) {
        return RxOk.postJson(ApiUrls.SEARCH_CITY)
                .add("request", new GPSRequest(location))
                .asParser(LeleApiResultParser.create(SearchResult.class))
                .map(SearchResult::getHotCitiesSearch);
    }

    /**
     * 获取热门和附近城市
     */
    public io.reactivex.Observable<List<TownItem>> hotCitiesObservable() {
        // zip waits for one result from each request, so a failure in either one fails the whole
        // list.
        return io.reactivex.Observable.zip(
                fetchHotTowns(), fetchPoiTowns(),
                (hotTown, poiTown) -> {
                    List<TownItem> list = new ArrayList<>();
                    //查找定位
                    TownItem locate = new TownItem(TownItem.ItemType.LOCATE);
                    // The locate item always comes first, followed by a title and its cities for
                    // each non-empty source. For example, two hot cities and no POI cities give
                    // LOCATE, HOT_TITLE, CITY, CITY.
                    list.add(locate);

                    // 添加推荐城市
                    if (CollectionUtils.isNotEmpty(hotTown.getHotCities())) {
                        list.add(new TownItem(TownItem.ItemType.HOT_TITLE));
                        for (GPSData value : hotTown.getHotCities()) {
                            list.add(new TownItem(TownItem.ItemType.CITY, value));
                        }
                    }
                    //添加附近POI城市
                    if (CollectionUtils.isNotEmpty(poiTown.getHotCitiesPoiSearch())) {
                        list.add(new TownItem(TownItem.ItemType.POI_TITLE));
                        for (GPSData poi : poiTown.getHotCitiesPoiSearch()) {
                            list.add(new TownItem(TownItem.ItemType.POI_CITY, poi));
                        }
                    }
                    return list;
                });
    }
}
