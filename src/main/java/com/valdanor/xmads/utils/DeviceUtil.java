package com.valdanor.xmads.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.cq.lib.data.device.DeviceUuid;
import com.cq.lib.data.device.MacAddressUtil;

/**
 * The device facts the tracking posts carry.
 */
public class DeviceUtil {
    public static String getDeviceMAC(Context context) {
        return MacAddressUtil.getMac(context);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        return DeviceUuid.getDeviceId(context);
    }

    /** True on a tablet (a large or bigger screen). */
    public static boolean getOSType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
