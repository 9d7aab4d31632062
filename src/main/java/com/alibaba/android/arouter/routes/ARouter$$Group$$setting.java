/*
 * Fills the path table with the four "setting" routes, each an activity target. Group membership
 * comes from the "setting" string in each RouteMeta and from the path prefix, not from the
 * target's package. For example, "/setting/setting" points at EarningSetUpActivity, which comes
 * from the money package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.money.set.EarningSetUpActivity;
import com.weather.rainbow.set.concerning.ConcerningActivity;
import com.weather.rainbow.set.main.SettingActivity;
import com.weather.rainbow.set.requite.RequiteActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/setting/about", RouteMeta.build(RouteType.ACTIVITY, ConcerningActivity.class, "/setting/about", "setting", null, -1, Integer.MIN_VALUE));
        atlas.put("/setting/feedback", RouteMeta.build(RouteType.ACTIVITY, RequiteActivity.class, "/setting/feedback", "setting", null, -1, Integer.MIN_VALUE));
        atlas.put("/setting/main", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/main", "setting", null, -1, Integer.MIN_VALUE));
        // In this group every key equals its stored path, unlike the mixed-case keys in some other
        // groups.
        atlas.put("/setting/setting", RouteMeta.build(RouteType.ACTIVITY, EarningSetUpActivity.class, "/setting/setting", "setting", null, -1, Integer.MIN_VALUE));
    }
}
