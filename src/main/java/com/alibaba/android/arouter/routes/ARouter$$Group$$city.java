/*
 * Adds the one "city" route to the path table, sending "/city/citySearchActivity" to
 * TownSearchActivity as an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.town.add.TownSearchActivity;

import java.util.Map;

public class ARouter$$Group$$city implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map is keyed by the mixed-case path, while the RouteMeta keeps a lowercased copy
        // along with the group "city".
        atlas.put("/city/citySearchActivity", RouteMeta.build(RouteType.ACTIVITY, TownSearchActivity.class, "/city/citysearchactivity", "city", null, -1, Integer.MIN_VALUE));
    }
}
