/*
 * Fills the path table with the two "detailed" routes, both activity targets in one group.
 * loadInto only adds them to the map the caller passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.money.detailed.IncomeDetailedActivity;
import com.weather.rainbow.money.detailed.RealizationDetailedActivity;

import java.util.Map;

public class ARouter$$Group$$detailed implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Key and stored path match here, and a second put with an existing key would replace the
        // earlier entry.
        atlas.put("/detailed/golddetailed", RouteMeta.build(RouteType.ACTIVITY, IncomeDetailedActivity.class, "/detailed/golddetailed", "detailed", null, -1, Integer.MIN_VALUE));
        atlas.put("/detailed/goldhint", RouteMeta.build(RouteType.ACTIVITY, RealizationDetailedActivity.class, "/detailed/goldhint", "detailed", null, -1, Integer.MIN_VALUE));
    }
}
