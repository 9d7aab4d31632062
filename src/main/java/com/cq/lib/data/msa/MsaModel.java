/*
 * Keeps one MsaModel per application context. Each model owns an MsaHelper whose results pass
 * through CallbackBridge into setOaid, which marks the model updated and hands the value to its
 * OaidStore. The store decides whether the registered OaidCallback is told and posts that call
 * through PosterHolder's poster. For a context it already knows, init swaps in the new callback
 * and starts a background wait before redelivering the stored OAID. Below Lollipop no model is
 * built and the callback receives null.
 */
package com.cq.lib.data.msa;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cq.weather.lib.os.PosterHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取设备唯一编号OAID，使用前需调用【{@link MsaModel#init(Context, OaidCallback)}】
 */
public class MsaModel {
    /**
     * Most recently initialized model; getOaid reads from it and waitForOaid polls it.
     */
    public static MsaModel instance;
    /**
     * Keyed by application context, so calls made from different Activities share one model.
     */
    public static Map<Context, MsaModel> instances = new HashMap<>();
    public final OaidStore updater = new OaidStore();
    /**
     * Set once any OAID, even null, has arrived; it is read and written under the updater lock.
     */
    public boolean updated;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MsaModel(Context context) {
        // MsaHelper.init runs inside this constructor, so a cached OAID can reach setOaid before a
        // callback is assigned. OaidStore then skips the notification, and the isUpdated check in
        // init delivers the value afterwards.
        MsaHelper msaHelper = new MsaHelper(new CallbackBridge(this));
        msaHelper.init(context);
    }

    /**
     * 初始化OAID获取，结果通过监听回调
     *
     * @param context 上下文
     * @param called  监听
     */
    public static synchronized void init(@NonNull Context context, OaidCallback called) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context appContext = context.getApplicationContext();
            instance = instances.get(appContext);
            if (instance == null) {
                instance = new MsaModel(appContext);
                instance.setCallback(called);
                // Replays a value that arrived during construction, with initial set to true so it
                // bypasses the once-only guard.
                if (instance.isUpdated()) instance.updater.notifyCallback(true, instance.readOaid());
                instances.put(appContext, instance);
            } else {
                instance.setCallback(called);
                // setCallback has just cleared the notified flag, so the later setOaid with the
                // current value reaches the new callback once.
                waitForOaid();
            }
        } else {
            // On older platforms the callback still fires, asynchronously, with null.
            PosterHolder.getPoster().post(() -> {
                if (called != null)
                    called.onOaid(null);
            });
        }
    }

    /**
     * 返回已获取的OAID，未初始化时抛出异常
     */
    public static synchronized String getOaid() {
        if (instance == null) {
            throw new RuntimeException("请初始化");
        }
        return instance.readOaid();
    }

    public static synchronized void init(@NonNull Context context) {
        init(context, null);
    }

    /**
     * Polls every 200 ms on a new single-thread executor until the model is updated or wait passes
     * 5000 ms, which is at most 26 sleeps (wait reaches 5200). It then re-sets the stored value
     * either way, so a timeout delivers whatever is stored, possibly null.
     */
    public static void waitForOaid() {
        Executors.newSingleThreadExecutor().execute(() -> {
            long timeOut = TimeUnit.SECONDS.toMillis(5);
            long wait = 0;
            while (!instance.isUpdated() && wait <= timeOut) {
                wait += 200;
                try {
                    Log.d("MsaModel", "asyncWaitUpdater " + wait);
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.d("MsaModel", wait >= timeOut ? "asyncWaitUpdater timeOut" : "asyncWaitUpdater success");
            MsaModel model = instance;
            model.setOaid(model.readOaid());
        });
    }

    public static void notifyOaid(MsaModel model, String oaid) {
        model.setOaid(oaid);
    }


    public final String readOaid() {
        return OaidStore.getOaid(updater);
    }


    public final boolean isUpdated() {
        synchronized (updater) {
            return updated;
        }
    }

    /**
     * Both steps run under the updater lock, so isUpdated cannot see the flag between them.
     */
    public final void setOaid(String oaid) {
        synchronized (updater) {
            updated = true;
            updater.onOaid(oaid);
        }
    }

    public void setCallback(OaidCallback called) {
        updater.setCallback(called);
    }

    public interface OaidCallback {

        void onOaid(String oaid);
    }

    /**
     * Adapts MsaHelper's callback to a model: only OAIDs are passed on, and result codes and log
     * messages are dropped.
     */
    public static class CallbackBridge implements MsaCallback {

        public final MsaModel owner;

        public CallbackBridge(MsaModel owner) {
            this.owner = owner;
        }

        @Override
        public void onResult(int result) {

        }

        @Override
        public void onLog(String msg) {

        }

        @Override
        public void onOaid(String oaid) {
            notifyOaid(owner, oaid);
        }
    }

    /**
     * The first non-empty OAID that replaces an empty one always reaches the callback. Any other
     * update (empty, null, or a replacement for a non-empty value) reaches it at most once per
     * callback set, as tracked by notified.
     */
    public static class OaidStore implements OaidCallback {

        /**
         * Whether a non-initial update has already been delivered to the current callback;
         * setCallback clears it.
         */
        public AtomicBoolean notified = new AtomicBoolean(false);
        public OaidCallback callback;
        public String oaid;

        public static String getOaid(OaidStore store) {
            return store.oaid;
        }

        @Override
        public void onOaid(String oaid) {
            // Example: stored null with incoming "abc" takes the initial path; stored "abc" with
            // "abc" again is delivered only while notified is still false.
            if (TextUtils.isEmpty(this.oaid) && !TextUtils.isEmpty(oaid)) {
                Log.d("MsaModel", "updater update " + oaid);
                notifyCallback(true, oaid);
            } else {
                notifyCallback(false, oaid);
            }
            this.oaid = oaid;
        }

        public void setCallback(OaidCallback callback) {
            this.callback = callback;
            notified.set(false);
        }

        public final void notifyCallback(boolean initial, String oaid) {
            if (callback == null) return;
            // The callback is read again on the poster, so a callback replaced or cleared before
            // the post runs is respected; the notified check and set also happen there.
            PosterHolder.getPoster().post(() -> {
                OaidCallback current = callback;
                if (current == null) return;
                if (initial) {
                    current.onOaid(oaid);
                } else {
                    if (!notified.get()) {
                        current.onOaid(oaid);
                        notified.set(true);
                    }
                }
            });
        }
    }
}
