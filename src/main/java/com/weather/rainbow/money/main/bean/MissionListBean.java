package com.weather.rainbow.money.main.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One mission. finishStatus: 1 not done, 2 in progress, 3 done and its reward receivable, 4
 * received (the double still open), 5 over. itemType picks the row: 0 normal, 1 reward, 2 stepped
 * progress, 4 with a countdown.
 */
@Keep
public class MissionListBean implements MultiItemEntity {
    public String taskCode;
    public String shortUrl;
    public String rewardValue;
    public String taskIcon;
    public String taskTitle;
    public String taskSketch;
    public String buttonName;
    /**
     * Seconds left before the mission can be done again; empty or 0 when it need not wait.
     */
    public String intervalTime;
    public int finishStatus;
    public int taskLimitValue;
    public int finishValue;
    public int rankNum;
    public int itemType;
    public boolean canDouble;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskSketch() {
        return taskSketch;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public int getTaskLimitValue() {
        return taskLimitValue;
    }

    public int getFinishValue() {
        return finishValue;
    }

    public int getRankNum() {
        return rankNum;
    }

    public boolean canDouble() {
        return canDouble;
    }

    public boolean noDone() {
        return finishStatus == 1;
    }

    public boolean doing() {
        return finishStatus == 2;
    }

    public boolean canReceive() {
        return finishStatus == 3;
    }

    public boolean doubleNoReceive() {
        return finishStatus == 4;
    }

    public boolean taskOver() {
        return finishStatus == 5;
    }

    public boolean needTime() {
        return !TextUtils.isEmpty(intervalTime) && !"0".equals(intervalTime);
    }
}
