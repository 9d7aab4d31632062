/*
 * Application setup for the weather app. attachBaseContext passes the base context to a daemon
 * holder. onCreate registers the ARouter route tables before the base class's onCreate runs.
 * initApp calls initComponents, starts the notification service if the setting allows it, and in
 * the main process adds out-of-app pages, the splash relauncher, a page report each minute,
 * ad-config polling and native ad preloading. Nested RequestParamAssembler adds app, device and
 * user parameters to every RxOk request; PeriodicReporter and SplashLauncher keep their own
 * subscription and flag.
 */
package com.weather.rainbow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.register.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.cq.lib.ann.XAnn;
import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.ann.app.PageReporter;
import com.cq.lib.data.device.DeviceInfo;
import com.cq.lib.data.json.XJson;
import com.cq.lib.data.log.XLog;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.data.msa.MsaModel;
import com.cq.lib.mmap.MmkvStore;
import com.cq.lib.network.rxok.RxOk;
import com.cq.lib.open.OpenSdk;
import com.cq.lib.open.natives.NativeAdManager;
import com.cq.lib.open.track.AdTracker;
import com.cq.lib.open.vod.VodSdk;
import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.network.PubParams;
import com.cq.weather.lib.os.ActivityLogger;
import com.cq.weather.lib.os.AppStateManager;
import com.cq.weather.lib.push.PushInitializer;
import com.keep.daemon.core.DaemonHolder;
import com.maning.librarycrashmonitor.MCrashMonitor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weather.bury.ReportConfig;
import com.weather.constans.DebugFlags;
import com.weather.outside.heart.OutSide;
import com.weather.outside.notice.NoticeService;
import com.weather.push.PushMessageHandler;
import com.weather.rainbow.advert.AdvertHelper;
import com.weather.rainbow.home.HomeBackReceiver;
import com.weather.rainbow.main.view.SkyRefreshHeader;
import com.weather.rainbow.set.main.SettingPrefs;
import com.weather.rainbow.token.TokenInterceptor;
import com.weather.rainbow.token.TokenManager;
import com.weather.rainbow.welcome.WelcomePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import rxhttp.HttpSender;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.param.Param;

public class SkyApp extends BaseApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached and before onCreate, so the daemon holder
        // gets a context as early as the process starts.
        DaemonHolder.getInstance().attach(base);
    }

    @Override
    public boolean isArouterEnabled() {
        // The same DebugFlags.DEBUG value turns on XLog, the OpenSdk, VodSdk and AdTracker debug
        // arguments and the crash monitor's debug mode, since each reads it through this method.
        return DebugFlags.DEBUG;
    }

    @Override
    public void initApp() {
        // Runs first because later steps need what it sets up: the AdvertHelper singleton builds
        // an AdvertOutModel that reads MMKV in its constructor, and SplashLauncher navigates
        // through ARouter.
        initComponents();
        AppStateManager.getInstance().register(this);
        // This check runs in every process where initApp runs, not only the main one, and only
        // starts the service when the user's notification setting is on.
        if (SettingPrefs.isNotificationNotifyOpened())
            NoticeService.startService(this);

        if (isMainProcess()) {
            new OutSide().register(this);
            // The constructor registers the instance as lifecycle callbacks and a Home receiver,
            // so no reference needs to be kept here.
            new SplashLauncher(this);
            // An interval of 1 means one report at start and then one every minute.
            PeriodicReporter.start(new PeriodicReporter(), 1);
            AdvertHelper.getInstance().init();
            NativeAdManager.preloadAll(this);
        }
        MCrashMonitor.init(this, isArouterEnabled());
    }


    public final void initComponents() {
        XLog.IS_DEBUG = isArouterEnabled();
        MsaModel.init(this);

        // newBuilder keeps the RxHttp default client's settings and adds TokenInterceptor; the
        // built client is then handed to RxOk for all its requests.
        OkHttpClient.Builder builder = HttpSender.getOkHttpClient().newBuilder();
        builder.addInterceptor(new TokenInterceptor());
        RxOk.init(builder.build(), true);

        MmkvStore.initialize(this);
        // The lambda reads AdvertHelper's in-app config at the moment OpenSdk asks, so a config
        // refreshed by the two-minute poll takes effect without a new init.
        OpenSdk.init(this, (viewType -> AdvertHelper.config().isAdShown(viewType)), isArouterEnabled());

        ARouter.init(this);
        // Built once here, so the device fields the assembler copies in its constructor (OAID,
        // UUID, Android ID, IMEI, MAC) are read now and never refreshed afterwards.
        RxOk.setOnParamAssembly(new RequestParamAssembler());
        //初始化数据上报
        XAnn.init(ReportConfig.getInstance());

        AutoSizeConfig.getInstance();
        //初始化刷新框架
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            SkyRefreshHeader header = new SkyRefreshHeader(context);
            //下拉刷新颜色
            header.applyStyle();
            header.setTextColor(Color.parseColor("#777777"));
            return header;
        });

        if (isMainProcess()) {
            PushInitializer.init(this, PushMessageHandler.getInstance());
            VodSdk.init(this, isArouterEnabled());
            // Same WelcomePresenter.isFirstLaunch() check that AdvertHelper uses to treat the
            // privacy agreement as given; while it returns false, the ad tracker is not started.
            if (WelcomePresenter.isFirstLaunch()) {
                AdTracker.init(this,isArouterEnabled());
            }
        }
    }

    @Override
    public void onCreate() {
        // Before ARouter.init (in super.onCreate) looks up its services: the route tables, which
        // ARouter can't find by scanning dex files on this host.
        RouteTables.register(new ARouter$$Root$$app());
        super.onCreate();
    }

    @Override
    public String getChannel() {
        // Fixed, comma-separated channel value returned for this build.
        return "4000,4000,1";
    }

    /**
     * Used as RxOk's parameter hook: apply runs on each outgoing request and adds the shared
     * public parameters, in a different form depending on whether the request is a POST or a GET.
     */
    public static class RequestParamAssembler implements Function<Param<?>, Param<?>>, PubParams.TokenProvider {

        /**
         * Built once and shared by every request this assembler handles.
         */
        public final PubParams params;

        public RequestParamAssembler() {
            PubParams.Builder builder = new PubParams.Builder();
            builder.setAppId("1002");
            builder.setBuildNumber("1621583694627");
            builder.setAppName("");
            // Registers this object as the token provider; getToken asks TokenManager for the
            // current token on each call rather than returning a stored copy.
            builder.setParamsToken(this);
            builder.setVersion(AppMeta.getVersionCode() + "");
            builder.setVersionName(AppMeta.getVersionName());
            builder.setOaId(DeviceInfo.getOaid());
            builder.setUnique2(DeviceInfo.getUuid(BaseApplication.getInstance()));
            // Device id is filled from the same UUID call as unique2, so both fields carry one
            // value.
            builder.setDeviceId(DeviceInfo.getUuid(BaseApplication.getInstance()));
            builder.setAndroidId(DeviceInfo.getAndroidId(BaseApplication.getInstance()));
            builder.setImei(DeviceInfo.getImei(BaseApplication.getInstance()));
            builder.setMac(DeviceInfo.getMacAddress(BaseApplication.getInstance()));
            params = builder.build();
        }

        @Override
        public String getToken() {
            return TokenManager.getInstance().getAccessToken();
        }

        @Override
        public Param<?> apply(Param<?> param) throws Exception {
            String host = param.getHttpUrl().host();
            // POST bodies get the three objects as they are, while GET queries get them serialized
            // to JSON strings. For a GET to a host starting with "ann", e.g. ann.example.com,
            // nothing is added; a POST to that host still gets the parameters because this check
            // comes first.
            if (param.getMethod().isPost()) {
                //Post请求
                return param.add("app", params.getApp())
                    .add("device", params.getDevice())
                    .add("user", params.getUser());
            }
            if(host.startsWith("ann")){
                return param;
            }
            //Get请求
            return param.add("app", XJson.toJson(params.getApp()))
                    .add("device", XJson.toJson(params.getDevice()))
                    .add("user", XJson.toJson(params.getUser()));
        }
    }


    /**
     * 周期性上报当前页面与前后台状态
     * 上报方式：此为静默上报，启动时立即上报一次，然后按间隔（分钟）时间进行上报
     */
    public static class PeriodicReporter {
        /**
         * Kept so a later schedule call can cancel the running timer.
         */
        public Disposable disposable;

        public PeriodicReporter() {
        }

        public static void start(PeriodicReporter reporter, int interval) {
            reporter.schedule(interval);
        }

        public final void schedule(int interval) {
            // Cancels any earlier timer, so calling schedule again replaces the reporting loop
            // instead of adding a second one.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // Initial delay 0 and period converted to milliseconds: an interval of 1 gives a
            // report now and then every 60000 ms. flatMap lets a slow post overlap the next tick
            // instead of delaying it.
            disposable = Observable.interval(0, TimeUnit.MINUTES.toMillis(interval), TimeUnit.MILLISECONDS).flatMap(aLong -> {
                //每隔 interval 分钟上报一次
                JsonParams params = JsonParams.create();
                // The key is the literal string with braces; the value is whichever activity
                // AppStateManager sees on top at this tick.
                params.put("{ActName}", AppStateManager.getInstance().getTopActivityName());
                params.put("isBackground", AppStateManager.getInstance().isInBackground());
                return PageReporter.postPage("WeatherApp", "WeatherApp", "ed4d319e73a505a65db21022cfc9deb2", params);
            }).subscribe();
        }

    }

    /**
     * 按 Home 键离开后再次打开程序时显示闪屏
     */
    public static class SplashLauncher extends ActivityLogger {
        /**
         * Set when Home is pressed, read when the next app activity starts, and cleared after the
         * splash opens.
         */
        public boolean shouldLaunchSplash;

        public SplashLauncher(Application application) {
            application.registerActivityLifecycleCallbacks(this);
            new HomeBackReceiver(application) {
                @Override
                public void onRecentAppsPressed() {
                }

                @Override
                public void onHomePressed() {
                    // Only a Home press arms the splash, and only when OpenSdk.isEnabled(20)
                    // returns true; a press of the recent-apps key leaves the flag unchanged.
                    shouldLaunchSplash = OpenSdk.isEnabled(20);
                }
            };
        }

        public final void launchSplash() {
            //启动闪屏页
            ARouter.getInstance().build("/splash/activity")
                    .withTransition(0,0)
                    .navigation();
            // Cleared after navigating, so one Home press opens the splash once and not on every
            // later activity start.
            shouldLaunchSplash = false;
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            super.onActivityStarted(activity);
            // Only the app's own activities (not the ad SDKs') trigger the splash.
            if (!activity.getLocalClassName().startsWith("com.weather.rainbow"))
                return;
            // The first app activity started after an armed Home press opens the splash screen
            // over it with no transition animation.
            if (shouldLaunchSplash) {
                launchSplash();
            }
        }
    }
}
