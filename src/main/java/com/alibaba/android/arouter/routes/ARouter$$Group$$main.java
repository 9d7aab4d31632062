/*
 * Adds the one "main" route, sending "/main/activity" to HomeActivity as an activity target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.home.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group string "main" matches the root table's key for this class, and the key equals
        // the stored path.
        atlas.put("/main/activity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/activity", "main", null, -1, Integer.MIN_VALUE));
    }
}
