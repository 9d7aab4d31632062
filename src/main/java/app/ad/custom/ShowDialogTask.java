/*
 * Shows the interstitial's container in a new untitled dialog on its activity, replacing any
 * dialog already showing. The dialog cannot be cancelled by back press or outside touch. It must
 * run on the UI thread, which is where InterstitialAd posts it. It writes the interstitial's
 * dialog field and moves its container.
 */
package app.ad.custom;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.cq.weather.lib.utils.ContextUtils;

public final class ShowDialogTask implements Runnable {
    public final InterstitialAd outer;

    @Override
    public void run() {
        if (outer.dialog != null && outer.dialog.isShowing()) {
            outer.dialog.dismiss();
        }
        outer.dialog = new Dialog(outer.activity);
        outer.dialog.setCancelable(false);
        outer.dialog.setCanceledOnTouchOutside(false);
        outer.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is set after show. The container is first detached from any former parent,
        // because a view can have only one parent.
        outer.dialog.show();
        ContextUtils.removeFromParent(outer.container);
        outer.dialog.setContentView(outer.container);
        // Both branches dim the activity behind the dialog to 0.5. The transparent window
        // background leaves only the ad view drawn.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            outer.dialog.getWindow().setDimAmount(0.5f);
        } else {
            WindowManager.LayoutParams lp = outer.dialog.getWindow().getAttributes();
            lp.dimAmount = 0.5f;
            outer.dialog.getWindow().setAttributes(lp);
            outer.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        outer.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ShowDialogTask(InterstitialAd interstitial) {
        this.outer = interstitial;
    }
}
