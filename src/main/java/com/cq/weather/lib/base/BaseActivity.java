/*
 * Base activity that applies an immersive status and navigation bar style on creation and again on
 * each configuration change, and lets ScreenOrientationHelper pin the orientation. Subclasses can
 * turn the bar handling off, or change the status bar font, through isImmersionEnabled and
 * isStatusBarDarkFont.
 */
package com.cq.weather.lib.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.os.ScreenOrientationHelper;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Runs action only when both the value and the action are non-null.
     */
    public static <T> void acceptIfNotNull(T t, Consumer<T> action) {
        if (t != null && action != null) {
            action.accept(t);
        }
    }

    /**
     * Final, so every subclass gets the generic return and callers can assign the view without a
     * cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(final int id) {
        return super.findViewById(id);
    }

    public void applyImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(R.color.cl_f7f7f7)
                .init();
    }

    public boolean isImmersionEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (isImmersionEnabled()) {
            applyImmersionBar();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate; XAnn.a is called after it, and the bar is applied last.
        ScreenOrientationHelper.init(this);
        super.onCreate(savedInstanceState);
        XAnn.a(this);
        if (isImmersionEnabled()) {
            applyImmersionBar();
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are dropped while the helper reports a fixed orientation, so nothing can change
        // it then.
        if (ScreenOrientationHelper.isFixedOrientation(this)) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
