/*
 * Binds the mission list, where each MissionListBean's item type picks a binder that fills the
 * icon, title, description, reward and a shared action button. A single click handler routes taps
 * by the bean's state. Countdown and progress rows that need a wait disable the button and run a
 * TimeTextView countdown from the bean's interval, re-enabling the button when it ends; other rows
 * go through updateButtonState. Each tap made while a listener is set first stores the current
 * time in baseTime, which later countdown bindings pass on. The SignMissionCallback must be set
 * with setListener, because taps do nothing while it is null.
 */
package com.weather.rainbow.money.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cq.lib.ann.XAnn;
import com.cq.lib.image.ImageLoader;
import com.cq.weather.lib.base.DebouncedClickListener;
import com.weather.rainbow.money.main.bean.MissionListBean;
import com.weather.rainbow.money.main.callback.SignMissionCallback;
import com.weather.rainbow.money.main.model.TaskTimeManager;
import com.weather.rainbow.money.main.router.DeepLinkValidator;
import com.weather.rainbow.money.main.view.MissionProgressTipsView;
import com.weather.rainbow.money.main.view.TimeTextView;
import com.valdanor.xmads.R;

public class MissionAdapter extends BaseMultiItemQuickAdapter<MissionListBean, BaseViewHolder> {

    public SignMissionCallback listener;
    /**
     * Stays 0 until the first handled tap; both countdown binders read it, so every countdown
     * bound after a tap gets the same click time.
     */
    public long baseTime = 0; // ✅ 基准时间戳（点击时更新）

    // 🔹 构造函数中注册四种类型的布局
    public MissionAdapter() {
        // Types 0 and 1 share one layout; convert gives them different binders.
        addItemType(2, 2131427538);
        addItemType(0, 2131427536);
        addItemType(1, 2131427536);
        addItemType(4, 2131427537);
    }

    @Override
    public void convert(BaseViewHolder helper, MissionListBean bean) {
        int type = bean.getItemType();

        // An item type other than 0, 1, 2 or 4 gets no field binding but still gets the click
        // handler below.
        switch (type) {
            case 0:
                bindNormalTask(helper, bean);
                break;
            case 1:
                bindRewardTask(helper, bean);
                break;
            case 2:
                bindProgressTask(helper, bean);
                break;
            case 4:
                bindCountdownTask(helper, bean);
                break;
        }

        // 点击事件绑定
        helper.getView(2131232631).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a callback the tap does nothing: no baseTime reset and no tracking.
                if (listener == null) return;

                // ✅ 重置点击基准时间
                resetBaseTime();

                // Branches are checked in order, so a bean that is in progress or not done opens
                // the mission even if it also reports canReceive; each tap fires at most one
                // callback.
                if (bean.doing() || bean.noDone()) {
                    listener.onMissionClick(bean);
                    String shortUrl = bean.getShortUrl();
                    // Only links accepted by isJhasUrl are tracked here, and only the share and
                    // video kinds; other links still call onMissionClick, just without an event.
                    if (DeepLinkValidator.isJhasUrl(shortUrl)) {
                        if (DeepLinkValidator.isMoneyShareUrl(shortUrl)) {
                            XAnn.trackView(v, "b314c7cf88769b568848f6064acd895a");
                            XAnn.trackEvent("b314c7cf88769b568848f6064acd895a");
                        } else if (DeepLinkValidator.isVideoFragmentUrl(shortUrl)) {
                            XAnn.trackView(v, "da8cbd52512d6f2bb8e95eca5ee3ef2b");
                            XAnn.trackEvent("da8cbd52512d6f2bb8e95eca5ee3ef2b");
                        }
                    }
                } else if (bean.canReceive()) {
                    listener.onMissionReceive(bean);
                    String shortUrl = bean.getShortUrl();
                    // These are exact, case-sensitive matches; for the news and video links the
                    // shared TaskTimeManager timer is given finish status 4 after the receive
                    // callback.
                    if ("JHAS://LL/fragment/news".equals(shortUrl)) {
                        TaskTimeManager.getInstance().getNewsMissionTime().setFinishStatus(4);
                    }
                    if ("JHAS://LL/fragment/video".equals(shortUrl)) {

                        TaskTimeManager.getInstance().getVideoMissionTime().setFinishStatus(4);
                    }
                    XAnn.trackView(v, "b3fa3870049682f61b0c3fde88d13e59");
                    XAnn.trackEvent("b3fa3870049682f61b0c3fde88d13e59");
                } else if (bean.doubleNoReceive() && bean.canDouble()) {
                    XAnn.trackView(v, "7ce64e44b0cadaa9aa8a2357e6a81c58");
                    XAnn.trackEvent("7ce64e44b0cadaa9aa8a2357e6a81c58");
                    listener.onMissionDoubleClick(bean);
                } else {
                    // Any other state only records a tracking event, and no callback runs.
                    XAnn.trackView(v, "f851b3b118c5e4ebe9c807c671f163cd");
                    XAnn.trackEvent("f851b3b118c5e4ebe9c807c671f163cd");
                }
            }
        });
    }

    /**
     * 🧱 基础任务标题、描述、按钮
     */
    public final void bindNormalTask(BaseViewHolder helper, MissionListBean bean) {
        // Each text is set only when non-empty, so an empty field keeps the text left by a
        // previous item in a recycled holder.
        String icon = bean.getTaskIcon();
        if (!TextUtils.isEmpty(icon))
            ImageLoader.getInstance().display(icon, (ImageView) helper.getView(2131231283));

        String title = bean.getTaskTitle();
        if (!TextUtils.isEmpty(title)) helper.setText(R.id.tv_title, title);

        String desc = bean.getTaskSketch();
        if (!TextUtils.isEmpty(desc)) helper.setText(2131232677, desc);

        // The reward gets a plus prefix, so a reward of "50" shows as "+50".
        String reward = bean.getRewardValue();
        if (!TextUtils.isEmpty(reward)) helper.setText(2131232628, "+" + reward);

        String buttonName = bean.getButtonName();
        if (!TextUtils.isEmpty(buttonName)) helper.setText(2131232631, buttonName);

        updateButtonState(helper, bean);
    }

    /**
     * 📹 带倒计时的视频任务（视频奖励任务）
     */
    public final void bindCountdownTask(BaseViewHolder helper, MissionListBean bean) {
        // 标题、描述、图标如前
        String icon = bean.getTaskIcon();
        if (!TextUtils.isEmpty(icon))
            ImageLoader.getInstance().display(icon, (ImageView) helper.getView(2131231283));

        String title = bean.getTaskTitle();
        if (!TextUtils.isEmpty(title)) helper.setText(R.id.tv_title, title);

        String desc = bean.getTaskSketch();
        if (!TextUtils.isEmpty(desc)) helper.setText(2131232677, desc);

        int limit = bean.getTaskLimitValue();
        int finish = bean.getFinishValue();
        String rawInterval = bean.getIntervalTime();

        // Shows finished over limit; for example, finish 2 and limit 5 give "(2/5)". This binder
        // does not show the reward value.
        String count = "(" + finish + "/" + limit + ")";
        helper.setText(2131232628, count);

        // While a wait is needed, the button is disabled and given the waiting background before
        // the countdown starts.
        if (bean.needTime()) {
            helper.setEnabled(2131232631, false);
            helper.setBackgroundResource(2131232631, 2131166040);

            TimeTextView tv = helper.findView(2131232631);

            // An empty or unparseable interval leaves 0, which is still passed to startCountdown.
            long interval = 0L;
            if (!TextUtils.isEmpty(rawInterval)) {
                try {
                    interval = Long.parseLong(rawInterval);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // When the layout lacks this view, findView returns null and the button stays disabled
            // with no countdown.
            if (tv != null) {
                // ✅ 使用列表 baseTime 同步续接
                tv.startCountdown(interval, baseTime);

                // When the countdown ends, the button is re-enabled, given the active background
                // and fixed text that replaces the bean's button name.
                tv.setOnTimeOverListener(() -> {
                    helper.setEnabled(2131232631, true);
                    helper.setBackgroundResource(2131232631, 2131166039);
                    helper.setText(2131232631, "看视频");
                });
            }
        } else {
            TimeTextView tv = helper.findView(2131232631);
            // A recycled holder may still have a pending tick from an earlier item's countdown;
            // removing it keeps that countdown from re-enabling this row's button later.
            if (tv != null && tv.timer != null) tv.timer.removeCallbacks(tv.tick);
            updateButtonState(helper, bean);
        }
    }

    /**
     * 🎬 带进度与倒计时（阶梯进度任务）
     */
    public final void bindProgressTask(BaseViewHolder helper, MissionListBean bean) {
        String icon = bean.getTaskIcon();
        if (!TextUtils.isEmpty(icon))
            ImageLoader.getInstance().display(icon, (ImageView) helper.getView(2131231283));

        String title = bean.getTaskTitle();
        if (!TextUtils.isEmpty(title)) helper.setText(R.id.tv_title, title);

        String desc = bean.getTaskSketch();
        if (!TextUtils.isEmpty(desc)) helper.setText(2131232677, desc);

        String rawInterval = bean.getIntervalTime();

        String buttonName = bean.getButtonName();
        if (!TextUtils.isEmpty(buttonName)) helper.setText(2131232631, buttonName);

        // Same countdown handling as bindCountdownTask, except the button name was already set
        // above and no finish/limit count is shown.
        if (bean.needTime()) {
            helper.setEnabled(2131232631, false);
            helper.setBackgroundResource(2131232631, 2131166040);

            TimeTextView tv = helper.findView(2131232631);

            long interval = 0L;
            if (!TextUtils.isEmpty(rawInterval)) {
                try {
                    interval = Long.parseLong(rawInterval);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (tv != null) {
                // ✅ 用 baseTime 同步续接
                tv.startCountdown(interval, baseTime);

                tv.setOnTimeOverListener(() -> {
                    helper.setEnabled(2131232631, true);
                    helper.setBackgroundResource(2131232631, 2131166039);
                    helper.setText(2131232631, "看视频");
                });
            }
        } else {
            TimeTextView tv = helper.findView(2131232631);
            if (tv != null && tv.timer != null) tv.timer.removeCallbacks(tv.tick);
            updateButtonState(helper, bean);
        }

        // 阶梯进度

        MissionProgressTipsView progressView = helper.getView(2131232153);

        int taskLimitValue = bean.getTaskLimitValue();

        int taskIntervalValue = bean.getRankNum();
        int finishValue = bean.getFinishValue();
        String rewardValue = bean.getRewardValue();

        // A zero limit or rank number skips the progress tips and hides the view.
        if (taskLimitValue == 0 || taskIntervalValue == 0) {
            progressView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored on every bind because a recycled holder may have been hidden by
        // the zero check for an earlier item.
        progressView.setVisibility(View.VISIBLE);
        progressView.setupTips(taskLimitValue, finishValue, taskIntervalValue, rewardValue);
    }

    /**
     * 🎉 奖励任务
     */
    public final void bindRewardTask(BaseViewHolder helper, MissionListBean bean) {
        String icon = bean.getTaskIcon();
        if (!TextUtils.isEmpty(icon))
            ImageLoader.getInstance().display(icon, (ImageView) helper.getView(2131231283));

        String title = bean.getTaskTitle();
        if (!TextUtils.isEmpty(title)) helper.setText(R.id.tv_title, title);

        String desc = bean.getTaskSketch();
        if (!TextUtils.isEmpty(desc)) helper.setText(2131232677, desc);

        String reward = bean.getRewardValue();
        if (!TextUtils.isEmpty(reward)) helper.setText(2131232628, "+" + reward);

        String buttonName = bean.getButtonName();
        if (!TextUtils.isEmpty(buttonName)) helper.setText(2131232631, bean.getButtonName());

        // updateButtonState sets the button name again and also sets the enabled state and
        // background.
        updateButtonState(helper, bean);
    }

    /**
     * ✅ 通用按钮状态更新逻辑（包括完成 / 领取 / 可翻倍）
     */
    public final void updateButtonState(BaseViewHolder helper, MissionListBean bean) {
        // Re-enables the button in case a countdown binding disabled it in this recycled holder.
        helper.setEnabled(2131232631, true);

        String buttonName = bean.getButtonName();

        if (!TextUtils.isEmpty(buttonName)) {
            helper.setText(2131232631, buttonName);
        }

        // Priority runs not done or in progress, then over, then receivable, then double-able; if
        // none matches, the background is left unchanged.
        if (bean.noDone() || bean.doing()) {
            helper.setBackgroundResource(2131232631, 2131166039);
        } else if (bean.taskOver()) {
            helper.setBackgroundResource(2131232631, 2131166040);
        } else if (bean.canReceive()) {
            helper.setBackgroundResource(2131232631, 2131166041);
        }  else if (bean.doubleNoReceive() && bean.canDouble()) {
            helper.setBackgroundResource(2131232631, 2131165963);
        }
    }

    public void setListener(SignMissionCallback listener) {
        this.listener = listener;
    }

    // ✅ 点击时更新基准时间
    public void resetBaseTime() {
        // Wall-clock milliseconds; a countdown picks up the new value only when its row is next
        // bound.
        baseTime = System.currentTimeMillis();
    }
}
