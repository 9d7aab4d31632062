/*
 * Switches a LinearLayout between three states: its own content children, a loading overlay, and a
 * tips overlay with an image, text and click listener. addView sorts children by tag, so the
 * overlays, tagged TYPE_LOADING or TYPE_TIPS before they are added, stay out of contentViews,
 * while other children added this way land in it. showState is the central switch. It calls
 * resetState to hide both overlays and restore the background captured in initAttributes. It then
 * shows the content, or hides it and inflates or reveals the requested overlay. Overlay sizes,
 * text size and background colors come from the StateView attributes read at construction.
 */
package com.weather.rainbow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.main.video.LoadingView;
import com.weather.rainbow.mark.R;

import java.util.ArrayList;
import java.util.List;

public class StateLinearLayout extends LinearLayout {
    /**
     * Tags that mark a child as an overlay; TYPE_CONTENT is only a showState selector and is never
     * set as a tag here.
     */
    private final static String TYPE_CONTENT = "type_content";
    private final static String TYPE_LOADING = "type_loading";
    private final static String TYPE_TIPS = "type_tips";
    /**
     * 内容view集合
     */
    public List<View> contentViews = new ArrayList<>();
    /**
     * 默认展示的加载中的布局
     */
    public View loadingView;

    /**
     * 默认展示的提示页面的布局
     */
    public View tipsView;

    /**
     * 默认背景
     */
    public Drawable defaultBackground;

    /**
     * tips页面的icon
     */
    public ImageView tipsImage;

    /**
     * tips页面的text
     */
    public TextView tipsText;

    /**
     * loading的宽
     */
    public int loadingWidth;

    /**
     * loading的高
     */
    public int loadingHeight;

    /**
     * loading的背景颜色
     */
    public int loadingBackgroundColor;

    /**
     * tips的图片宽
     */
    public int tipsImageWidth;

    /**
     * tips的图片高
     */
    public int tipsImageHeight;

    /**
     * tips的文字大小
     */
    public int tipsTextSize;

    /**
     * tips的背景颜色
     */
    public int tipsBackgroundColor;


    /**
     * This constructor skips initAttributes, so every size and color stays 0 and defaultBackground
     * stays null. restoreBackground then clears any background, and the loading indicator is laid
     * out at 0 by 0.
     */
    public StateLinearLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden content takes no space and the MATCH_PARENT
     * overlay gets the whole layout.
     */
    private void setContentVisibility(boolean visibility) {
        for (View view : contentViews) {
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * showState and showTipsWithListener call this first, so the previous overlay and any overlay
     * background color are cleared before the new state is applied. Content visibility is left to
     * the caller.
     */
    public final void resetState() {
        hideLoading();
        hideTips();
        restoreBackground();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // Example: a child tagged "type_loading" is kept out of contentViews, while an untagged
        // child or one tagged "banner" is added. A tag that is not a String never equals the
        // constants, so it counts as content.
        if (child.getTag() == null || (!child.getTag().equals(TYPE_LOADING) && !child.getTag().equals(TYPE_TIPS))) {
            contentViews.add(child);
        }
    }

    /**
     * Both overlays are created lazily, so either field can still be null here.
     */
    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public final void hideTips() {
        if (tipsView != null) {
            tipsView.setVisibility(GONE);
        }
    }

    public final void showLoadingView() {
        if (loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            loadingView = inflater.inflate(R.layout.lib_weather_view_page_loading, this, false);
            // The tag has to be set before addView below; tagging afterwards would file the
            // overlay as content and hide it along with the content.
            loadingView.setTag(TYPE_LOADING);
            // The local LoadingView shadows the field: from here this.loadingView is the overlay
            // root and loadingView the indicator inside it. With no attributes the sizes are -1
            // and -2, which are MATCH_PARENT and WRAP_CONTENT.
            LoadingView loadingView = this.loadingView.findViewById(R.id.view_bobo);
            loadingView.getLayoutParams().width = loadingWidth;
            loadingView.getLayoutParams().height = loadingHeight;
            loadingView.requestLayout();
            // 0 is Color.TRANSPARENT, the attribute default, so an unset color leaves the
            // background alone. A set color paints the whole layout until resetState restores the
            // saved background.
            if (loadingBackgroundColor != 0) {
                setBackgroundColor(loadingBackgroundColor);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(this.loadingView, layoutParams);
            loadingView.show();
        } else {
            // Later calls only make the existing overlay visible; sizing and color are applied
            // once, on creation.
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void showTipsView() {
        if (tipsView == null) {
            // Inflated without a parent, so the root's own layout attributes are dropped and the
            // MATCH_PARENT params below apply. tipsImage and tipsText are cached here because
            // showState and showTipsWithListener use them right after this call.
            tipsView = View.inflate(getContext(), R.layout.lib_weather_view_page_tips, null);
            tipsView.setTag(TYPE_TIPS);
            tipsImage = (ImageView) tipsView.findViewById(R.id.iv_tips);
            tipsText = (TextView) tipsView.findViewById(R.id.tv_tips);
            tipsImage.getLayoutParams().width = tipsImageWidth;
            tipsImage.getLayoutParams().height = tipsImageHeight;
            tipsImage.requestLayout();
            // With no attribute set, the text size is 15sp.
            tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);

            if (tipsBackgroundColor != 0) {
                setBackgroundColor(tipsBackgroundColor);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            addView(tipsView, layoutParams);
        } else {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        // Attributes are read by fixed index in the StateView styleable array;
        // getDimensionPixelOffset truncates to whole pixels. Image width and height default to 308
        // px.
        loadingWidth = typedArray.getDimensionPixelOffset(3, -1);
        loadingHeight = typedArray.getDimensionPixelOffset(2, -2);
        loadingBackgroundColor = typedArray.getColor(0, Color.TRANSPARENT);

        tipsImageWidth = typedArray.getDimensionPixelOffset(6, 308);
        tipsImageHeight = typedArray.getDimensionPixelOffset(5, 308);
        // The 15sp default is converted with the display's scaled density and truncated. For
        // example, a scaled density of 2.75 gives 41.25, stored as 41. showTipsView applies it as
        // px, so it is not scaled twice.
        tipsTextSize = typedArray.getDimensionPixelOffset(8,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        // tips的文字颜色，读取后未使用
        typedArray.getColor(7, Color.BLACK);

        tipsBackgroundColor = typedArray.getColor(4, Color.TRANSPARENT);
        typedArray.recycle();
        // Captured after the superclass constructor has applied any XML background, so
        // restoreBackground returns to that one; a later setBackground call is not tracked.
        defaultBackground = getBackground();
    }

    public final void restoreBackground() {
        setBackground(defaultBackground);
    }

    /**
     * 显示正常内容
     */
    public void showContent() {
        // Passes 0 and null because the content branch ignores image, text and listener.
        showState(TYPE_CONTENT, 0, null, null);
    }

    /**
     * 显示提示页面并设置点击事件
     */
    public void showTipsWithListener(OnClickListener onClickListener) {
        // Keeps the image and text set by the last showState call, or the layout's own on first
        // use, and only makes them visible again.
        resetState();
        setContentVisibility(false);
        showTipsView();
        tipsImage.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        tipsView.setOnClickListener(onClickListener);
    }

    public void showLoading() {
        showState(TYPE_LOADING, 0, null, null);
    }

    /**
     * 显示布局
     *
     * @param type            目标布局
     * @param imageRes        图片
     * @param text            文字显示
     * @param onClickListener 点击事件
     */
    public final void showState(String type, int imageRes, String text, final OnClickListener onClickListener) {
        // A null type throws NullPointerException from the String switch. An unknown type only
        // resets overlays and background and leaves content visibility as it was. Example:
        // showState(TYPE_TIPS, icon, "No data", l) hides the content, creates or reveals the tips
        // overlay, sets icon and text and makes the overlay clickable.
        resetState();
        switch (type) {
            case TYPE_CONTENT:
                setContentVisibility(true);
                break;
            case TYPE_TIPS:
                setContentVisibility(false);
                showTipsView();
                tipsImage.setImageResource(imageRes);
                tipsText.setText(text);
                tipsView.setOnClickListener(onClickListener);
                break;
            case TYPE_LOADING:
                setContentVisibility(false);
                showLoadingView();
                break;

            default:
                break;
        }
    }

    /**
     * 设置加载布局
     *
     * @param resLayout 布局资源
     */
    public void setLoadingView(@LayoutRes int resLayout) {
        // The new view replaces the old overlay, hidden until showLoadingView makes it visible.
        View view = View.inflate(getContext(), resLayout, null);
        if (view != loadingView) {
            removeView(loadingView);
            loadingView = view;
            loadingView.setTag(TYPE_LOADING);
            loadingView.setVisibility(GONE);
            // The TYPE_LOADING tag set above keeps this overlay out of contentViews. Because the
            // field is now non-null, showLoadingView only toggles visibility and never applies the
            // size or color attributes to this view.
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置tips布局
     *
     * @param resLayout 布局资源
     */
    public void setTipsView(@LayoutRes int resLayout) {
        // The new view replaces the old overlay, hidden until showTipsView makes it visible. Its
        // layout holds the same iv_tips and tv_tips as the default one.
        View view = View.inflate(getContext(), resLayout, null);
        if (view != tipsView) {
            removeView(tipsView);
            tipsView = view;
            tipsView.setTag(TYPE_TIPS);
            // The image and text references are re-resolved from the new view so showState writes
            // into it instead of the removed one.
            tipsImage = (ImageView) tipsView.findViewById(R.id.iv_tips);
            tipsText = (TextView) tipsView.findViewById(R.id.tv_tips);
            tipsView.setVisibility(GONE);
            addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Used for XML inflation; the attributes are read after the superclass has set up the view and
     * its background.
     */
    public StateLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StateLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
