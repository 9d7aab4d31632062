/*
 * Fills the path table with the six "outside" routes, each pointing a path at a different activity
 * class. Every entry passes null for parameter types and the same -1 and Integer.MIN_VALUE, so the
 * entries differ only in path and target class. All six carry the group string "outside", which
 * matches the root table's key for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.outside.battery.LockScreenBatteryActivity;
import com.weather.outside.clock.ClockActivity;
import com.weather.outside.common.OutsideSettingActivity;
import com.weather.outside.greet.WeatherGreetActivity;
import com.weather.outside.information.InformationActivity;
import com.weather.outside.plug.OutPlugActivity;

import java.util.Map;

public class ARouter$$Group$$outside implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key is "Charging" with a capital letter, while the RouteMeta path is lowercase. The
        // map is keyed by the capitalised form.
        atlas.put("/outside/Charging", RouteMeta.build(RouteType.ACTIVITY, LockScreenBatteryActivity.class, "/outside/charging", "outside", null, -1, Integer.MIN_VALUE));
        // As with Charging, "Transparent" keeps its capital only in the key.
        atlas.put("/outside/Transparent", RouteMeta.build(RouteType.ACTIVITY, OutPlugActivity.class, "/outside/transparent", "outside", null, -1, Integer.MIN_VALUE));
        // The remaining keys are already lowercase, so for them the key and the stored path agree.
        atlas.put("/outside/calendar", RouteMeta.build(RouteType.ACTIVITY, ClockActivity.class, "/outside/calendar", "outside", null, -1, Integer.MIN_VALUE));
        atlas.put("/outside/hello", RouteMeta.build(RouteType.ACTIVITY, WeatherGreetActivity.class, "/outside/hello", "outside", null, -1, Integer.MIN_VALUE));
        atlas.put("/outside/setting", RouteMeta.build(RouteType.ACTIVITY, OutsideSettingActivity.class, "/outside/setting", "outside", null, -1, Integer.MIN_VALUE));
        atlas.put("/outside/zixun", RouteMeta.build(RouteType.ACTIVITY, InformationActivity.class, "/outside/zixun", "outside", null, -1, Integer.MIN_VALUE));
    }
}
