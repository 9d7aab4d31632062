/*
 * Keeps the user's city list in memory, loads it lazily from a key-value store under "citys" and
 * writes it back as JSON after every change. The default city is tracked separately, by its
 * only-id under "city_default". Adding, removing and reordering all edit the cached list returned
 * by getCityList and then call saveCities, which replaces the cache and persists it. A located
 * city, when present, sits at index 0, and non-located cities are limited so that one slot stays
 * free for it. Three LiveData fields tell observers about the default city, the last removed city
 * and updated cities.
 */
package com.weather.rainbow.model.sky.cache;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.utils.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.weather.rainbow.model.sky.bean.GPSData;
import com.weather.rainbow.model.sky.bean.SkyData;
import com.weather.rainbow.town.manager.model.TownManagerItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * CityManager 用于管理城市列表，其中包括增加城市/删除城市/判断某个城市是否已添加/获取当前的默认城市等，最多只能添加9个城市。
 */
public class CityManager {

    /**
     * Double-checked lazy singleton: volatile makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static volatile CityManager instance;
    /**
     * Null until the first getCityList call. After that it is the shared mutable list that every
     * add, remove and reorder edits in place.
     */
    public List<GPSData> cityList;

    public MutableLiveData<GPSData> defaultCityLive = new MutableLiveData<GPSData>();
    public MutableLiveData<GPSData> removedCityLive = new MutableLiveData<GPSData>();
    public MutableLiveData<GPSData> updatedCityLive = new MutableLiveData<>();
    public int maxCityCount = 9;//最多可添加的城市数量

    public static CityManager getInstance() {

        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }

        return instance;
    }

    /**
     * 重置实例
     */
    public static void resetInstance() {
        // Dropping the reference discards the cached list and the LiveData objects, so the next
        // getInstance builds a fresh manager that reloads from storage.
        instance=null;
    }

    /**
     * 新增城市
     */
    public boolean addCity( GPSData gpsData) {
        return addCityWithLocate(gpsData,false);
    }

    /**
     * 新增城市
     *
     * @return 这里需要注意：
     * 1,如果城市数量超过9个（最大9个），是可能会添加失败
     * 2,如果当前已经存在定位城市，再添加定位城市，则会替换掉之前的定位城市，但其他的位置的城市不会被替换掉的
     */
    public boolean addCityWithLocate(GPSData gpsData, boolean isLocationCity) {
        // The locate flag is written onto the caller's object before the count check, so it stays
        // changed even when false is returned.
        gpsData.setLocate(isLocationCity);
        List<GPSData> cityList = getCityList();
        if (!canAddCount(cityList.size(),isLocationCity)) {
            return false;
        }

        if (isLocationCity) {//如果是定位城市，则移除相同城市及原先的定位城市
            // Example: with [oldLocate, A, B] and a new located city equal to A, the loop leaves
            // [B], and the insert gives [newLocate, B].
            Iterator<GPSData> iterator = cityList.iterator();
            while (iterator.hasNext()) {
                GPSData data =  iterator.next();
                //先移除与添加城市相同的城市
                if (data.equals(gpsData)) {
                    // Removing through the iterator lets the loop edit the cached list while
                    // walking it without a ConcurrentModificationException.
                    iterator.remove();
                    continue;
                }

                //如果已经存在定位城市，则移除原先的定位城市
                if (data.isLocate()) {
                    iterator.remove();
                }
            }
            //然后把新的定位城市添加到第一位
            insertCity(0,gpsData,cityList);

            //存储
            saveCities(cityList);

            return true;
        }

        //防止重复的城市添加进入
        if (cityList.contains(gpsData)) {
            return false;
        }
        // Index -1 is out of range, so insertCity appends at the end.
        insertCity(-1,gpsData,cityList);

        //存储
        saveCities(cityList);

        return true;
    }

    /**
     * 将指定的城市添加到cityList中，index为插入的位置，超出范围时添加到末尾
     */
    public final void insertCity(int index, GPSData gpsData, List<GPSData> cityList) {
        // On an empty list the first city becomes the default: its only-id is written straight to
        // storage, before the caller saves the list itself.
        int size = CollectionUtils.size(cityList);
        if (size == 0) {
            //第一个城市添加一定会设置默认城市
            MmkvStore.getDefault().putString("city_default", gpsData.getOnlyId());
        }

        // Example: with 3 cities, index 1 inserts between the first two, while index 3 or -1
        // appends.
        if (index>=0&&index<cityList.size()) {
            cityList.add(index,gpsData);
        } else {
            cityList.add(gpsData);
        }

    }

    /**
     * 当前城市数量为count时，是否还可以再添加一个城市？
     * 分为两种情况：
     *      1.当新加的是定位城市时，可以成功
     *      2.当新加的不是定位城市时，当前已经有定位城市         count < Max
     *                              当前还没有定位城市         count < Max - 1
     * @param newIsLocationCity 新加的是否为定位城市
     */
    public final boolean canAddCount(int count,boolean newIsLocationCity) {
        // A location city replaces any existing one, so it never needs a free slot.
        if (newIsLocationCity) {
            return true;
        }
        // Example with maxCityCount 9: with a located city present, 8 cities allow one more and 9
        // do not. Without one, 7 allow one more and 8 do not, which keeps the ninth slot for a
        // later location city.
        if (getLocateCity() != null) {
            return count < maxCityCount;
        } else {
            return count < maxCityCount-1;
        }
    }

    /**
     * 是否已经存在某个城市
     */
    public boolean containsCity(GPSData gpsData) {
        List<GPSData> cityList = getCityList();
        if (cityList == null) {
            return false;
        }
        return cityList.contains(gpsData);
    }

    @MainThread
    public LiveData<GPSData> getRemovedCityLiveData() {
        return removedCityLive;
    }

    /**
     * 移除某个城市,如果被移除的是默认城市，则自动选择另一个城市成为新的默认城市
     * @return message
     */
    public String removeCity(GPSData gpsData) {
        List<GPSData> cityList = getCityList();
        // Returns a user-facing message on refusal. Null is returned only when a city was removed.
        if (cityList.size() <= 1) {
            return "至少保留一个城市！";
        }

        int index = cityList.indexOf(gpsData);
        if (index == -1) {
            return "未找到此城市";
        }

        // Removes by the index from indexOf, so only the first equal entry goes.
        GPSData remove = cityList.remove(index);

        // LiveData.setValue must run on the main thread, so removeCity must be called there too.
        removedCityLive.setValue(remove);

        //如果移除的城市为默认城市，则需要自动选择第一位城市为新的默认城市
        if (isDefaultCity(gpsData)) {
            GPSData newDefault = cityList.get(0);
            setDefaultCity(newDefault);
        }

        saveCities(cityList);
        return null;
    }

    public LiveData<GPSData> getUpdatedCityLiveData() {
        return updatedCityLive;
    }


    /**
     * 获取所有的城市Item，用于展示列表
     */
    public Observable<List<TownManagerItem>> getCityItems() {
        // Works on a copy, so building items never touches the cached list.
        List<GPSData> cities = CityManager.getInstance().getCities();
        SkyDataCache skyDataCache = new SkyDataCache();
        List<TownManagerItem> items = new ArrayList<>();

        // A locate placeholder comes first whenever index 0 holds no located city, including when
        // the list is empty.
        if (cities.isEmpty() || !cities.get(0).isLocate()) {
            TownManagerItem addItem = TownManagerItem.createLocatePlaceholder();
            items.add(addItem);
        }

        for (GPSData gpsData : cities) {
            // A city's weather is null when none was cached for it.
            SkyData skyData = skyDataCache.load(gpsData);
            TownManagerItem item = TownManagerItem.create(gpsData,skyData);
            //当前需不需要设置默认城市的标签
            boolean isDefault = CityManager.getInstance().isDefaultCity(gpsData);
            item.setDefault(isDefault);

            items.add(item);
        }
        // All the work runs synchronously; just only wraps the finished list.
        return Observable.just(items);
    }

    /**
     * 获取所有城市
     */
    public List<GPSData> getCities() {
        // The copy shields the cache from callers' list edits, but the GPSData objects inside are
        // shared.
        return new ArrayList<>(getCityList());
    }

    /**
     * 将用户存储的数据加载到内存中
     */
    @NonNull
    public final List<GPSData> loadCitiesFromStorage() {
        // Missing or empty text, malformed JSON (its stack trace is printed) and a null parse
        // result all give a new empty list, so callers never get null.
        String citys = MmkvStore.getDefault().getString("citys");
        if (TextUtils.isEmpty(citys)) {
            return new ArrayList<>();
        }

        List<GPSData> cities = null;
        try {
            cities = GsonUtil.fromJson(citys, new TypeToken<List<GPSData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cities == null) {
            return new ArrayList<>();
        }

        return cities;
    }

    public final List<GPSData> getCityList() {
        // Not synchronized. The first caller loads from storage, and later calls reuse the same
        // list.
        if (cityList == null) {
            cityList = loadCitiesFromStorage();
        }
        return cityList;
    }

    @MainThread
    public LiveData<GPSData> getDefaultCityLiveData() {

        // Seeds the LiveData from storage only while it has no value, so a city set later through
        // setDefaultCityLive is not overwritten.
        if (defaultCityLive.getValue() == null) {
            GPSData defaultCity = getDefaultCity();
            if (defaultCity != null) {
                defaultCityLive.setValue(defaultCity);
            }
        }

        return defaultCityLive;
    }

    /**
     * 获取默认显示的默认城市
     * 如果城市列表为空，返回null
     * @return GPSData
     */
    public GPSData getDefaultCity() {
        List<GPSData> cityList = getCityList();
        if (cityList == null || cityList.isEmpty()) {
            return null;
        }
        //根据存储，从cityList中匹配出默认城市
        String defaultID = MmkvStore.getDefault().getString("city_default", null);
        for (GPSData gpsData :
                cityList) {
            // Objects.equals tolerates a missing stored id. With no match, including a stored id
            // no longer in the list, null is returned even though cities exist.
            if (Objects.equals(defaultID,gpsData.getOnlyId())) {
                return gpsData;
            }
        }
        return null;
    }

    public GPSData getLocateCity() {
        List<GPSData> cityList = getCityList();
        if (cityList == null || cityList.isEmpty()) {
            return null;
        }

        for (GPSData gpsData : cityList) {
            if (gpsData.isLocate()) {
                return gpsData;
            }
        }
        return null;
    }

    public final boolean hasLocateCity() {
        List<GPSData> cityList = getCityList();
        for (GPSData gpsData : cityList) {
            if (gpsData.isLocate()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDefaultCity(GPSData gpsData) {
        if (gpsData == null) {
            return false;
        }

        String defaultId = MmkvStore.getDefault().getString("city_default", null);
        String gpsId = gpsData.getOnlyId();

        // Calling equals on the city's id makes a missing stored default give false.
        return gpsId.equals(defaultId);
    }

    /**
     * Callers pass the cached list itself, so the cache and the stored JSON stay in step, and
     * storage always holds the whole list.
     */
    public final void saveCities(List<GPSData> cityList) {
        //更新内存中的数据
        CityManager.this.cityList = cityList;

        //更新到本地存储上
        String citysJson = GsonUtil.toJson(cityList);
        MmkvStore.getDefault().putString("citys",citysJson);
    }

    public void postUpdatedCity(GPSData gpsData) {
        // postValue may be called from any thread. Delivery happens on the main thread, and quick
        // successive posts can merge into the last one.
        updatedCityLive.postValue(gpsData);
    }

    @MainThread
    public void setDefaultCityLive(GPSData gpsData) {
        defaultCityLive.setValue(gpsData);
    }

    /**
     * 默认城市信息设置到本地存储中
     */
    public void setDefaultCity(GPSData gpsData) {
        // The id is stored before the list changes, so isDefaultCity sees the new default at once.
        MmkvStore.getDefault().putString("city_default",gpsData.getOnlyId());
        List<GPSData> cityList = getCityList();
        //如果当前已经存在该城市，则首先删除
        int index = cityList.indexOf(gpsData);
        if (index != -1) {
            cityList.remove(index);
        }

        // Runs after the removal, so a new default that is itself the located city is absent here
        // and still goes to index 0.
        if (!hasLocateCity()) {
            //如果当前没有定位城市，则把当前的城市添加到第一个
            insertCity(0,gpsData,cityList);
        } else {
            //有定位城市时，非定位城市只能放在第二位
            insertCity(gpsData.isLocate()?0:1,gpsData,cityList);
        }
        //存储
        saveCities(cityList);
    }
}
