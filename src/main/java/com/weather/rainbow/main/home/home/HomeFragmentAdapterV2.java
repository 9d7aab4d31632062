/*
 * Backs the home ViewPager with a mutable list of PredictionFragment pages, one per city, and lets
 * HomeFragment add, insert, find and remove pages by the city's getOnlyId. Each change edits the
 * list in place and then calls notifyDataSetChanged so the pager updates. The list given to the
 * constructor is stored and returned by getPredictions, so callers share it. For the base class,
 * pages count as the same item by city name and are found by list position.
 */
package com.weather.rainbow.main.home.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weather.rainbow.main.home.prediction.PredictionFragment;
import com.weather.rainbow.model.sky.bean.GPSData;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapterV2 extends FragmentStatePagerAdapterEx<PredictionFragment> {

    public ArrayList<PredictionFragment> pages;

    public HomeFragmentAdapterV2(FragmentManager fm, ArrayList<PredictionFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isSameItem(PredictionFragment oldKey, PredictionFragment newKey) {
        // Two pages match when their city names are equal; a null on either side counts as no
        // match.
        if (oldKey != null && newKey != null) {
            return oldKey.getCityName().equals(newKey.getCityName());
        }
        return false;
    }

    @Override
    public int findItemIndex(PredictionFragment key) {
        if (pages != null) {
            // Returns -1 for a page not in the list, since indexOf matches by equals on the
            // fragment; 0 only when the list is null.
            return pages.indexOf(key);
        }
        return 0;
    }

    @Override
    public Fragment getItem(int pos) {
        // Throws IndexOutOfBoundsException for a bad position; getItemKey is the range-checked
        // form.
        return pages.get(pos);
    }

    /**
     * 添加City
     */
    public void addPage(PredictionFragment page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    public void insertPage(PredictionFragment page, int idx) {
        pages.add(idx, page);
        notifyDataSetChanged();
    }

    public boolean containsCity(GPSData locationData) {
        try {
            for (int i = 0; i < pages.size(); i++) {
                PredictionFragment pre = pages.get(i);
                // Matches on getOnlyId. Pages with no location data are skipped; any other
                // exception is printed and counted as no match.
                if (pre.getLocationData() != null && pre.getLocationData().getOnlyId().equals(locationData.getOnlyId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 处理移除前端城市的事件
     */
    public void removeCityData(GPSData locationData) {

        // Only the first page whose getOnlyId matches is removed; pages or a target with no
        // location data never match, and with no match the list and pager stay unchanged.
        int removeIndex = -1;
        for (int i = 0; i < pages.size(); i++) {

            // 检查预测页里的城市
            PredictionFragment pre = pages.get(i);
            GPSData loc = pre.getLocationData();

            if (loc != null && locationData != null && loc.getOnlyId().equals(locationData.getOnlyId())) {

                removeIndex = i;
                break;
            }

        }

        // 删除匹配的城市
        if (removeIndex != -1) {
            pages.remove(removeIndex);
            notifyDataSetChanged();
        }
    }

    public List<PredictionFragment> getPredictions() {
        return pages;
    }

    /**
     * 获取城市对应的索引
     */
    public int indexOfCity(GPSData locationData) {
        // Returns 0 when nothing matches, so a miss cannot be told apart from the first page;
        // exceptions are printed and also give 0.
        try {
            for (int i = 0; i < pages.size(); i++) {
                PredictionFragment pre = pages.get(i);
                if (pre.getLocationData() != null && pre.getLocationData().getOnlyId().equals(locationData.getOnlyId())) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public PredictionFragment getItemKey(int index) {
        // Returns null for an index outside the list instead of throwing, which callers such as
        // saveSelectedCity test for.
        if (index < 0 || index >= pages.size()) {
            return null;
        }
        return pages.get(index);
    }

}
