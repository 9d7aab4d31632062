/*
 * An activity that sets no content view, receives callbacks from the IWXAPI SDK and closes. It
 * registers the app id read from the WX_SHARE_ID metadata and hands its launching intent, and any
 * later intent, to handleIntent, which calls back onReq or onResp; both finish the activity, and
 * onResp logs the result code first.
 */
package com.weather.rainbow.mark.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = AppMeta.getMetaString("WX_SHARE_ID");
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);

        wxApi.handleIntent(this.getIntent(), this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so the following getIntent returns the new one
        // rather than the intent the activity was created with.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any code other than denied, success or cancel only logs a generic returned message;
        // every path then finishes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                XLog.d("微信发送拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                XLog.d("微信分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XLog.d("微信发送取消");
                break;
            default:
                XLog.d("微信发送后返回");
                break;
        }
        finish();
    }
}
