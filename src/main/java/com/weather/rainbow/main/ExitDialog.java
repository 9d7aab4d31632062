/*
 * A full-width exit confirmation dialog that cannot be dismissed by back or outside taps, so one
 * of its two buttons must close it. Callers attach click handlers through chained setters. Each
 * handler receives this dialog and the matching button constant and must dismiss it itself.
 */
package com.weather.rainbow.main;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cq.weather.lib.base.BaseDialog;
import com.valdanor.xmads.R;

public class ExitDialog extends BaseDialog {

    public View confirmButton;
    public View cancelButton;

    public ExitDialog(@NonNull Context context) {
        super(context);
        // With cancel and outside-tap dismissal off, the dialog closes only through code such as
        // the button handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The content must be set before the buttons can be looked up below.
        setContentView(2131427422);

        confirmButton = findViewById(R.id.dialog_confirm_button);
        cancelButton = findViewById(R.id.dialog_cancel_button);
    }

    @Override
    public void onConfigureWindow(Window window, WindowManager.LayoutParams layoutParams) {
        // Only the width is changed; other window attributes stay as BaseDialog sets them.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public ExitDialog setNegativeListener(DialogInterface.OnClickListener listener) {
        // Replaces any earlier handler on the button and returns this dialog so calls can be
        // chained.
        cancelButton.setOnClickListener(v -> {
            listener.onClick(ExitDialog.this, BUTTON_NEGATIVE);
        });
        return this;
    }

    public ExitDialog setPositiveListener(DialogInterface.OnClickListener listener) {
        confirmButton.setOnClickListener(v -> {
            listener.onClick(ExitDialog.this, BUTTON_POSITIVE);
        });
        return this;
    }

}
