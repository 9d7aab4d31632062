/*
 * A feed-ad listener that puts the first returned ad into the task's container on the main thread
 * and requests a new ad after each click.
 */
package com.cq.lib.open.natives.views.slider;

import com.bytedance.sdk.openadsdk.R;
import com.cq.lib.open.natives.core.NativeContainer;
import com.cq.lib.open.natives.core.NativeViewUtils;
import com.mediamain.android.view.interfaces.IFoxTempletInfoFeedAd;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AdLoadListener extends AdLoadLogger {
    public final LoadAdTask task;

    public AdLoadListener(LoadAdTask task) {
        this.task = task;
    }

    @Override
    public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
        super.infoAdSuccess(list);
        // An empty result leaves the container as it is.
        if (list.isEmpty()) return;
        NativeContainer container = task.container;
        // the ad view has to be attached on the main thread
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            IFoxTempletInfoFeedAd infoFeedAd = list.get(0);
            infoFeedAd.setImageSize(80.0F, 50.0F);
            infoFeedAd.setTextSize(15.0F);
            infoFeedAd.setTextColor(R.color.tt_ssxinhongse1);
            // A view can belong to only one parent, so the ad view is detached from any previous
            // container before it is shown.
            task.loader.detachFromParent(infoFeedAd.getView());
            NativeViewUtils.showView(container, infoFeedAd.getView());
        });
    }

    @Override
    public void onAdClick() {
        super.onAdClick();
        // Clicking starts another load into the same container, so the slot refreshes with a new
        // ad.
        task.loader.loadAd(task.container);
    }
}
