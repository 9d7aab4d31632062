/*
 * Singleton that opens this module's out-of-app pages and reports each launch. The first get()
 * builds the instance, which loads or seeds a day stamp in the "OutSide" MmkvStore for the
 * once-per-day check. Direct launches go through startActivity, which filters the
 * InformationActivity case and then calls newOpen. newOpen and pendingSend each bring the app's
 * task forward when AppStateManager reports an empty stack, then send a page report. A second
 * route, startApp followed by onStartOutSide in the splash page, passes a class name through
 * ARouter and honors only names recorded in the in-memory set.
 */
package com.weather.outside.heart;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.ann.app.PageReporter;
import com.cq.lib.data.log.XLog;
import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.os.AppStateManager;
import com.weather.outside.heart.program.OutsideUtil;
import com.weather.outside.information.InformationActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class OutProvider {

    public static OutProvider get() {
        return Holder.IN;
    }

    /**
     * Holder-class idiom: IN is built on the first get() call, and class initialization makes that
     * creation happen once.
     */
    public static final class Holder {
        public static final OutProvider IN = new OutProvider();
    }

    /**
     * When true, startActivity skips opening InformationActivity; setShowZiXun is the setter for
     * it.
     */
    public boolean isShowOutZiXun;
    /**
     * Held only in memory, so names registered by startApp before a process restart are not
     * accepted by onStartOutSide afterwards.
     */
    private final Set<String> outSideClasses = Collections.synchronizedSet(new HashSet<String>());
    public MmkvStore map;
    /**
     * Last day stamp seen, as a yyyyMMdd string mirrored under the "OutData" key.
     */
    public String oldData;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private OutProvider() {
        initDate();
    }

    /**
     * Reads the stored stamp; on the very first run (null) it stores today's, so isToday returns
     * true for the rest of that first day.
     */
    private void initDate() {
        map = MmkvStore.getSecure("OutSide");
        oldData = map.getString("OutData");
        if (oldData == null) {
            oldData = dateFormat.format(new Date());
            map.putString("OutData", oldData);
        }
    }

    public static boolean isToday() {
        return get().isTodayData();
    }

    /**
     * True while the day is unchanged; the first call on a new day overwrites the stamp and
     * returns false, so only that one call sees false. E.g. a stamp from the previous day makes
     * the first call write today's stamp and return false; the next call that day returns true.
     */
    private boolean isTodayData() {
        String data = dateFormat.format(new Date());
        if (data.equals(oldData)) {
            return true;
        } else {
            map.putString("OutData", data);
            oldData = data;
            return false;
        }
    }

    public static MmkvStore map() {
        return get().map;
    }


    /**
     * Scans up to 100 running tasks for the first one whose top activity belongs to this package
     * and moves it to the front; with no match nothing moves.
     */
    public static void move2Front(Context context) {
        final ActivityManager am
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
            ComponentName componentName = info.topActivity;
            if (componentName == null) {
                continue;
            }
            String appName = componentName.getPackageName();
            if (!packageName.equals(appName)) {
                continue;
            }
            // 移动到前台
            am.moveTaskToFront(info.id, 0);
            am.moveTaskToFront(info.id, 0);
            am.moveTaskToFront(info.id, 0);
            am.moveTaskToFront(info.id, 0);
            XLog.d("moveTaskToFront");
            // Only the first matching task is moved.
            break;
        }
    }


    /**
     * 启动界面
     *
     * @param context
     * @param cls
     */
    public static void newOpen(Context context, Class<?> cls) {
        // The stack is checked before opening, so move2Front runs only when AppStateManager
        // reports it empty.
        boolean empty = AppStateManager.getInstance().isStackEmpty();
        if (empty) {
            move2Front(context);
        }
        OutsideUtil.openActivity(context, cls);

        JsonParams jsonParams = JsonParams.create();
        jsonParams.put("clsName", cls.getSimpleName());
        // actSize is the stack state read again after opening, not the value tested above, and is
        // a boolean despite the name.
        jsonParams.put("actSize", AppStateManager.getInstance().isStackEmpty());
        PageReporter.sendPage("WeatherApp", "WeatherApp", "eed47acfa1fda820fd21717ab5a90876", jsonParams);
    }

    /**
     * Same flow as newOpen, but the launch goes through a PendingIntent and success and
     * cancellation are reported under two different event keys.
     */
    public static void pendingSend(Context context, Class<?> cls) {
        if (AppStateManager.getInstance().isStackEmpty()) {
            move2Front(context);
        }

        Intent testIntent = new Intent(context, cls);
        // With NEW_TASK, CLEAR_TASK clears any existing task for the target before it starts, so
        // the page becomes the only activity in that task.
        testIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means calls for the same class share one
        // PendingIntent and refresh its intent each time.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, testIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        JsonParams params = JsonParams.create();
        params.put("clsName", cls.getSimpleName());
        params.put("actSize", AppStateManager.getInstance().isStackEmpty());
        try {
            pendingIntent.send();
            PageReporter.sendPage("WeatherApp", "WeatherApp", "eed47acfa1fda820fd21717ab5a90876", params);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            // The error text is added to the same params, so the failure report also carries
            // clsName and actSize.
            params.put("errorMsg", e.getLocalizedMessage());
            PageReporter.sendPage("WeatherApp", "WeatherApp", "f9904348161a173328c35e803d3e222e", params);
        }
    }

    /**
     * A class whose full name contains "InformationActivity" is opened only while isShowOutZiXun
     * is false; any other class is always opened.
     */
    public static void startActivity(Context context, Class<?> cls) {
        if (cls.getName().contains(InformationActivity.class.getSimpleName())) {
            if (!get().isShowOutZiXun) {
                newOpen(context, cls);
            }
        } else {
            newOpen(context, cls);
        }
    }

    public static void setShowZiXun(boolean showZiXun) {
        get().isShowOutZiXun = showZiXun;
    }


    /**
     * Records the class name first so onStartOutSide will accept it, then opens the splash route
     * with the name as the OutSideClass extra.
     */
    public static void startApp(Context context, Class<?> cls) {
        get().outSideClasses.add(cls.getName());
        ARouter.getInstance()
                .build("/splash/activity")
                .withString("OutSideClass", cls.getName())
                .navigation();
    }


    /**
     * 回到前台
     *
     * @param activity
     * @param activityName
     */
    public static void onBackAndStart(Activity activity, String activityName) {

        // Sends the user to the home screen with no transition, then opens the named activity and
        // finishes the calling one; activityName must be a fully qualified class name, as startApp
        // stores it.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.overridePendingTransition(0, 0);

        Intent intent = new Intent();
        // ComponentName(activity, name) takes the package from the activity, so only classes of
        // this app can be targeted.
        ComponentName componentName = new ComponentName(activity, activityName);
        intent.setComponent(componentName);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * 启动入口
     *
     * @param activity 任意页面即可
     * @return
     */
    public static boolean onStartOutSide(Activity activity) {

        // Returns true only when the OutSideClass extra is present and was registered by startApp
        // in this process, after handing off to onBackAndStart, which finishes this activity;
        // otherwise it returns false and the activity is untouched.
        Intent currIntent = activity.getIntent();
        Bundle bundle = currIntent.getExtras();
        String outSideClass = null;
        if (bundle != null) {
            outSideClass = bundle.getString("OutSideClass", null);
            XLog.d(outSideClass + "  outSide");
            if (outSideClass != null && get().outSideClasses.contains(outSideClass)) {
                OutProvider.onBackAndStart(activity, outSideClass);
                return true;
            }
        }
        return false;
    }
}
