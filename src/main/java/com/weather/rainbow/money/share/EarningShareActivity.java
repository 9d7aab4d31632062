/*
 * Hosts the earnings share screen: it creates the WeChat API object in the static wxApi field and
 * registers it with the app id read from metadata. It then places an EarningShareFragment into the
 * container view.
 */
package com.weather.rainbow.money.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.base.BaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdanor.xmads.R;

@Route(path = "/share/moneyshare")
public class EarningShareActivity extends BaseActivity {


    public static final String wxShareAppId = AppMeta.getMetaString("WX_SHARE_ID");

    /**
     * This field is static so the fragment and dialog can reach it, but it is only set in
     * onCreate, so any sharing code must run after this activity has been created.
     */
    public static IWXAPI wxApi;
    public final void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, wxShareAppId, true);
        wxApi.registerApp(wxShareAppId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427369);
        initWxApi();
        EarningShareFragment earningShareFragment = new EarningShareFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.container, earningShareFragment).commit();
    }
}
