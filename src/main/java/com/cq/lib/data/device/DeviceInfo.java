/*
 * Static entry points for device identifiers. Android ID and IMEI are read from system services
 * here, while the UUID, MAC, device key and OAID come from other helpers; the two local reads
 * return the text "nil" instead of throwing.
 */
package com.cq.lib.data.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cq.lib.data.msa.MsaModel;

public class DeviceInfo {
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getAndroidId(@NonNull Context context) {
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "nil";
        }
        return androidId;
    }

    public static String getUuid(@NonNull Context context) {
        return DeviceUuid.getDeviceId(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        String imei;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String StrImei = tm.getDeviceId();
            // An empty id, or one made only of zeros, counts as absent and becomes "nil", the same
            // result as when telephony access throws, for example with a SecurityException.
            if (TextUtils.isEmpty(StrImei) || "000000000000000".equals(StrImei)) {
                imei = "nil";
            } else {
                imei = StrImei;
            }
        } catch (Exception e) {
            imei = "nil";
        }
        return imei;
    }

    public static String getMacAddress(@NonNull Context context) {
        return MacAddressUtil.getMac(context);
    }


    public static String getDeviceKey(@NonNull Context context) {
        // The integer key is returned as decimal text, so 42 becomes "42".
        int key = DeviceKey.getKey(context);
        return String.valueOf(key);
    }

    public static String getOaid() {
        return MsaModel.getOaid();
    }
}
