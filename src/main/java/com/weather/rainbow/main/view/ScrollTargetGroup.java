/*
 * Holds the child views that implement ExposureCallback and tells each of them when the host
 * scrolls; bindTargets must run before notifyTargets has anyone to notify.
 */
package com.weather.rainbow.main.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cq.lib.open.natives.views.ExposureCallback;

import java.util.ArrayList;
import java.util.List;

public class ScrollTargetGroup {

    public List<ExposureCallback> targets;

    public ScrollTargetGroup() {
        targets = new ArrayList<>(3);
    }

    public void notifyTargets() {
        for (ExposureCallback target : targets) {
            target.onScrollChanged();
        }
    }

    /**
     * Replaces the previous list; an id not found under host, or whose view does not implement
     * ExposureCallback, is skipped without error.
     */
    public void bindTargets(ViewGroup host, @NonNull int ... ids) {
        targets.clear();
        for (int id : ids) {
            View target = host.findViewById(id);
            if (target instanceof ExposureCallback) {
                targets.add(((ExposureCallback) target));
            }
        }
    }
}
