/*
 * Adds the one "share" route, sending "/share/moneyshare" to EarningShareActivity as an activity
 * target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.weather.rainbow.money.share.EarningShareActivity;

import java.util.Map;

public class ARouter$$Group$$share implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Parameter types are null and the two numeric arguments are -1 and Integer.MIN_VALUE, as
        // in every other route shown here.
        atlas.put("/share/moneyshare", RouteMeta.build(RouteType.ACTIVITY, EarningShareActivity.class, "/share/moneyshare", "share", null, -1, Integer.MIN_VALUE));
    }
}
