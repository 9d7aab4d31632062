/*
 * Confirmation dialog with a title, a content text, and confirm and cancel buttons, configured
 * through chained setters. Construction runs BaseDialog's window setup with a rounded background,
 * then inflates the layout and wires both buttons. Each button runs its listener if one is set,
 * reports the click through XAnn.reportDialog with a fixed key, and dismisses the dialog.
 * setMessage gives the dialog its reporting key.
 */
package com.cq.weather.lib.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cq.lib.ann.XAnn;
import com.cq.lib.data.meta.AppMeta;

public class ConfirmDialog extends BaseDialog {

    @Override
    public void onConfigureWindow(Window window, WindowManager.LayoutParams layoutParams) {
        super.onConfigureWindow(window, layoutParams);
    }

    @Override
    public String getBindKey() {
        // Called from the BaseDialog constructor, when message is still null; setMessage supplies
        // the key later.
        return message;
    }

    @Override
    public Drawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff8faff);
        // Rounded with a 15 dp corner radius, converted to pixels.
        drawable.setCornerRadius(AppMeta.dp2px(15.0F));
        return drawable;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * Filled in by initViews; the setters write to these views directly.
     */
    public TextView titleView, contentView, sureButton, cancelButton;
    public String message;
    public OnButtonClickListener sureListener;
    public OnButtonClickListener cancelListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        // Runs after the BaseDialog constructor, so the views exist only from here on, and every
        // setter depends on them.
        initViews();
    }

    public interface OnButtonClickListener {
        void onClick2(ConfirmDialog dialog);
    }

    public final void initViews() {
        setContentView(R.layout.base_confirm_dialog);
        titleView = findViewById(R.id.mTitleTv);
        contentView = findViewById(R.id.mContentTv);
        sureButton = findViewById(R.id.mSureBtn);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the report and the dismissal, so it still sees the
                // dialog showing.
                if (sureListener != null) {
                    sureListener.onClick2(ConfirmDialog.this);
                }
                XAnn.reportDialog(ConfirmDialog.this, "66ae2920a867a989a2a3b734b1bc7448");
                dismiss();
            }
        });
        cancelButton = findViewById(R.id.mCancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the confirm button: listener, then report, then dismiss.
                if (cancelListener != null) {
                    cancelListener.onClick2(ConfirmDialog.this);
                }
                XAnn.reportDialog(ConfirmDialog.this, "89bc74db03b6878c60f3ad0e2877459a");
                dismiss();
            }
        });
    }

    public ConfirmDialog setTitleText(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    public ConfirmDialog setSureText(CharSequence text) {
        sureButton.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(CharSequence text) {
        cancelButton.setText(text);
        return this;
    }

    /**
     * Only the confirm listener has a setter; cancelListener is assigned through its public field.
     */
    public ConfirmDialog setSureListener(OnButtonClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    /**
     * The page key this dialog reports under; the constructor bound the dialog before it was set.
     */
    public ConfirmDialog setMessage(String message) {
        this.message = message;
        XAnn.p(this, message);
        return this;
    }
}
