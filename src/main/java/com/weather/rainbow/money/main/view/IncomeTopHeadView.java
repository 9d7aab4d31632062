/*
 * Top header of the income screen, showing account balances, user name and avatar, a login prompt
 * and a barrage area. All binding happens in setData, and refresh just delegates to it. Each call
 * reads the account from AccountModel and the user from UserRepository, rebinds the text and
 * reattaches click listeners that forward to the SignMissionCallback. A BarrageController is
 * created lazily and kept while isMission is false; it is stopped and dropped when isMission is
 * true. Most click targets get listeners only if a callback is already set, so call
 * setItemClickListener before setData.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.lib.image.ImageLoader;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.BarrageController;
import com.weather.rainbow.money.main.bean.AccountBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;
import com.weather.rainbow.money.main.model.AccountModel;
import com.weather.rainbow.money.sign.bean.UserBean;
import com.weather.rainbow.money.sign.model.UserRepository;

public class IncomeTopHeadView extends FrameLayout {
    public BarrageController loader;
    public SignMissionCallback listener;
    public FrameLayout container;
    public View rootView;

    public IncomeTopHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IncomeTopHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IncomeTopHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout and returns this view, so rootView
        // lookups and findViewById search the same tree.
        rootView = inflate(context, R.layout.view_income_top_layout, this);
    }

    public void refresh(boolean isMission) {
        setData(isMission);
    }

    public void setData(boolean isMission) {
        // The container is looked up again on every call and kept in a field for the barrage
        // controller.
        container = rootView.findViewById(R.id.barrage_container);
        AccountBean accountBean = AccountModel.getInstance().getAccount();
        TextView balance = rootView.findViewById(R.id.balance);
        TextView rmbBalance = rootView.findViewById(R.id.rmb_balance);
        TextView rmbDay = rootView.findViewById(R.id.rmb_day);
        // When there is no account, the three balance texts keep their previous contents.
        if (accountBean != null) {
            balance.setText(String.valueOf(accountBean.getAccountBalance()));
            rmbBalance.setText(accountBean.getRmb());
            rmbDay.setText(accountBean.getTodayRateUnit());
        }
        // The user is dereferenced without a check, so getOrCreateUser must return a non-null
        // object.
        UserBean userBean = UserRepository.getInstance().getOrCreateUser();
        String avatar = userBean.getUserAvatar();
        String userName = userBean.getUserRealName();
        TextView login_here = findViewById(R.id.login_here);
        if (!UserRepository.getInstance().isLoggedIn()) {
            login_here.setVisibility(VISIBLE);
        } else {
            login_here.setVisibility(GONE);
        }
        // This listener is set on every call whether or not a callback exists. It checks the field
        // at click time, so a callback registered later still receives onSignRefresh.
        login_here.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                XAnn.trackView(view, "0c0d048bc6ee4786689ef41cd40d258d");
                XAnn.trackEvent("0c0d048bc6ee4786689ef41cd40d258d");
                if (listener != null) listener.onSignRefresh();
            }
        });
        // An empty name or avatar leaves the previously shown name or image in place.
        if (!TextUtils.isEmpty(userName)) {
            TextView nameText = findViewById(R.id.user_name);
            nameText.setText(userName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            ImageView imageView = findViewById(R.id.image);
            ImageLoader.getInstance().display(avatar, imageView);
        }
        // Attached only when a callback exists at this moment. The rmb, rate and rules texts call
        // onSignRulesClick. The balance label, unit and value call onSignTaskRefresh. Close calls
        // onSignDialogClose, the bottom button calls onRewardClaim, and the avatar calls
        // onSignRefresh. Only some of these targets also record tracking.
        if (listener != null) {
            findViewById(R.id.rmb_balance).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    listener.onSignRulesClick();
                }
            });
            findViewById(R.id.rmb_day).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    listener.onSignRulesClick();
                }
            });
            findViewById(R.id.rules_text).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "2cb1fc38fea00f55cffd2485594cc1a5");
                    XAnn.trackEvent("2cb1fc38fea00f55cffd2485594cc1a5");
                    listener.onSignRulesClick();
                }
            });
            findViewById(R.id.balance_label).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "b755f2008ff9a073c3c9100938d5a379");
                    XAnn.trackEvent("b755f2008ff9a073c3c9100938d5a379");
                    listener.onSignTaskRefresh();
                }
            });
            findViewById(R.id.balance_unit).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    listener.onSignTaskRefresh();
                }
            });
            findViewById(R.id.balance).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    listener.onSignTaskRefresh();
                }
            });
            findViewById(R.id.close).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "f56ba55ae3a39e07b7ed5c8c8caa35d0");
                    XAnn.trackEvent("f56ba55ae3a39e07b7ed5c8c8caa35d0");
                    listener.onSignDialogClose();
                }
            });
            findViewById(R.id.bottom_btn).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "3ae585caa115390ad122357c9c73f4be");
                    XAnn.trackEvent("3ae585caa115390ad122357c9c73f4be");
                    listener.onRewardClaim();
                }
            });
            findViewById(R.id.image).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "dee71c311c9b71c12f59a9299683e309");
                    XAnn.trackEvent("dee71c311c9b71c12f59a9299683e309");
                    listener.onSignRefresh();
                }
            });
        }
        // On a non-mission call, the container is shown and the controller started only if it is
        // not active, so repeated setData calls do not restart the barrage. On a mission call, the
        // container is hidden and the controller is stopped and cleared, so the next non-mission
        // call builds a fresh one.
        if (!isMission) {
            if (loader == null) {
                loader = new BarrageController();
            }
            container.setVisibility(VISIBLE);
            if (!loader.isActive()) {
                loader.startBarrage(container);
            }
        } else {
            container.setVisibility(GONE);
            if (loader != null) {
                loader.stopBarrage();
                loader = null;
            }
        }
    }

    public void setItemClickListener(SignMissionCallback listener) {
        this.listener = listener;
    }


}
