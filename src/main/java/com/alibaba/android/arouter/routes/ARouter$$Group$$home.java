/*
 * Adds the one "home" route, sending "/home/warning" to CautionActivity as an activity target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.main.home.home.CautionActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key and the RouteMeta path are identical, and the group "home" matches the name the
        // root table maps to this class.
        atlas.put("/home/warning", RouteMeta.build(RouteType.ACTIVITY, CautionActivity.class, "/home/warning", "home", null, -1, Integer.MIN_VALUE));
    }
}
