/*
 * Gson-shaped mission lists of the money tab; either list is null when its key is absent from the
 * response.
 */
package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 任务列表: newcomer and daily missions.
 */
@Keep
public class MissionDataBean {
    public List<MissionListBean> noviceTaskList;
    public List<MissionListBean> dailyTaskList;

    public List<MissionListBean> getNoviceTaskList() {
        return noviceTaskList;
    }

    public List<MissionListBean> getDailyTaskList() {
        return dailyTaskList;
    }
}
