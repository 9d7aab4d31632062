package com.cq.weather.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View and context helpers.
 */
public class ContextUtils {
    /** VISIBLE when visible is true, else GONE; a null view is ignored. */
    public static void setVisible(boolean visible, View view) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The activity a context belongs to, unwrapping ContextWrappers; null if there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
    }
}
