package com.weather.rainbow.main;

import com.yanzhenjie.permission.b;
import com.yanzhenjie.permission.e;

public class StoragePermissionCallback implements e {

    public final MainFragment fragment;

    public StoragePermissionCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        b
            .j(fragment)
            .a()
            .b()
            .a(101);
    }

    @Override
    public void cancel() {

    }
}
