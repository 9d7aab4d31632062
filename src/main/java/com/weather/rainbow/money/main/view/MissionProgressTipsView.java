/*
 * Draws a segmented progress bar along the bottom of a horizontal container, with a row of reward
 * labels placed above it. init creates the MissionProgressView and adds it as the first child.
 * setupTips must then be called: it hands the segment count and progress to the bar and adds one
 * label per group of segments, styled by whether progress has reached the end of that group.
 * onMeasure sizes the labels and derives the container height from the first label. onLayout
 * places the bar and then positions the labels by segment arithmetic, using one formula for a
 * single group and another for several.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cq.lib.data.meta.AppMeta;
import com.cq.weather.lib.utils.CollectionUtils;
import com.weather.rainbow.mark.R;

import java.util.ArrayList;

public class MissionProgressTipsView extends LinearLayout {
    /**
     * Integer division of the screen width by 750, so any screen narrower than 750 px gives 0 and
     * makes spacing and padding 0. A 1080 px screen gives 1.
     */
    public final int scale = AppMeta.getScreenWidth() / 750;
    public Context context;
    /**
     * Stays 0 until setupTips runs. onLayout returns early while it is 0 or less, which also keeps
     * the segment-width division from dividing by zero.
     */
    public int segmentCount = 0;
    public MissionProgressView progressView;

    //适配时的值
    public final int spacing = scale * 8;
    public final int padding = scale * 2;
    public final int bottomMargin = AppMeta.dp2px(5);
    public final int tipMargin = AppMeta.dp2px(10);
    public ArrayList<TextView> tipViews = new ArrayList<>();
    /**
     * segments is the number of labels per setupTips call. segmentValue is how many bar segments
     * each label spans.
     */
    public int segments = 1;
    public int segmentValue = 1;

    public MissionProgressTipsView(Context context) {
        super(context);
        init(context);
    }

    public MissionProgressTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MissionProgressTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // No labels or no segments means nothing has been set up yet, so the children keep
        // whatever layout they had.
        if (CollectionUtils.isEmpty(tipViews) || segmentCount <= 0) {
            return;
        }
        int viewHeight = this.getMeasuredHeight();
        int progressHeight = progressView.getMeasuredHeight();
        //单个tip宽度
        int tipViewWidth = tipViews.get(0).getMeasuredWidth();
        // The bar ends one label-width short of the right edge, so the last label, centred on the
        // bar's end, still has room for its right half.
        int viewWidthAfterPadding = this.getMeasuredWidth() - tipViewWidth;
        //开始布局进度条，右边预留一个tip的宽度
        progressView.layout(0, this.getMeasuredHeight() - progressHeight, viewWidthAfterPadding, this.getMeasuredHeight());

        int segmentWidth = 0;
        // Example: 600 px available, spacing 8, padding 2 and 4 segments give (600 - 24 - 4) / 4 =
        // 143 px per segment.
        segmentWidth = (viewWidthAfterPadding - spacing * (segmentCount - 1) - (padding * 2)) / segmentCount;


        if (segments == 1) {//单个分段的布局
            layoutSingleSegmentTips(viewHeight, progressHeight, viewWidthAfterPadding, segmentWidth);
        } else {//多个分段的布局

            layoutMultiSegmentTips(viewHeight, progressHeight, segmentWidth, viewWidthAfterPadding);

        }


    }

    /**
     * Centres the first label on the gap after segment 1 (padding + spacing/2 + segmentWidth),
     * centres each middle label i on the gap after segment i+1, and centres the last label on the
     * bar's right end.
     */
    public final void layoutSingleSegmentTips(int viewHeight, int progressHeight, int viewWidthAfterPadding, int segmentWidth) {
        //开始布局tip
        int tipLeft = 0;
        int tipRight = 0;
        int tipWidth = segmentWidth;
        int tipTop = 0;
        int tipBottom = 0;
        //布局tipview
        for (int i = 0; i < tipViews.size(); i++) {
            TextView tipItem = tipViews.get(i);
            // The label's bottom edge rests on the bar's top edge, so the label sits directly
            // above the bar.
            tipTop = viewHeight - progressHeight - tipItem.getMeasuredHeight();
            tipBottom = this.getMeasuredHeight() - progressHeight;
            tipWidth = tipItem.getMeasuredWidth();
            if (i == 0) {//第一个，靠左布局
                tipLeft = padding + spacing / 2 + segmentWidth - tipWidth / 2;
                // Subtracting padding makes each laid-out label padding px narrower than its
                // measured width.
                tipRight = tipLeft + tipWidth - padding;
            } else if (i < tipViews.size() - 1) {//中间居中布局
                tipLeft = padding + (segmentWidth + spacing) * (i + 1) - spacing / 2 - tipWidth / 2;
                tipRight = tipLeft + tipWidth - padding;
            } else {//最后一个，靠右布局
                tipLeft = padding + viewWidthAfterPadding - tipWidth / 2;
                tipRight = tipLeft + tipWidth - padding;
            }
            tipItem.layout(tipLeft, tipTop, tipRight, tipBottom);
        }
    }

    /**
     * Centres label i on the end of its group: the end of segment segmentValue*(i+1), minus half a
     * gap. Example: segmentWidth 143, spacing 8, segmentValue 2 gives 151*2 - 8 + 4 = 298 for
     * label 0, before subtracting half the label width. The last label is centred on the bar's
     * end, and no padding is added here.
     */
    public final void layoutMultiSegmentTips(int viewHeight, int progressHeight, int segmentWidth, int viewWidthAfterPadding) {
        //开始布局tip
        int tipLeft = 0;
        int tipRight = 0;
        int tipWidth = segmentWidth;
        int tipTop = 0;
        int tipBottom = 0;
        //布局tipview
        for (int i = 0; i < tipViews.size(); i++) {
            TextView tipItem = tipViews.get(i);
            tipTop = viewHeight - progressHeight - tipItem.getMeasuredHeight();
            tipBottom = this.getMeasuredHeight() - progressHeight;
            tipWidth = tipItem.getMeasuredWidth();
            if (i == 0) {//第一个，靠左布局
                tipLeft = (segmentWidth + spacing) * segmentValue - spacing + spacing / 2 - tipWidth / 2;
            } else if (i < tipViews.size() - 1) {//中间居中布局
                tipLeft = (segmentWidth + spacing) * segmentValue * (i + 1) - spacing + spacing / 2 - tipWidth / 2;
            } else {//最后一个，靠右布局
                tipLeft = viewWidthAfterPadding - tipWidth / 2;
            }

            // Unlike the single-group layout, the full measured width is kept.
            tipRight = tipLeft + tipWidth;

            tipItem.layout(tipLeft, tipTop, tipRight, tipBottom);
        }
    }

    /**
     * Example: segmentCount 6, segments 3, progress 4 give segmentValue 2. The labels needing 2
     * and 4 get style 1, and the one needing 6 gets style 0. segments of 0 throws
     * ArithmeticException. Each call appends new labels and keeps any added earlier.
     */
    public void setupTips(int segmentCount, int progress, int segments, String singleSegmentTotal) {
        this.segmentCount = segmentCount;
        this.segments = segments;
        // The tips view's own spacing is passed as the third argument.
        progressView.setProgress(segmentCount, progress, spacing);
        segmentValue = segmentCount / segments;

        for (int i = 1; i < segments + 1; i++) {
            TextView tipText = null;
            if (progress < segmentValue * i) {
                tipText = createTipView(singleSegmentTotal, 0);
            } else {
                tipText = createTipView(singleSegmentTotal, 1);
            }

            this.addView(tipText);
            tipViews.add(tipText);
        }

    }

    /**
     * The bar is requested at screen width minus 158 dp by 10 dp. Adding it here makes it child 0,
     * before any label.
     */
    public final void init(Context context) {
        this.context = context;
        //指定初始化进度条
        progressView = new MissionProgressView(context);
        LayoutParams shadowLayoutParams = new LayoutParams(AppMeta.getScreenWidth() - AppMeta.dp2px(158), AppMeta.dp2px(10));

        progressView.setLayoutParams(shadowLayoutParams);
        this.addView(progressView);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MissionProgressView.onMeasure ignores the specs it receives and reports its own fixed
        // size, so these values do not decide the bar's size.
        progressView.measure(scale * 607, bottomMargin);

        if (!CollectionUtils.isEmpty(tipViews)) {
            // This reads the first label's height before the labels are measured below, so it uses
            // the value from the previous pass.
            setMeasuredDimension(widthMeasureSpec, tipViews.get(0).getMeasuredHeight() + tipMargin);
            for (TextView tipItem : tipViews) {
                tipItem.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
        }

        try {
            // This second call overrides the one above, so the final height is the first label's
            // height plus bottomMargin. With no labels, get(0) throws, and the catch keeps the
            // size set by super.onMeasure.
            setMeasuredDimension(widthMeasureSpec, tipViews.get(0).getMeasuredHeight() + bottomMargin);
        } catch (Exception e) {
        }
    }

    public final TextView createTipView(String singleSegmentTotal, int tipType) {
        TextView tipText = new TextView(context);

        tipText.setText("+" + singleSegmentTotal);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(12);
        tipText.setGravity(Gravity.CENTER);

        // Type 1 marks a group the progress has reached. Any other value gets the not-yet-reached
        // background.
        if (tipType == 1) {
            tipText.setBackgroundResource(R.drawable.tip_money_accumulate_bkg);
        } else {
            tipText.setBackgroundResource(R.drawable.tip_need_accumulate_bkg);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipText.setLayoutParams(layoutParams);
        return tipText;
    }

}
