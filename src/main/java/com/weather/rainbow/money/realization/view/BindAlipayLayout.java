/*
 * Shows the Alipay binding state of the current user and lets an unbound user start binding.
 * Construction inflates the layout, wires the button and draws the state from UserRepository; a
 * click starts the Alipay login, whose result is saved into UserRepository before the view
 * redraws. BindClickListener is told when binding starts and ends so a host can show progress.
 */
package com.weather.rainbow.money.realization.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.utils.ContextUtils;
import com.cq.weather.lib.utils.ThrottleUtils;
import com.rxjava.rxlife.RxLife;
import com.weather.rainbow.R;
import com.weather.rainbow.money.alipay.AlipayAuthHelper;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;

import io.reactivex.Observable;

public class BindAlipayLayout extends FrameLayout implements View.OnClickListener {

    public View bindButton;
    public TextView nameText;

    public BindClickListener listener;

    public UserRepository userModel;

    public BindAlipayLayout(@NonNull Context context) {
        this(context, null);
    }

    public BindAlipayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindAlipayLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so each way of creating the view inflates and wires it.
        initView(context);
    }

    private UserRepository getUserModel() {
        if (this.userModel == null) {
            userModel = UserRepository.getInstance();
        }
        return userModel;
    }

    public void startAlipayBind() {
        if (listener != null) {
            listener.onBindStarted();
        }
        // The helper needs an Activity, taken from this view's context; its result comes back
        // through onUserLoaded.
        AlipayAuthHelper.login(ContextUtils.getActivity(getContext()), this::onUserLoaded);
    }

    public final void bindViews() {
        bindButton = findViewById(R.id.btnBindAlipay);
        nameText = findViewById(R.id.name);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.alipay_account_layout, this);
        // Views must be looked up before the listener is set and the state is drawn, or both steps
        // would hit null fields.
        bindViews();
        setButtonListener();
        getUserModel();
        refreshBindState();
    }

    public final void observeUser() {
        // RxLife delivers on the main thread and ties the subscription to this view; the emitted
        // user is ignored and refreshBindState reads the repository again.
        Observable.just(getUserModel().getOrCreateUser()).as(RxLife.asOnMain(this)).subscribe(userBean -> {
            refreshBindState();
        });
    }


    public final void onUserLoaded(UserBean user) {
        if (listener != null) {
            // Finish is reported even when login returns no user, so a host's progress state ends
            // either way.
            listener.onBindFinished();
        }
        if (user == null) {
            return;
        }
        getUserModel().updateUser(user);
        observeUser();
    }


    public final void setButtonListener() {
        bindButton.setOnClickListener(this);
    }

    public void refreshBindState() {
        if (getUserModel().getOrCreateUser().isBindAlipay()) {
            // Bound: show the real name and disable the button; unbound: show the placeholder text
            // and enable it.
            nameText.setText(getUserModel().getOrCreateUser().getUserRealName());
        } else {
            nameText.setText(R.string.bind_not_set_automatically);
        }
        bindButton.setEnabled(!getUserModel().getOrCreateUser().isBindAlipay());
    }

    @Override
    public void onClick(View v) {
        if (v == bindButton && !ThrottleUtils.isRapidCall()) {
            XAnn.trackView(v, "3fd544edb25befc4ba6b6c79dffc9c8d");
            XAnn.trackEvent("3fd544edb25befc4ba6b6c79dffc9c8d");
            // 已绑定，再次点击不做处理
            if (!getUserModel().getOrCreateUser().isBindAlipay()) {
                startAlipayBind();
            }
        }
    }

    public void setOnBindClickListener(BindClickListener listener) {
        this.listener = listener;
    }

    public interface BindClickListener {
        void onBindStarted();

        void onBindFinished();
    }

}
