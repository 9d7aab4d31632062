/*
 * Maps each of the twelve group names to the class that holds that group's routes. The map
 * receives classes, not instances, so no group's loadInto runs here. A group's paths enter the
 * path table only when its class is created and its loadInto is called. Each name here matches the
 * group string that its class passes to RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("aqi", ARouter$$Group$$aqi.class);
        routes.put("city", ARouter$$Group$$city.class);
        routes.put("detailed", ARouter$$Group$$detailed.class);
        routes.put("home", ARouter$$Group$$home.class);
        routes.put("main", ARouter$$Group$$main.class);
        routes.put("money", ARouter$$Group$$money.class);
        routes.put("outside", ARouter$$Group$$outside.class);
        routes.put("setting", ARouter$$Group$$setting.class);
        routes.put("share", ARouter$$Group$$share.class);
        routes.put("splash", ARouter$$Group$$splash.class);
        routes.put("video", ARouter$$Group$$video.class);
        routes.put("web", ARouter$$Group$$web.class);
    }
}
