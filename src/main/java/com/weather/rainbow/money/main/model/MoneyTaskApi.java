/*
 * Builds the POST requests for the money-task endpoints and returns each one as an RxJava
 * Observable parsed by LeleApiResultParser. Requests that take parameters build a JsonObject with
 * ApiSigner's JsonBuilder or ParamsBuilder and send it under the single key "request". getSignData
 * and getMissionData post with no added fields. submitFixedTask and queryTaskStatus use the same
 * literal code, one as sourceCode and the other as taskCode. Most methods return the response body
 * as a raw String for the caller to interpret.
 */
package com.weather.rainbow.money.main.model;

import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.rxok.RxOk;
import com.google.gson.JsonObject;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.main.bean.MissionDataBean;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

public class MoneyTaskApi {

    public static boolean loaded;

    /**
     * Uses JsonBuilder.putString, where the submit methods use ParamsBuilder.putParam; the
     * taskCode is passed through unchanged.
     */
    public Observable<MissionListBean> getMissionList(String taskCode) {
        ApiSigner.JsonBuilder jsonBuilder = new ApiSigner.JsonBuilder();
        jsonBuilder.putString("taskCode", taskCode);
        JsonObject params = jsonBuilder.build();
        return RxOk.postJson(ApiUrls.MISSION_LIST)
                .add("request", params)
                .asParser(LeleApiResultParser.create(MissionListBean.class));
    }

    public Observable<SignDataBean> getSignData() {
        return RxOk.postJson(ApiUrls.SIGN_DATA)
                .asParser(LeleApiResultParser.create(SignDataBean.class));
    }

    public Observable<MissionDataBean> getMissionData() {
        return RxOk.postJson(ApiUrls.MISSION_DATA)
                .asParser(LeleApiResultParser.create(MissionDataBean.class));
    }

    /**
     * Same request as submitMissionRecord, except that sourceCode is a fixed literal instead of a
     * mission's task code.
     */
    public Observable<String>  submitFixedTask(){
        ApiSigner.ParamsBuilder param = new ApiSigner.ParamsBuilder();
        param.putParam("recordType", "SINGLE");
        param.putParam("sourceType", "TASK");
        param.putParam("sourceCode", "20210422021001");
        JsonObject mJsonObject = param.build();
        return RxOk.postJson(ApiUrls.SUBMIT_RECORD)
                .add("request", mJsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * missionBean must be non-null. Its task code becomes sourceCode, while recordType and
     * sourceType stay fixed at SINGLE and TASK.
     */
    public Observable<String> submitMissionRecord(MissionListBean missionBean){
        ApiSigner.ParamsBuilder param = new ApiSigner.ParamsBuilder();
        param.putParam("recordType", "SINGLE");
        param.putParam("sourceType", "TASK");
        param.putParam("sourceCode", missionBean.getTaskCode());
        JsonObject mJsonObject = param.build();
        return RxOk.postJson(ApiUrls.SUBMIT_RECORD)
                .add("request", mJsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * Posts to TASK_STATUS with the same literal code that submitFixedTask submits.
     * queryWeatherTask and TaskTimeManager.submitReportTime use this endpoint too, with different
     * parameters.
     */
    public Observable<String> queryTaskStatus() {
        ApiSigner.ParamsBuilder param = new ApiSigner.ParamsBuilder();
        param.putParam("taskCode", "20210422021001");

        JsonObject mJsonObject = param.build();
        return RxOk.postJson(ApiUrls.TASK_STATUS)
                .add("request", mJsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * signListBean must be non-null. Its batch code, sign code and reward value are copied into
     * the request along with recordType SINGLE.
     */
    public Observable<String> submitSign(SignListBean signListBean) {
        ApiSigner.ParamsBuilder paramsBuilder = new ApiSigner.ParamsBuilder();
        paramsBuilder.putParam("batchCode", signListBean.getBatchCode());
        paramsBuilder.putParam("signCode", signListBean.getSignCode());
        paramsBuilder.putParam("rewardValue", signListBean.getRewardValue());
        paramsBuilder.putParam("recordType", "SINGLE");
        JsonObject mJsonObject = paramsBuilder.build();
        return RxOk.postJson(ApiUrls.SUBMIT_SIGN)
                .add("request", mJsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }

    /**
     * Same TASK_STATUS endpoint as queryTaskStatus, but it sends taskType WEATHER instead of a
     * taskCode.
     */
    public Observable<String> queryWeatherTask() {
        ApiSigner.ParamsBuilder param = new ApiSigner.ParamsBuilder();
        param.putParam("taskType", "WEATHER");
        JsonObject jsonObject = param.build();
        return RxOk.postJson(ApiUrls.TASK_STATUS)
                .add("request", jsonObject)
                .asParser(LeleApiResultParser.create(String.class));
    }
}
