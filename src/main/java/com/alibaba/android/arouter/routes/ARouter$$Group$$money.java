/*
 * Fills the path table with the four "money" routes, each an activity target built with the same
 * null parameter types and the same two trailing numbers. loadInto only adds to the map it is
 * given, so entries already there under other keys stay.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.money.main.advert.ExcitationVideoActivity;
import com.weather.rainbow.money.realization.RealizationActivity;
import com.weather.rainbow.money.realization.RealizationRuleActivity;
import com.weather.rainbow.money.sign.SignInActivity;

import java.util.Map;

public class ARouter$$Group$$money implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/money/login", RouteMeta.build(RouteType.ACTIVITY, SignInActivity.class, "/money/login", "money", null, -1, Integer.MIN_VALUE));
        // Only this key differs from its stored path, with "rewardVideo" in the key and
        // "rewardvideo" in the RouteMeta. The map is keyed by the mixed-case form.
        atlas.put("/money/rewardVideo", RouteMeta.build(RouteType.ACTIVITY, ExcitationVideoActivity.class, "/money/rewardvideo", "money", null, -1, Integer.MIN_VALUE));
        atlas.put("/money/rule", RouteMeta.build(RouteType.ACTIVITY, RealizationRuleActivity.class, "/money/rule", "money", null, -1, Integer.MIN_VALUE));
        atlas.put("/money/withdrawal", RouteMeta.build(RouteType.ACTIVITY, RealizationActivity.class, "/money/withdrawal", "money", null, -1, Integer.MIN_VALUE));
    }
}
