/*
 * Sign-in header card that shows the signed-day count with the number highlighted, gives the sign
 * list and callback to a TopSignListView, and picks which action button to show for the current
 * day. setData is the entry point; it returns early when the list is empty, and otherwise fills
 * the days text, then the list, then the button. The button logic finds the current entry by
 * building a probe SignListBean holding only the current sign code and looking it up with indexOf,
 * so the lookup depends on how SignListBean.equals compares entries. Set the callback with
 * setSignClickListener before setData, because the list receives it during setData.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cq.lib.ann.XAnn;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.mark.R;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;

import java.util.List;

public class IncomeSingView extends FrameLayout {
    public TextView daysText;
    public TextView signButton; //签到按钮
    public Space repairSpace; //补签的空白区域
    public SignMissionCallback clickListener;
    public TopSignListView signListView;
    public DoubleRegisterLayout doubleRegister; //双倍领取的按钮

    public IncomeSingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IncomeSingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IncomeSingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The literal text before %s is four characters long, including the space. So for 12 days the
     * red span covers indexes 4 to 6, which is exactly the two digits.
     */
    private void setSignDays(SignDataBean data) {
        int days = data.getDays();
        String str = String.format("已签到 %s 天", String.valueOf(days));
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5C52")),
                4, 4 + String.valueOf(days).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        daysText.setText(spannableString);
    }

    private void setSignListData(SignDataBean data) {
        // The listener is passed on each time data is set, so a listener registered afterwards
        // reaches the list only on the next setData.
        signListView.setSignClickListener(clickListener);
        signListView.setData(data);
    }

    private void setSingBtn(SignDataBean data) {
        final List<SignListBean> signList = data.getSignList();
        if (CollectionUtils.isEmpty(signList)) {
            return;
        }
        // The blank space is hidden when any entry can be repaired and shown when none can.
        repairSpace.setVisibility(hasRepairable(signList) ? GONE : VISIBLE);
        String currentCode = data.getCurrentSignCode();
        SignListBean bean = new SignListBean();
        bean.setSignCode(currentCode);
        // If no entry equals the probe, indexOf returns -1, and both buttons keep their previous
        // state.
        int index = signList.indexOf(bean);
        if (index == -1) {
            return;
        }
        final SignListBean signItem = signList.get(index);
        // The double-claim layout is hidden first, and only the last branch shows it again. If no
        // branch matches, the sign button keeps its previous look and listener.
        doubleRegister.setVisibility(GONE);
        // Branch order decides the state. An unsigned day gets the sign button, which calls
        // onSignClick. A signed day with no double available, or with the double already received,
        // gets a static signed style whose click only tracks. A signed day with a double available
        // shows the double-claim layout instead.
        if (signItem.isNoSign()) {
            signButton.setVisibility(VISIBLE);
            signButton.setText("立即签到");
            signButton.setTextColor(Color.parseColor("#6897FF"));
            signButton.setBackgroundResource(R.drawable.ic_button_bg);
            signButton.setOnClickListener(view -> {
                XAnn.trackView(view, "3e5b8e055e675f6bf3548bdadf4bb53f");
                XAnn.trackEvent("3e5b8e055e675f6bf3548bdadf4bb53f");
                if (clickListener != null) {
                    clickListener.onSignClick(signItem);
                }
            });
        } else if ((signItem.isSign() && !signItem.canDouble()) || signItem.doubleReceiveOk()) {
            signButton.setText("已签到");
            signButton.setVisibility(VISIBLE);
            signButton.setTextColor(Color.WHITE);
            signButton.setBackgroundResource(R.drawable.ic_sign_2_bg);
            signButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    XAnn.trackView(view, "fd1517c4c1e8273f56d57969b3554722");
                    XAnn.trackEvent("fd1517c4c1e8273f56d57969b3554722");
                }
            });
        } else if (signItem.isSign() && signItem.canDouble()) {
            // INVISIBLE rather than GONE, so the sign button still keeps its space in the layout.
            signButton.setVisibility(INVISIBLE);
            doubleRegister.setVisibility(VISIBLE);
            doubleRegister.setOnClickListener(view -> {
                XAnn.trackView(view, "7a3c07e50d0ce9d85eab5c1a1ef0bdb7");
                XAnn.trackEvent("7a3c07e50d0ce9d85eab5c1a1ef0bdb7");
                if (clickListener != null) {
                    clickListener.onSignDoubleClick(signItem);
                }
            });
        }
    }

    /**
     * Returns true when at least one entry reports canRepair; null or empty input gives false. The
     * loop does not stop at the first match, so canRepair is called on every entry.
     */
    public final boolean hasRepairable(List<SignListBean> list) {
        boolean flag;
        if (list != null && list.size() > 0) {
            flag = false;
            for (SignListBean bean : list) {
                if (bean.canRepair()) flag = true;
            }
            return flag;
        }
        return false;
    }

    /**
     * Looks up the children once. Every setter after this reads these fields, so setData must not
     * run before construction.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.view_income_sign_top_layout, this);
        daysText = findViewById(R.id.sign_days);
        signListView = findViewById(R.id.sign_list);
        signButton = findViewById(R.id.sign_btn);
        repairSpace = findViewById(R.id.repair_space);
        doubleRegister = findViewById(R.id.double_register);
    }

    public void setData(SignDataBean bean) {
        final List<SignListBean> signList = bean.getSignList();
        if (CollectionUtils.isEmpty(signList)) {
            return;
        }
        setSignDays(bean);
        setSignListData(bean);
        setSingBtn(bean);
    }

    public void setSignClickListener(SignMissionCallback listener) {
        this.clickListener = listener;
    }
}
