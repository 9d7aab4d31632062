/*
 * Progress of one timed mission, counted in seconds. The mission can be claimed at status 3 and is
 * hidden at status 4 or 5.
 */
package com.weather.rainbow.money.main.bean;

import androidx.annotation.Keep;

/**
 * Timed mission (reading news, watching videos), all in seconds: finishValue of taskLimitValue
 * done, reported every intervalTime. finishStatus as in MissionListBean.
 */
@Keep
public class MissionTimeBean {
    public int finishValue;
    public int taskLimitValue;
    public int intervalTime;
    public int finishStatus;
    /**
     * Only stored and returned here, with no rule of its own.
     */
    public int stopTime;
    /**
     * Starts false and changes only through setDataReady.
     */
    public boolean dataReady;

    public int getFinishValue() {
        return finishValue;
    }

    public void setFinishValue(int finishValue) {
        this.finishValue = finishValue;
    }

    public int getTaskLimitValue() {
        return taskLimitValue;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public boolean canReceive() {
        return finishStatus == 3;
    }

    /**
     * Statuses 4 and 5, received and over in MissionListBean's scale, both hide the mission.
     */
    public boolean isNoShow() {
        return finishStatus == 4 || finishStatus == 5;
    }

    /**
     * Zero or a negative value means progress is not reported in periods.
     */
    public boolean isInterval() {
        return intervalTime > 0;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public int getStopTime() {
        return stopTime;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }
}
