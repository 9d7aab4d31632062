/*
 * Shows a white, full-width rating dialog at the bottom of the screen. On submit it reports an
 * event, then sends five-star ratings to the app's store page and lower ratings to a feedback
 * prompt that can open the feedback screen.
 */
package com.weather.rainbow.set.evaluate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.BaseDialog;
import com.cq.weather.lib.base.ConfirmDialog;
import com.cq.weather.lib.utils.ContextUtils;
import com.weather.rainbow.R;

public class EvaluateDialog extends BaseDialog {

    /**
     * A null context is ignored, so callers need no check.
     */
    public static void show2(Context context) {
        if (context == null) return;
        new EvaluateDialog(context).show();
    }

    public EvaluateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getWindowAnimations() {
        return 2131755244;
    }

    @Override
    public void onConfigureWindow(Window window, WindowManager.LayoutParams attr) {
        super.onConfigureWindow(window, attr);
        // -1 is MATCH_PARENT, so the dialog spans the screen width.
        attr.width = -1;
        attr.gravity = Gravity.BOTTOM;
    }

    @Override
    public Drawable createBackground() {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * The sure button opens the feedback route from the activity found behind this dialog's
     * context.
     */
    public final void showFeedbackDialog() {
        ConfirmDialog dialog1 = ConfirmDialog.create(getContext());
        dialog1.setMessage("CMarkDialog_QuestionFeedbackDialog");
        dialog1.setTitleText("问题反馈");
        dialog1.setContentText("如果您在使用上有任何问题，告诉我们，让您满意！");
        dialog1.setSureText("立即反馈");
        dialog1.setCancelText("暂不反馈");
        dialog1.setSureListener(dialog -> {
            ARouter.getInstance().build("/setting/feedback").withTransition(R.anim.activity_anim_nochange, R.anim.activity_anim_exit).navigation(ContextUtils.getActivity(getContext()));
        });
        dialog1.show();
    }

    /**
     * Opens the store listing for this package through a market URI; NEW_TASK lets it start from a
     * non-activity context, and any failure, such as no app handling the URI, is only printed.
     */
    public final void openMarketPage() {
        try {
            Context context = getContext();
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427398);
        RatingBar ratingBar = findViewById(R.id.rating_bar);

        findViewById(R.id.commitBtn).setOnClickListener(v -> {
            XAnn.reportDialog(this, "d9c3a773e31c423f00c6f799e59ada64");
            float rating = ratingBar.getRating();
            // Ratings are floats, so only a full five goes to the store; 4.5 goes to feedback.
            if (rating >= 5) {
                // 去市场评论
                openMarketPage();
            } else {
                // 提交反馈
                showFeedbackDialog();
            }
        });
    }
}
