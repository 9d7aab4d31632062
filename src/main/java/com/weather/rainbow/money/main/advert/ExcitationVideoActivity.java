/*
 * Shows the preloaded rewarded video from RewardRepository and, if it was watched to the end,
 * posts one claim built from the intent extras, then closes. onCreate gives up at once when no
 * video can be shown. onComplete only marks the watch as done, and onClose either claims or
 * leaves. Each claim outcome finishes the activity, but only a successful claim sets RESULT_OK.
 */
package com.weather.rainbow.money.main.advert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.network.parsers.LeleApiResultParser;
import com.cq.lib.network.parsers.LeleObserver;
import com.cq.lib.network.rxok.RxOk;
import com.cq.weather.lib.base.BaseActivity;
import com.cq.weather.lib.utils.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.provb.h.ADError;
import com.umeng.analytics.provb.h.ADRewardListener;
import com.weather.constans.ApiUrls;
import com.weather.rainbow.money.MoneyErrorHandler;
import com.weather.rainbow.money.utils.ApiSigner;

import io.reactivex.Observable;

/**
 * Plays the rewarded video and, once it has been watched to the end, claims what it was opened
 * for (TAG_TYPE): 1 the double of a mission ("taskCode"), 2 the double of a sign-in ("batchCode",
 * "signCode", "rewardValue"), 3 one round of the video mission, 4 a repair sign-in (as 2 plus
 * "currentSignCode"). Ends with RESULT_OK and the "rewardValue" gained, else RESULT_CANCELED.
 */
@Route(path = "/money/rewardVideo")
public class ExcitationVideoActivity extends BaseActivity {

    /**
     * Only onComplete sets this, and onClose reads it, so a video closed before its end grants
     * nothing.
     */
    public boolean rewarded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false return means the video was not ready or showAd failed, and the listener is then
        // dropped, so no callback will come to finish the activity.
        boolean shown = RewardRepository.showVideo(new ADRewardListener() {
            @Override
            public void onComplete() {
                rewarded = true;
            }

            @Override
            public void onClose() {
                if (rewarded) {
                    claimReward();
                } else {
                    finish();
                }
            }

            @Override
            public void onError(ADError error) {
                ToastUtils.showToast("视频加载失败,请稍后再试");
                finish();
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onClicked() {
            }
        });
        if (!shown) {
            ToastUtils.showToast("视频加载失败,请稍后再试");
            finish();
        }
    }

    /**
     * TAG_TYPE picks the body and the endpoint. For example, type 2 sends batchCode, signCode,
     * rewardValue and recordType DOUBLE to SUBMIT_SIGN, and type 4 sends the same with REPAIR plus
     * currentSignCode. Any other value, including a missing extra read as 0, goes to TASK_STATUS
     * as the video mission.
     */
    public final Observable<String> requestReward() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("TAG_TYPE", 0);
        ApiSigner.ParamsBuilder params = new ApiSigner.ParamsBuilder();
        String url;
        if (type == 1) {
            params.putParam("recordType", "DOUBLE");
            params.putParam("sourceType", "TASK");
            params.putParam("sourceCode", intent.getStringExtra("taskCode"));
            url = ApiUrls.SUBMIT_RECORD;
        } else if (type == 2 || type == 4) {
            params.putParam("batchCode", intent.getStringExtra("batchCode"));
            params.putParam("signCode", intent.getStringExtra("signCode"));
            params.putParam("rewardValue", intent.getStringExtra("rewardValue"));
            params.putParam("recordType", type == 2 ? "DOUBLE" : "REPAIR");
            if (type == 4) {
                params.putParam("currentSignCode", intent.getStringExtra("currentSignCode"));
            }
            url = ApiUrls.SUBMIT_SIGN;
        } else {
            params.putParam("taskType", "AD_VIDEO");
            url = ApiUrls.TASK_STATUS;
        }
        // The built params travel as the single "request" field of the JSON body, and the parser
        // yields the result as a String, which claimReward treats as the reward value.
        return RxOk.postJson(url)
                .add("request", params.build())
                .asParser(LeleApiResultParser.create(String.class));
    }

    public final void claimReward() {
        requestReward().as(RxLife.asOnMain(this)).subscribe(new LeleObserver<String>() {
            @Override
            public void onSuccess(String rewardValue) {
                Intent data = new Intent();
                // A null or empty value leaves the extra out, but the result is still RESULT_OK,
                // so callers must allow for a missing rewardValue.
                if (!TextUtils.isEmpty(rewardValue)) {
                    data.putExtra("rewardValue", rewardValue);
                }
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // No setResult runs on this path, so the caller receives RESULT_CANCELED.
                MoneyErrorHandler.handleError(code, msg);
                finish();
            }
        });
    }
}
