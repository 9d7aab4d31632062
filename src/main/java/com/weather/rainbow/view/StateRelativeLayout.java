/*
 * Tracks a RelativeLayout's children by tag in the same way as the linear variant. Every child
 * added through addView that is not tagged as loading or tips goes into contentViews. The class
 * also keeps loading and tips views inflated from layout resources. The two setters only inflate
 * and store those views; nothing in this class adds them as children or changes their visibility.
 */
package com.weather.rainbow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.rainbow.mark.R;

import java.util.ArrayList;
import java.util.List;

public class StateRelativeLayout extends RelativeLayout {
    private final static String TYPE_LOADING = "type_loading";
    private final static String TYPE_TIPS = "type_tips";


    /**
     * 内容view集合
     */
    public List<View> contentViews = new ArrayList<> ();
    /**
     * 默认展示的加载中的布局
     */
    public View loadingView;

    /**
     * 默认展示的提示页面的布局
     */
    public View tipsView;

    public StateRelativeLayout(@NonNull Context context) {
        super (context);
    }

    /**
     * GONE, unlike INVISIBLE, drops hidden children from layout so they take no space.
     */
    private void setContentVisibility(boolean visibility) {
        for (View view : contentViews) {
            view.setVisibility (visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化属性（读取后未使用）
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes (attrs, R.styleable.StateView);
        typedArray.getDimensionPixelOffset (3, -1);
        typedArray.getDimensionPixelOffset (2, -2);
        typedArray.getColor (1, Color.RED);
        typedArray.getColor (0, Color.TRANSPARENT);

        typedArray.getDimensionPixelOffset (6, 308);
        typedArray.getDimensionPixelOffset (5, 308);
        typedArray.getDimensionPixelOffset (8, 15);
        typedArray.getColor (7, Color.BLACK);

        typedArray.getColor (4, Color.TRANSPARENT);
        // The TypedArray goes back to the shared pool here and must not be read afterwards.
        typedArray.recycle ();
        getBackground ();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView (child, params);
        // Untagged children and children with any other tag count as content; a tag equal to
        // "type_loading" or "type_tips" keeps the child out of the list.
        if (child.getTag () == null || (!child.getTag ().equals (TYPE_LOADING) && !child.getTag ().equals (TYPE_TIPS))) {
            contentViews.add (child);
        }
    }


    /**
     * 设置加载布局
     *
     * @param resLayout 布局资源
     */
    public void setLoadingView(@LayoutRes int resLayout) {
        // Each call inflates a new view with no parent, so it never equals the stored one and the
        // field is replaced on every call.
        View view = View.inflate (getContext (), resLayout, null);
        if (view != loadingView) {
            loadingView = view;
        }
    }

    /**
     * 设置tips布局
     *
     * @param resLayout 布局资源
     */
    public void setTipsView(@LayoutRes int resLayout) {
        View view = View.inflate (getContext (), resLayout, null);
        if (view != tipsView) {
            tipsView = view;
        }
    }


    /**
     * Constructors used for XML inflation read the StateView attributes once the superclass is
     * initialised.
     */
    public StateRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
        initAttributes (context, attrs);
    }

    public StateRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initAttributes (context, attrs);
    }
}
