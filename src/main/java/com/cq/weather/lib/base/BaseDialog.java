/*
 * Base dialog whose constructor sizes its window to wrap its content, centres it, and applies
 * animations and a background chosen by subclass hooks. onConfigureWindow is called after these
 * defaults, so a subclass has the final say on the window attributes.
 */
package com.cq.weather.lib.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.lib.ann.XAnn;

public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Runs inside the constructor, before subclass fields are set; ConfirmDialog binds again in
        // setMessage.
        XAnn.p(this, getBindKey());
        applyWindowConfig();
    }

    public final void applyWindowConfig() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        int windowAnim = getWindowAnimations();
        // -1 keeps the window's current animations; the default hook returns 0, which is assigned.
        if (windowAnim != -1) {
            layoutParams.windowAnimations = windowAnim;
        }
        window.setBackgroundDrawable(createBackground());
        onConfigureWindow(window, window.getAttributes());
    }

    public void onConfigureWindow(Window window, WindowManager.LayoutParams layoutParams) {
    }

    public String getBindKey() {
        return null;
    }

    public int getWindowAnimations() {
        return 0;
    }

    /**
     * Transparent by default, so only the content view's own background shows.
     */
    public Drawable createBackground() {
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
