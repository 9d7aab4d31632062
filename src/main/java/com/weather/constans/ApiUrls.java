package com.weather.constans;

/**
 * The app server's endpoints. They all hang off one base URL, read once (when this class is first
 * used) from the system property {@value #BASE_PROPERTY}, e.g. "http://127.0.0.1:8080/". With the
 * property unset every URL stays a bare path, which the HTTP client refuses as a request error.
 */
public final class ApiUrls {

    public static final String BASE_PROPERTY = "skyapp.server";

    public static final String BASE = base();

    private static String base() {
        String base = System.getProperty(BASE_PROPERTY, "");
        return base.isEmpty() || base.endsWith("/") ? base : base + "/";
    }

    /* weather and cities */
    public static final String SKY_URL = BASE + "proxy/weather/sky";
    public static final String WEATHER_URL = BASE + "proxy/weather/all";
    public static final String CAUTION_URL = BASE + "proxy/weather/warning";
    public static final String SCENERY = BASE + "proxy/weather/scenery";
    public static final String SCENERY_URL = BASE + "proxy/weather/scenicSpot";
    public static final String VIDEO = BASE + "proxy/weather/video";
    public static final String SEARCH_CITY = BASE + "proxy/city/search";
    public static final String HOT_CITY = BASE + "proxy/city/hot";
    public static final String POI_CITY = BASE + "proxy/city/poi";

    /* sign-in and token */
    public static final String LOGIN = BASE + "proxy/auth/login";
    public static final String REFRESH_TOKEN = BASE + "proxy/auth/refreshAuthenticationToken";
    public static final String BIND_ACCOUNT = BASE + "proxy/auth/bindAccount";
    public static final String LOGOUT = BASE + "proxy/auth/logout";
    public static final String SEND_SMS_CODE = BASE + "proxy/auth/sendSmsCode";
    public static final String USER_INFO = BASE + "proxy/user/info";

    /* app: update, feedback, outside config */
    public static final String APP_PROMOTION_URL = BASE + "proxy/app/promotion";
    public static final String FEEDBACK_URL = BASE + "proxy/app/feedback";
    public static final String outConfigUrl = BASE + "proxy/app/outConfig";
    /** Inside-ad switches (main.advert.AdShowConfig). */
    public static final String AD_CONFIG = BASE + "proxy/app/adConfig";

    /* rewards */
    public static final String ACCOUNT = BASE + "proxy/account/info";
    public static final String INCOME_LIST_URL = BASE + "proxy/account/incomeList";
    public static final String DEPOSIT_LIST_URL = BASE + "proxy/account/depositList";
    public static final String MISSION_LIST = BASE + "proxy/task/list";
    public static final String MISSION_DATA = BASE + "proxy/task/data";
    public static final String MISSION_TIME = BASE + "proxy/task/time";
    public static final String TASK_STATUS = BASE + "proxy/task/status";
    public static final String SUBMIT_RECORD = BASE + "proxy/task/submitRecord";
    public static final String REPORT_TASK = BASE + "proxy/task/share";
    public static final String REMINDER = BASE + "proxy/task/reminder";
    public static final String SIGN_DATA = BASE + "proxy/sign/data";
    public static final String SUBMIT_SIGN = BASE + "proxy/sign/submit";
    public static final String WITHDRAW_CONFIG_URL = BASE + "proxy/withdraw/config";
    public static final String WITHDRAW_RULE_URL = BASE + "proxy/withdraw/rule";
    public static final String WITHDRAW_URL = BASE + "proxy/withdraw/submit";
    public static final String REALIZATION_DETAIL_URL = BASE + "proxy/withdraw/detail";

    private ApiUrls() {
    }
}
