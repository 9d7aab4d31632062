/*
 * Gives each of the three ReceiveClickListener callbacks a default body that dismisses the dialog
 * it is handed, so a subclass need override just the callbacks it wants to change.
 */
package com.weather.rainbow.money.main.dialog;

import android.app.Dialog;

/**
 * Base listener whose actions only close the dialog.
 */
public abstract class DismissReceiveListener implements DoubleReceiveDialog.ReceiveClickListener {

    @Override
    public void onDoubleClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onReceiveImageClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onReceiveClick(Dialog dialog) {
        dialog.dismiss();
    }
}
