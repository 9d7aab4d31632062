// Stands in for arouter-register, the build plugin that hands the generated route tables to
// LogisticsCenter (without it ARouter looks for them by scanning the APK's dex files, which a JVM
// host has none of). Each group of the given Root tables, and of arouter-api's own Root (its
// interceptor service), goes to LogisticsCenter.addRouteGroupDynamic, the public registration
// ARouter.addRouteGroup uses. Call it before ARouter.init, which looks up that service.
package com.alibaba.android.arouter.register;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.Map;
import java.util.TreeMap;

public final class RouteTables {

    public static void register(IRouteRoot... roots) {
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        for (IRouteRoot root : roots) root.loadInto(groups);
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private RouteTables() {
    }
}
