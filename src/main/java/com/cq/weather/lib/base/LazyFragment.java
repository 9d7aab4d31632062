/*
 * Fragment that skips BaseFragment's load in onViewCreated and instead calls lazyLoad on its first
 * onResume. lazyPending is cleared afterwards and never set back here, so later resumes do not
 * reload.
 */
package com.cq.weather.lib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {

    public boolean lazyPending = true;

    @CallSuper
    public void lazyLoad() {
        loadData();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        if (lazyPending) {
            lazyLoad();
            lazyPending = false;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean shouldLoadImmediately() {
        return false;
    }
}
