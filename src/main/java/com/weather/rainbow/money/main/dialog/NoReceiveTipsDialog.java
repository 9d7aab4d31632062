/*
 * Shows a centered, non-cancelable tip dialog whose body depends on whether the app may post
 * notifications. The builder reads that setting when build is called: with notifications off it
 * shows the content group and hides the confirm text, and with them on it shows only the confirm
 * text. Every dismiss path also calls ReminderModel.markReminderShown. The close path additionally
 * asks HomePromptHelper to show its prompt on the hosting activity.
 */
package com.weather.rainbow.money.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;

import com.cq.weather.lib.base.BaseApplication;
import com.cq.weather.lib.base.BaseDialog;
import com.cq.weather.lib.utils.ContextUtils;
import com.weather.rainbow.main.home.HomePromptHelper;
import com.weather.rainbow.money.main.model.ReminderModel;
import com.valdanor.xmads.R;

public class NoReceiveTipsDialog extends BaseDialog {
    /**
     * Created lazily on the first close click and reused on later ones.
     */
    public HomePromptHelper homeCallback;
    public TextView messageView;
    public TextView confirmView;
    public Group contentGroup;
    public TextView titleView;

    public NoReceiveTipsDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initViews();
    }

    public final void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Wrap content on both axes plus CENTER gravity keeps the dialog at its layout's size in
        // the middle of the screen.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public final void initViews() {
        setContentView(R.layout.dialog_no_receive_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.messageView);
        contentGroup = findViewById(R.id.contentGroup);
        confirmView = findViewById(R.id.receiveView);

        titleView = findViewById(R.id.tv_title);
        
        findViewById(R.id.lin_close).setOnClickListener(v -> {
            // When no activity can be resolved from the context, no prompt is shown, but the
            // dialog still dismisses and records the reminder.
            Activity activity = ContextUtils.getActivity(getContext());
            if(homeCallback == null){
                homeCallback = new HomePromptHelper();
            }
            if(activity != null){
                homeCallback.showPrompt(activity);
            }
            dismiss();
            ReminderModel.markReminderShown();
        });

        // Both confirm controls behave the same way: close the dialog, then record the reminder as
        // shown.
        findViewById(R.id.lin_confirm_receive).setOnClickListener(v -> {
            dismiss();
            ReminderModel.markReminderShown();
        });

        confirmView.setOnClickListener(v -> {
            dismiss();
            ReminderModel.markReminderShown();
        });
    }

    public void setMessage(String message) {
        if(!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
    }

    /**
     * disabled is true when notifications are off; the two views are mutually exclusive, one
     * VISIBLE and the other GONE.
     */
    public void showNotifyTips(boolean disabled) {
        if (disabled) {
            contentGroup.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.GONE);
        } else {
            contentGroup.setVisibility(View.GONE);
            confirmView.setVisibility(View.VISIBLE);
        }
    }

    public static class NoReceiveTipsBuilder {
        public Context context;
        public String message;
        public String title;

        public NoReceiveTipsBuilder(Context context) {
            this.context = context;
        }

        public NoReceiveTipsDialog build() {
            NoReceiveTipsDialog dialog = new NoReceiveTipsDialog(context);
            dialog.setMessage(getMessage());
            // A null or empty title keeps the layout's own title text.
            if (!TextUtils.isEmpty(title)) {
                dialog.titleView.setText(title);
            }
            // Uses the application instance, so the check reflects the app-wide notification
            // setting at build time; the dialog keeps that state unless showNotifyTips is called
            // again.
            NotificationManagerCompat manager = NotificationManagerCompat.from(BaseApplication.getInstance());

            boolean enabled = manager.areNotificationsEnabled();
            dialog.showNotifyTips(!enabled);
            return dialog;
        }

        public NoReceiveTipsBuilder setMessage(String text) {
            this.message = text;
            return this;
        }

        public NoReceiveTipsBuilder withSubtitle(String text){
            this.title = text;
            return this;
        }

        public final String getMessage() {
            return message;
        }
    }
}
