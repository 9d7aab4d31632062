/*
 * Permission executor that, when run, opens the app's permission settings page through
 * AndPermission with request code 101; its cancel does nothing.
 */
package com.weather.rainbow.money.share;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

public class PermissionSettingAction implements RequestExecutor {
    public final EarningShareDialog dialog;

    public PermissionSettingAction(EarningShareDialog dialog) {this.dialog = dialog;}


    @Override
    public void execute() {
        AndPermission.with(dialog.getContext()).runtime().setting().start(101);
    }

    @Override
    public void cancel() {
    }
}
