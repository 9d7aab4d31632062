package com.weather.rainbow.money;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cq.lib.data.device.DeviceUuid;
import com.cq.lib.mmap.MmkvStore;
import com.cq.weather.lib.utils.ToastUtils;
import com.weather.rainbow.SkyApp;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.sign.model.UserRepository;
import com.weather.rainbow.token.TokenManager;

import java.util.function.BooleanSupplier;

/**
 * The app's start (SkyApp) for the rewards tests, each one as a new install: a new device id, no
 * stored data, no token, user or account left in memory from an earlier test.
 */
public class MoneyTestApp extends SkyApp {

    @Override
    public void initApp() {
        MmkvStore.instances.clear();
        DeviceUuid.instance = null;
        TokenManager.getInstance().currentToken = null;
        UserRepository.getInstance().user = null;
        AccountModel.getInstance().account = null;
        super.initApp();
    }

    /** Runs the main looper until condition holds (network answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast ToastUtils showed. */
    public static String lastToast() {
        return ToastUtils.toast == null ? null : ((TextView) ToastUtils.toast.getView()).getText().toString();
    }
}
