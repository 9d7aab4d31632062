/*
 * Adds the one "splash" route, sending "/splash/activity" to WelcomeActivity as an activity
 * target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.welcome.WelcomeActivity;

import java.util.Map;

public class ARouter$$Group$$splash implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key, the stored path and the group all agree, so no case difference affects this
        // entry.
        atlas.put("/splash/activity", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/splash/activity", "splash", null, -1, Integer.MIN_VALUE));
    }
}
