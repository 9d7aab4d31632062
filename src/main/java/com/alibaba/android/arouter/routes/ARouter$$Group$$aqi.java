/*
 * Adds the one "aqi" route to the router's path table, pointing it at AboutAirActivity as an
 * activity target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.main.air.AboutAirActivity;

import java.util.Map;

public class ARouter$$Group$$aqi implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps the "aboutActivity" casing, while the path stored inside the RouteMeta
        // is all lowercase.
        atlas.put("/aqi/aboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutAirActivity.class, "/aqi/aboutactivity", "aqi", null, -1, Integer.MIN_VALUE));
    }
}
