/*
 * Continues the storage-permission flow after MainFragment's denial dialog. Confirming opens the
 * system permission settings with request code 101, which MainFragment checks on return;
 * cancelling does nothing further.
 */
package com.weather.rainbow.main;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;

public class StoragePermissionCallback implements RequestExecutor {

    public final MainFragment fragment;

    public StoragePermissionCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        AndPermission
            .with(fragment)
            .runtime()
            .setting()
            .start(101);
    }

    @Override
    public void cancel() {

    }
}
