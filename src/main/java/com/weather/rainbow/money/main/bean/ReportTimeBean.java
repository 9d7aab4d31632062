package com.weather.rainbow.money.main.bean;

import java.util.ArrayList;

/**
 * Start and end stamps (milliseconds, as text) of one reported period of a timed mission.
 */
public class ReportTimeBean {
    public String taskType;
    public ArrayList<String> timeStampList;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public ArrayList<String> getTimeStampList() {
        return timeStampList;
    }

    public void setTimeStampList(ArrayList<String> timeStampList) {
        this.timeStampList = timeStampList;
    }
}
