package com.cq.lib.ann;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cq.lib.ann.app.JsonParams;
import com.cq.lib.ann.app.PageReporter;
import com.cq.lib.ann.umeng.UmengAnalytics;
import com.cq.weather.lib.utils.ContextUtils;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * 数据上报入口: events on a page (activity, fragment, dialog, view) are sent with that page's code
 * and session through {@link PageReporter}; plain events go to Umeng through {@link UmengAnalytics}.
 */
public class XAnn {
    /**
     * Page of each registered activity, fragment, dialog, view or class, held weakly. An owner
     * reported on without registration gets a page named after its class.
     */
    public static final Map<Object, Page> pages = Collections.synchronizedMap(new WeakHashMap<>());
    public static boolean umengInitDone;

    public static class Page {
        public final String code;
        public final String session = UUID.randomUUID().toString();

        public Page(String code) {
            this.code = code;
        }
    }

    /**
     * Until the config allows init (welcome shown), Umeng is only pre-initialised; each new
     * activity tries the full init again.
     */
    public static void init(AnnConfig config) {
        AnalyticsConfig.config = config;
        umengInitDone = AnalyticsConfig.isInitAllowed();
        UmengAnalytics.init();
    }

    /** Registers an activity page; Umeng sees it start and end with the activity's resume and pause. */
    public static void a(Activity activity) {
        if (!umengInitDone && AnalyticsConfig.isInitAllowed()) {
            umengInitDone = true;
            UmengAnalytics.init();
        }
        if (activity instanceof LifecycleOwner) {
            register((LifecycleOwner) activity, activity.getClass().getSimpleName(), activity);
        } else {
            pageOf(activity);
        }
    }

    public static void registerFragment(Fragment fragment) {
        register(fragment, fragment.getClass().getSimpleName(), null);
    }

    /** Binds a dialog to a page code; without a key the dialog's class name is used. */
    public static void p(Dialog dialog, String key) {
        pages.put(dialog, new Page(key != null ? key : dialog.getClass().getSimpleName()));
    }

    /** Events on this view and the views inside it are reported under pageCode. */
    public static void setPageCode(View view, String pageCode) {
        pages.put(view, new Page(pageCode));
    }

    public static void trackEvent(String id) {
        UmengAnalytics.onEvent(id);
    }

    public static void trackEventWithMessage(String id, String message) {
        UmengAnalytics.onEventValue(id, message);
    }

    public static void trackView(View view, String id) {
        trackViewWithParams(view, id, null);
    }

    public static void trackViewWithParams(View view, String id, JsonParams params) {
        report(pageOf(view), id, params);
    }

    public static void onActivityEvent(Activity activity, String id) {
        onActivityEventWithParams(activity, id, null);
    }

    public static void onActivityEventWithParams(Activity activity, String id, JsonParams params) {
        report(pageOf(activity), id, params);
    }

    public static void onFragmentEvent(Fragment fragment, String id) {
        onFragmentEventWithParams(fragment, id, null);
    }

    public static void onFragmentEventWithParams(Fragment fragment, String id, JsonParams params) {
        report(pageOf(fragment), id, params);
    }

    public static void reportDialog(Dialog dialog, String id) {
        report(pageOf(dialog), id, null);
    }

    public static void reportByClass(Class<?> cls, String id, JsonParams params) {
        report(pageOf(cls), id, params);
    }

    public static void report(Page page, String id, JsonParams params) {
        PageReporter.sendPage(page.code, page.session, id, params);
    }

    public static Page pageOf(Object owner) {
        if (owner == null) return new Page(null);
        synchronized (pages) {
            Page page = pages.get(owner);
            if (page == null) {
                page = new Page(owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName());
                pages.put(owner, page);
            }
            return page;
        }
    }

    /** The nearest view (itself or a parent) with a page code, else the view's activity. */
    public static Page pageOf(View view) {
        if (view == null) return new Page(null);
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Page page = pages.get(v);
            if (page != null) return page;
        }
        Activity activity = ContextUtils.getActivity(view.getContext());
        return pageOf(activity != null ? activity : (Object) view);
    }

    public static void register(LifecycleOwner owner, String code, Context context) {
        synchronized (pages) {
            if (pages.containsKey(owner)) return;
            pages.put(owner, new Page(code));
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (context != null) UmengAnalytics.onResume(context);
                    UmengAnalytics.onPageStart(code);
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    UmengAnalytics.onPageEnd(code);
                    if (context != null) UmengAnalytics.onPause(context);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
