package com.cq.lib.data.device;

import android.content.Context;

import androidx.annotation.NonNull;

public class DeviceKey {

    /**
     * A number for this device in reports: the hash of its uuid, so it stays the same as long as
     * the uuid does.
     */
    public static int getKey(@NonNull Context context) {
        return DeviceUuid.getDeviceId(context).hashCode();
    }
}
