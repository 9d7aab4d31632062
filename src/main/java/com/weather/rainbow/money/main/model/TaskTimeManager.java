/*
 * Keeps per-task-type timing state in two maps keyed by strings such as "NEWS" and
 * "WONDERFUL_VIDEO". One map holds MissionTimeBean values from the server, the other
 * ReportTimeBean values that carry timestamp lists to report. The getters create and store empty
 * beans on demand, so callers get back the stored object and can change it in place.
 * fetchMissionTime and submitReportTime talk to the server, and clear empties both maps. The
 * shared instance is created on the first getInstance call.
 */
package com.weather.rainbow.money.main.model;

import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.bean.MissionTimeBean;
import com.weather.rainbow.money.main.bean.ReportTimeBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskTimeManager {

    public static TaskTimeManager instance;
    public HashMap<String, ReportTimeBean> reportTimes = new HashMap<>();
    public HashMap<String, MissionTimeBean> missionTimes = new HashMap<>();

    public static TaskTimeManager getInstance() {
        if (null == instance) {
            instance = new TaskTimeManager();
        }
        return instance;
    }

    /**
     * The maps are public fields and could be set to null from outside, so this checks them here
     * and the getters below recreate them.
     */
    public void clear(){
        if(reportTimes != null){
            reportTimes.clear();
        }
        if(missionTimes != null){
            missionTimes.clear();
        }
    }

    public HashMap<String, MissionTimeBean> getMissionTimes() {
        if (null == missionTimes) {
            missionTimes = new HashMap<>();
        }
        return missionTimes;
    }

    public HashMap<String, ReportTimeBean> getReportTimes() {
        if (null == reportTimes) {
            reportTimes = new HashMap<>();
        }
        return reportTimes;
    }

    /**
     * Stores the new default bean, so repeated calls for the same taskType return the same object.
     */
    public final MissionTimeBean getMissionTime(String taskType) {
        MissionTimeBean bean = getInstance().getMissionTimes().get(taskType);
        if (null == bean) {
            bean = new MissionTimeBean();
            getMissionTimes().put(taskType, bean);
        }
        return bean;
    }

    public MissionTimeBean getNewsMissionTime() {
        return getMissionTime("NEWS");
    }

    public MissionTimeBean getVideoMissionTime() {
        return getMissionTime("WONDERFUL_VIDEO");
    }

    public ReportTimeBean getNewsReportTime() {
        return getReportTime("NEWS");
    }

    /**
     * Always writes the bean back and sets its taskType and list. For example, with nothing
     * stored, getReportTime("NEWS") returns a new bean with taskType NEWS and an empty list, and
     * stores it. A bean stored with a null list gets an empty one here.
     */
    public final ReportTimeBean getReportTime(String taskType) {
        ReportTimeBean bean = getInstance().getReportTimes().get(taskType);
        if (null == bean) {
            bean = new ReportTimeBean();
        }
        ArrayList<String> timeStampList = bean.getTimeStampList();
        if(timeStampList == null){
            timeStampList = new ArrayList<>();
        }
        bean.setTaskType(taskType);
        bean.setTimeStampList(timeStampList);
        getReportTimes().put(taskType, bean);
        return bean;
    }

    public ReportTimeBean getVideoReportTime() {
        return getReportTime("WONDERFUL_VIDEO");
    }

    /**
     * Wraps taskType with JsonBuilder under "request" and parses the response straight into a
     * MissionTimeBean. It does not store the result in missionTimes.
     */
    public Observable<MissionTimeBean> fetchMissionTime(String taskType) {
        ApiSigner.JsonBuilder builder = new ApiSigner.JsonBuilder();
        builder.putString("taskType", taskType);
        JsonObject jsonObject = builder.build();
        return RxOk.postJson(ApiUrls.MISSION_TIME)
                .add("request", jsonObject)
                .asParser(LeleApiResultParser.create(MissionTimeBean.class));
    }

    /**
     * Replaces the stored entry. Anyone still holding the bean returned earlier by a getter no
     * longer sees the stored one.
     */
    public void setNewsMissionTime(MissionTimeBean missionTimeBean) {
        getMissionTimes().put("NEWS", missionTimeBean);
    }

    public void setNewsReportTime(ReportTimeBean reportTimeBean) {
        getReportTimes().put("NEWS", reportTimeBean);
    }

    public void setVideoMissionTime(MissionTimeBean missionTimeBean) {
        getMissionTimes().put("WONDERFUL_VIDEO", missionTimeBean);
    }

    public void setVideoReportTime(ReportTimeBean reportTimeBean) {
        getReportTimes().put("WONDERFUL_VIDEO", reportTimeBean);
    }

    /**
     * reportTimeBean must be non-null. It is logged as JSON, but only its timestamp list is sent;
     * the taskType argument is sent in place of the bean's own taskType.
     */
    public Observable<String> submitReportTime(ReportTimeBean reportTimeBean, String taskType) {
        XLog.e("计时器  汇报时间 ： " + XJson.toJson(reportTimeBean));
        ApiSigner.ParamsBuilder param = new ApiSigner.ParamsBuilder();
        param.putParam("taskType", taskType);
        param.putList("timeStampList", reportTimeBean.getTimeStampList());
        JsonObject jsonObject = param.build();
        return RxOk.postJson(ApiUrls.TASK_STATUS)
                .add("request", jsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

}
