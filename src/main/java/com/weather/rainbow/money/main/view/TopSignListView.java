/*
 * Shows a sign-in calendar as a seven-column grid, one cell per day, and routes taps on missed
 * past days to a repair callback. setData takes a SignDataBean, marks each day as before, today or
 * tomorrow relative to the current sign code, copies the repair and double flags onto every day,
 * and installs a fresh SignAdapter. The adapter's convert picks one of several visual states per
 * cell from those flags and the day's own sign status. The click callback can be set before or
 * after setData, since the tap handler reads the field only when a tap happens.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.data.meta.AppMeta;
import com.cq.lib.image.ImageLoader;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.money.R;
import com.weather.rainbow.money.main.bean.SignDataBean;
import com.weather.rainbow.money.main.bean.SignListBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;

import java.util.List;

public class TopSignListView extends RecyclerView {

    public SignAdapter signAdapter;
    public SignMissionCallback signClickListener;

    public TopSignListView(@NonNull Context context) {
        super(context);
        setupLayout(context);
    }

    /**
     * Each cell gets 1dp of horizontal padding on both sides and none vertically; with seven spans
     * each row holds one week.
     */
    public final void setupLayout(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        addItemDecoration(new ItemDecoration() {
            public final int offset = AppMeta.dp2px(1.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                outRect.left = outRect.right = offset;
            }
        });
    }

    /**
     * A null bean, or one with a null or empty list, returns early and leaves any earlier adapter
     * in place; otherwise a new adapter replaces the old one on every call.
     */
    public void setData(SignDataBean listBean) {
        if (listBean == null) {
            return;
        }

        List<SignListBean> list = listBean.getSignList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        signAdapter = new SignAdapter();
        String currentSignCode = listBean.getCurrentSignCode();
        if (!CollectionUtils.isEmpty(list)) {
            // The probe bean carries only the current sign code, so indexOf finds the first day
            // equal to it under SignListBean.equals.
            SignListBean dateBean = new SignListBean();
            dateBean.setSignCode(currentSignCode);
            int currentDayIndex = list.indexOf(dateBean);
            // With seven days and today at index 2, days 0 and 1 become before, 2 today, 3
            // tomorrow, and 4 to 6 get no flag. If no day matches, currentDayIndex is -1, so no
            // day is before or today and index 0 is marked tomorrow. Flags are only set to true
            // here and are never cleared.
            for (int index = 0; index < list.size(); index++) {
                SignListBean sign = list.get(index);
                sign.setCanRepair(listBean.canRepair());
                sign.setCanDouble(listBean.canDouble());
                if (index < currentDayIndex) {
                    sign.setBefore(true);
                } else if (index == currentDayIndex) {
                    sign.setToday(true);
                } else if (index == currentDayIndex + 1) {
                    sign.setTomorrow(true);
                }
            }
            signAdapter.setList(list);
            setAdapter(signAdapter);
            signAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                SignListBean sign = signAdapter.getData().get(position1);
                // Only a past day that is unsigned and repairable reacts to a tap; today, future
                // and already signed days do nothing. The current sign code passed on is the one
                // captured when setData ran.
                boolean beforeButNoSign = sign.isNoSign() && sign.canRepair() && sign.isBefore();

                if (beforeButNoSign) {
                    if (signClickListener != null) {
                        signClickListener.onSignRepair(sign, currentSignCode);
                    }
                }
            });
        }
    }

    public void setSignClickListener(SignMissionCallback callback) {
        this.signClickListener = callback;
    }

    public TopSignListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public TopSignListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout(context);
    }

    public static class SignAdapter extends BaseQuickAdapter<SignListBean, BaseViewHolder> {
        public SignAdapter() {
            super(R.layout.view_sign_list_item);
        }

        @Override
        public void convert(BaseViewHolder helper, SignListBean item) {
            boolean isBefore = item.isBefore();
            boolean isNoSign = item.isNoSign();
            boolean isTomorrow = item.isTomorrow();
            boolean isToday = item.isToday();
            boolean isSign = item.isSign();
            boolean doubleReceiveOk = item.doubleReceiveOk();

            // 初始隐藏
            helper.setVisible(R.id.iv_repair_sign, false);
            helper.setVisible(R.id.tv_tomorrow, false);
            helper.setVisible(R.id.ll_repair_sign, false);

            helper.setTextColor(R.id.tv_date_number, Color.parseColor("#000000"));
            // Past days show as signed or as missed; today shows as signed or pending; tomorrow
            // gets a tag; any later day uses the same pending look as an unsigned today.
            if (isBefore) {
                if (isSign || doubleReceiveOk) {
                    // 今日之前已签到
                    showSignedState(helper);
                } else {
                    // 今日之前未签到（需补签）
                    showUnsignedBefore(helper, item);
                }
            } else {
                if (isToday) {
                    // 今日
                    if (isSign || doubleReceiveOk) {
                        showSignedState(helper);
                    } else {
                        showTodayUnsigned(helper, item);
                    }
                } else if (isTomorrow) {
                    // 明天
                    showTomorrowTag(helper);
                    helper.setBackgroundResource(R.id.rl_sign_layout, R.drawable.big_rect_f7f8f9);
                    String signSketch = item.getSignSketch();
                    if (!TextUtils.isEmpty(signSketch)) {
                        helper.setText(R.id.tv_date_number, signSketch);
                    }
                } else {
                    showTodayUnsigned(helper, item);
                }
            }

            String signIcon = item.getSignIcon();
            String greySignIcon = item.getGreySignIcon();
            // The grey icon is used only for a missed past day and the normal icon for every other
            // state; when the chosen URL is empty no image is loaded.
            if (isBefore && isNoSign) {
                if (!TextUtils.isEmpty(greySignIcon)) {
                    ImageLoader.getInstance().display(greySignIcon, ((ImageView) helper.getView(R.id.iv_reward_image)));
                }
            } else {
                if (!TextUtils.isEmpty(signIcon)) {
                    ImageLoader.getInstance().display(signIcon, ((ImageView) helper.getView(R.id.iv_reward_image)));
                }
            }
        }

        /**
         * 显示补签按钮
         */
        public final void showRepairButton(BaseViewHolder helper) {
            helper.setVisible(R.id.iv_repair_sign, true);
        }

        /**
         * 显示待签到（之前未签到）状态
         */
        public final void showUnsignedBefore(BaseViewHolder helper, SignListBean item) {
            // The text turns grey only when a sketch is present; with an empty sketch the text and
            // the color set in convert stay.
            String signSketch = item.getSignSketch();
            if (!TextUtils.isEmpty(signSketch)) {
                helper.setText(R.id.tv_date_number, signSketch);
                helper.setTextColor(R.id.tv_date_number, Color.parseColor("#999999"));
            }
            // The repair layout and the repair icon both follow canRepair, so a day that cannot be
            // repaired shows neither.
            helper.setVisible(R.id.ll_repair_sign, item.canRepair());
            if (item.canRepair()) {
                showRepairButton(helper);
            }

            helper.setBackgroundResource(R.id.rl_sign_layout, R.drawable.big_rect_ffddda_14);
        }

        /**
         * 显示已签到状态
         */
        public final void showSignedState(BaseViewHolder helper) {
            // The fixed label replaces any sketch text, and the repair layout is hidden even if
            // the day could be repaired.
            helper.setText(R.id.tv_date_number, "已签到");
            helper.setVisible(R.id.ll_repair_sign, false);
            helper.setBackgroundResource(R.id.rl_sign_layout, R.drawable.big_rect_fff5f4);
        }

        /**
         * 显示明天标签
         */
        public final void showTomorrowTag(BaseViewHolder helper) {
            helper.setVisible(R.id.tv_tomorrow, true);
        }

        /**
         * 显示今日未签到状态
         */
        public final void showTodayUnsigned(BaseViewHolder helper, SignListBean item) {
            // The repair layout and tomorrow tag are hidden again here.
            String signSketch = item.getSignSketch();
            if (!TextUtils.isEmpty(signSketch)) {
                helper.setText(R.id.tv_date_number, signSketch);
            }
            helper.setVisible(R.id.ll_repair_sign, false);
            helper.setVisible(R.id.tv_tomorrow, false);
            helper.setBackgroundResource(R.id.rl_sign_layout, R.drawable.big_rect_f7f8f9);
        }

    }
}
