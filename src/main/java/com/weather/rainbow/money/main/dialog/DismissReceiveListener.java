package com.weather.rainbow.money.main.dialog;

import android.app.Dialog;

/**
 * Base listener whose double and receive actions only close the dialog. Subclasses supply
 * onReceiveImageClick.
 */
public abstract class DismissReceiveListener implements DoubleReceiveDialog.ReceiveClickListener {

    @Override
    public void onDoubleClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onReceiveClick(Dialog dialog) {
        dialog.dismiss();
    }
}
