package com.weather.rainbow.money.main.router;

import android.text.TextUtils;

import java.util.HashSet;

public class DeepLinkValidator {

    public static HashSet<String> actionUrls = new HashSet<>();
    public static HashSet<String> fragmentUrls = new HashSet<>();

    static {
        actionUrls.add("JHAS://LL/bind/zfb");
        actionUrls.add("JHAS://LL/money/withdrawal");

        fragmentUrls.add("JHAS://LL/fragment/weather");
        fragmentUrls.add("JHAS://LL/fragment/news");
        fragmentUrls.add("JHAS://LL/fragment/video");
    }

    /**
     * The bind link is also in actionUrls, so isActionUrl is true for it as well. Like the other
     * equals checks here, it throws NullPointerException on a null link.
     */
    public static boolean isBindZfbUrl(String deepLink) {
        return deepLink.equals("JHAS://LL/bind/zfb");
    }

    /**
     * HashSet.contains returns false for null, so this check and isActionUrl accept a null link.
     */
    public static boolean isFragmentUrl(String deepLink) {
        return fragmentUrls.contains(deepLink);
    }

    /**
     * The video link is also in fragmentUrls, so isFragmentUrl is true for it as well.
     */
    public static boolean isVideoFragmentUrl(String deepLink) {
        return deepLink.equals("JHAS://LL/fragment/video");
    }

    public static boolean isActionUrl(String deepLink) {
        return actionUrls.contains(deepLink);
    }


    /**
     * Returns false for null or empty input. Otherwise it checks only the prefix, so links in
     * neither set still pass.
     */
    public static boolean isJhasUrl(String deepLink) {
        return !TextUtils.isEmpty(deepLink) && deepLink.startsWith("JHAS://LL");
    }

    public static boolean isMoneyShareUrl(String deepLink) {
        return deepLink.equals("JHAS://LL/share/moneyshare");
    }

    public static boolean isSignUrl(String deepLink) {
        return deepLink.equals("JHAS://LL/sign");
    }

    public static boolean isAdVideoUrl(String deepLink) {
        return deepLink.equals("JHAS://LL/ad/adVideo");
    }
}
