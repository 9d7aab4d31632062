/*
 * Initializes the device-identifier SDK through MdidSdkHelper, registers itself as the SDK's
 * listener, and forwards the outcome to an MsaCallback. init must run before OnSupport, because it
 * opens the preferences file that OnSupport writes to. init also records the start time used in
 * the logged run time, reports the SDK's return code, and then replays any OAID cached by an
 * earlier run. When the SDK calls OnSupport, a supported result caches and forwards the OAID; an
 * unsupported result forwards null.
 */
package com.cq.lib.data.msa;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.concurrent.TimeUnit;

public class MsaHelper implements IIdentifierListener {
    public long startTime;
    public SharedPreferences prefs;
    public final MsaCallback callback;

    public MsaHelper(@NonNull MsaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier idSupplier) {
        if (idSupplier == null) {
            callback.onLog("SDK未获取到IdSupplier");
            return;
        }
        // Run time is the nanoseconds since init, converted to milliseconds; a difference of
        // 350,000,000 ns logs 350.
        String msg = "OnSupportUpdater runTime:" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)
                + "isSupport:" + supported
                + " ,oaid:" + idSupplier.getOAID()
                + ",aaid:" + idSupplier.getAAID()
                + ",vaid:" + idSupplier.getVAID();
        Log.d("MsaHelper", msg);
        if (supported) {
            // The OAID is cached under "oaId" so that init can read it back on a later run.
            prefs.edit().putString("oaId", idSupplier.getOAID()).apply();
            callback.onOaid(idSupplier.getOAID());
            callback.onLog(msg);
        } else {
            callback.onOaid(null);
            callback.onLog("设备不支持补充设备标识体系");
        }
    }

    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("Mas", Context.MODE_PRIVATE);
        startTime = System.nanoTime();
        int initCode = initSdk(context);
        callback.onResult(initCode);
        Log.d("MsaHelper", "return code: " + initCode);
        // The cached value is delivered after the SDK call, so the callback may receive both a
        // cached OAID and a fresh one.
        String oaId = prefs.getString("oaId", null);
        if (oaId != null) {
            callback.onOaid(oaId);
            callback.onLog("获取缓存数据");
        }
    }
}
