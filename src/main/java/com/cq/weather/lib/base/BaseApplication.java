/*
 * Base application that sets up AutoSize in every process. Only in the main process does it set
 * the shared instance, the channel, app metadata, toasts, ARouter and the subclass's initApp. The
 * main process is found by matching this process's pid against the running processes and comparing
 * that process's name with the package name.
 */
package com.cq.weather.lib.base;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.data.channel.Channel;
import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.utils.ToastUtils;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Set only in the main process, so getInstance returns null in any other process.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here only for the main process.
        if (isMainProcess()) {
            MultiDex.install(this);
        }
    }

    public final String getCurrentProcessName() {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The last matching entry wins; if none matches, the name stays empty and isMainProcess
        // returns false.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    public boolean isMainProcess() {
        return getCurrentProcessName().equals(getPackageName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);

        // Layout scaling is based on the screen width and ignores the system font scale.
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance()
                .setCustomFragment(true).setExcludeFontScale(true).setPrivateFontScale(0).setBaseOnWidth(true);
        autoSizeConfig.getUnitsManager()
                .setSupportScreenSizeDP(true);

        if (isMainProcess()) {
            instance = this;
            Channel.init(this, getChannel());
            AppMeta.init(this);
            ToastUtils.init(this);

            // Logging and debug mode are turned on before ARouter.init; subclasses enable them
            // through isArouterEnabled.
            if (isArouterEnabled()) {
                ARouter.openLog();
                ARouter.openDebug();
            }

            ARouter.init(this);
            // Runs last, after every library above is ready.
            initApp();
        }

    }

    public abstract void initApp();

    public boolean isArouterEnabled() {
        return false;
    }

    public String getChannel() {
        return "";
    }
}
