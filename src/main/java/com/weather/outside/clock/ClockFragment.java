/*
 * Renders a calendar card for today and offers three ways out. setupDateAndClicks computes the
 * date, weekday, month and weekday-dependent background locally from the system clock. The
 * remaining texts arrive later from the presenter through showLocalBean. onViewCreated sets up the
 * local parts first and then asks the presenter to load. Two exits open the main activity, one of
 * them also setting ClockState enabled, while the close button only finishes the activity.
 */
package com.weather.outside.clock;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cq.lib.ann.XAnn;
import com.cq.lib.open.natives.views.news.NewsView;
import com.cq.weather.lib.mvp.XFragment;
import com.cq.weather.lib.utils.DateFormatUtils;
import com.cq.weather.lib.utils.NullSafeUtils;
import com.weather.outside.clock.bean.ClockLocalBean;
import com.weather.outside.clock.bean.ClockState;
import com.valdanor.xmads.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockFragment extends XFragment <ClockPresenterContract> implements ClockContract$View {
    public ImageView closeButton;
    public TextView dayText;
    public TextView dayCircle;
    public TextView weekCircle;
    public TextView weekdayText;
    public TextView monthText;
    public TextView lunarDateText;
    public TextView weekdayHint;
    public TextView solarDateText;
    public TextView suiteTitle;
    public TextView suiteText;
    public View divider;
    public TextView avoidTitle;
    public TextView avoidText;
    public TextView lunarYearText;
    public ConstraintLayout dateLayout;
    public View separatorView;
    public TextView enterMainButton;
    public ImageView decorImage;
    public NewsView newsView;
    public ConstraintLayout dismissLayout;
    public ClockFragment() {
        super(2131427722);
    }

    public static void exitClock(ClockFragment fragment, boolean enableFuture) {
        fragment.openMainAndFinish(enableFuture);
    }

    @Override
    public void initView() {
        this.closeButton = findViewOf(R.id.iv_close);
        this.dayText = findViewOf(R.id.tv_day);
        this.dayCircle = findViewOf(R.id.tv_day_week_circle);
        this.weekCircle = findViewOf(R.id.tv_sun_week_circle);
        this.weekdayText = findViewOf(R.id.tv_sun_week);
        this.monthText = findViewOf(R.id.tv_month);
        this.lunarDateText = findViewOf(R.id.tv_ymd);
        this.weekdayHint = findViewOf(R.id.tv_week);
        this.solarDateText = findViewOf(R.id.tv_month_day);
        this.suiteTitle = findViewOf(R.id.tv_fit_title);
        this.suiteText = findViewOf(R.id.tv_fit);
        this.divider = findViewOf(R.id.view_divider);
        this.avoidTitle = findViewOf(R.id.tv_avoidants_title);
        this.avoidText = findViewOf(R.id.tv_avoidants);
        this.lunarYearText = findViewOf(R.id.tv_lunar_year);
        this.dateLayout = findViewOf(R.id.date_layout);
        this.separatorView = findViewOf(R.id.view_line);
        this.enterMainButton = findViewOf(R.id.tv_experience);
        this.decorImage = findViewOf(R.id.iv_decor);
        this.newsView = findViewOf(R.id.adContainer);
        this.dismissLayout = findViewOf(R.id.fo_dismiss);
    }

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout, so hiding an empty field
     * does not shift its neighbours; null counts as empty.
     */
    public final void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
    }

    /**
     * The dismiss area opens the main activity without touching ClockState, and the experience
     * button opens it and sets ClockState enabled. The close button just finishes the host
     * activity when one is attached.
     */
    public final void setupDateAndClicks() {
        this.dismissLayout.setOnClickListener(view -> {
            XAnn.trackView(view, "7ff5c57d955bcc8ec0814f61c8b8ef12");
            ClockFragment.exitClock(this, false);
        });
        this.closeButton.setOnClickListener(view -> {
            XAnn.trackView(view, "c6f76d7159cc76a8a63e82c44ef5b700");
            NullSafeUtils.ifNotNull(this.getActivity(), Activity::finish);
        });
        this.enterMainButton.setOnClickListener(view -> {
            XAnn.trackView(view, "7ff5c57d955bcc8ec0814f61c8b8ef12");
            ClockFragment.exitClock(this, true);
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1: March comes back as 2 and is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        // 获取中文星期几
        SimpleDateFormat dateFormat = new SimpleDateFormat("E", Locale.CHINA);
        // The short weekday name for the CHINA locale is stripped of its prefix character. What
        // remains is reused below for the weekday text, the hint lookup and the weekend test.
        String bg = dateFormat.format(new Date()).replace("周", "");
        this.dayText.setText(DateFormatUtils.formatDay(day));
        // Months below 10 get a leading zero, e.g. 3 becomes 03, before the month suffix.
        this.monthText.setText((month > 9 ? "" : "0") + month + "月");
        this.weekdayText.setText(bg);
        this.weekdayHint.setText(DateFormatUtils.getWeekText(bg));
        // Month text, a dot, then the unpadded day; day 5 gives the month text followed by .5.
        this.solarDateText.setText(String.format(Locale.CHINA, "%s.%d", DateFormatUtils.getMonthText(month), day));

        // 设置背景圆，休息日
        int bgResId = 2131165986;
        // The weekend test compares the stripped weekday with two fixed characters. On a match it
        // swaps in the alternate background, which all three round views then share.
        boolean weekend = bg.equals("六") || bg.equals("日");
        if (weekend) {
            bgResId = 2131165987;
        }
        this.dayCircle.setBackground(ResourcesCompat.getDrawable(this.getResources(), bgResId, null));
        this.weekCircle.setBackground(ResourcesCompat.getDrawable(this.getResources(), bgResId, null));
        this.weekdayText.setBackground(ResourcesCompat.getDrawable(this.getResources(), bgResId, null));
    }

    public final void openMainAndFinish(boolean enableFuture) {
        if (enableFuture) {
            // The flag is only set, never cleared here, so the dismiss path (false) leaves its
            // current value unchanged.
            ClockState.getInstance().enabled = true;
        }
        // Opens the main screen with fromOutside set to true, then finishes the host activity if
        // the fragment is still attached.
        ARouter.getInstance().build("/main/activity").withBoolean("fromOutside", true).navigation();
        NullSafeUtils.ifNotNull(this.getActivity(), Activity::finish);
    }

    @Override
    public void showLocalBean(ClockLocalBean data) {
        // Each bean field is shown or hidden on its own, so a partial bean leaves only the missing
        // lines blank.
        setTextOrHide(this.lunarDateText, data.dateNong);
        setTextOrHide(this.lunarYearText, data.lunarYear);
        setTextOrHide(this.suiteText, data.suiteDesc);
        setTextOrHide(this.avoidText, data.avoidDesc);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local date and clicks come first so the card is filled even if loading never returns;
        // this.presenter must already be non-null here.
        this.setupDateAndClicks();
        this.presenter.loadData();
    }
}
