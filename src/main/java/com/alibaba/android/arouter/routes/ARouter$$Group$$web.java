/*
 * Fills the path table with the two "web" group routes, both registered with RouteType.ACTIVITY.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.money.prediction.MoneyPredictionActivity;
import com.weather.rainbow.webview.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/web/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/web/webviewactivity", "web", null, -1, Integer.MIN_VALUE));
        // Although the key ends in "WebViewFragment", this entry targets MoneyPredictionActivity
        // as an activity. The key is only a string, and the stored path is its lowercased form.
        atlas.put("/web/WebViewFragment", RouteMeta.build(RouteType.ACTIVITY, MoneyPredictionActivity.class, "/web/webviewfragment", "web", null, -1, Integer.MIN_VALUE));
    }
}
