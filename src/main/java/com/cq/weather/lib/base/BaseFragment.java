/*
 * Base fragment that, once its view is created, runs initView, registers itself with XAnn, and
 * then loads data unless shouldLoadImmediately returns false. Subclasses put loading in onLoadData
 * and start it through the final loadData; LazyFragment uses this to defer loading to onResume.
 */
package com.cq.weather.lib.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cq.lib.ann.XAnn;

public class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Non-null when a layout id was given to the constructor; otherwise a large centred
        // placeholder showing the subclass's simple name is returned.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            return contentView;
        } else {
            TextView tv = new TextView(inflater.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(40f);
            tv.setText(getClass().getSimpleName());
            return tv;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        XAnn.registerFragment(this);
        if (shouldLoadImmediately()) {
            loadData();
        }
    }

    /**
     * Runs once the view exists, before the data is loaded: look up and set up views here.
     */
    public void initView() {
    }

    /**
     * Returning false skips the load in onViewCreated; the subclass must then call loadData
     * itself.
     */
    public boolean shouldLoadImmediately() {
        return true;
    }

    public final void loadData() {
        onLoadData();
    }

    public void onLoadData() {

    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewOf(@IdRes int id) {
        // Returns null before onCreateView or after the view is destroyed.
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(id);
        }
    }

    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
