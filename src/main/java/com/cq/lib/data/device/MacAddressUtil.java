/*
 * Looks up the Wi-Fi MAC address as colon-separated uppercase hex. On API 23 and above the wlan0
 * network interface is read first, and WifiManager connection info is the fallback when that gives
 * nothing; older versions go to WifiManager directly. getMac returns null rather than throwing
 * when no address can be read.
 */
package com.cq.lib.data.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MacAddressUtil {

    @SuppressLint("HardwareIds")
    public static String getWifiMac(@NonNull Context context) {
        try {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiMan == null) return null;
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo == null) return null;
            String mac = wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // Locale.ENGLISH keeps the case conversion independent of the device locale.
                return mac.toUpperCase(Locale.ENGLISH);
            }
        } catch (Exception ignore) {
        }
        return null;
    }


    public static String getInterfaceMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // The empty string ends the search at once, and getMac treats it as empty and
                    // falls back to WifiManager.
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public static String getMac(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            String mac = getInterfaceMac();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        }
        return getWifiMac(context);
    }
}
