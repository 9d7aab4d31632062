/*
 * Adds the one "video" route, sending "/video/NewsVideoActivity" to PredictionVideoActivity as an
 * activity target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.main.home.video.PredictionVideoActivity;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key keeps the "NewsVideoActivity" casing while the RouteMeta path is lowercased. The
        // target class name also differs from the key's last segment.
        atlas.put("/video/NewsVideoActivity", RouteMeta.build(RouteType.ACTIVITY, PredictionVideoActivity.class, "/video/newsvideoactivity", "video", null, -1, Integer.MIN_VALUE));
    }
}
