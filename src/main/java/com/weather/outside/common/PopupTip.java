/*
 * Small tip popup shown just below an anchor view. Callers set the dark style and a click listener
 * through the chainable setters and then call showAt. Both settings are read only when the popup
 * is built, so they must be set before showing. Each showAt builds a fresh PopupWindow, and a tap
 * on its content runs the listener, if one is set, and then dismisses the window.
 */
package com.weather.outside.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cq.lib.data.meta.AppMeta;

/**
 * 提示弹窗
 */
public class PopupTip {

    public View.OnClickListener clickListener;
    public boolean darkStyle;

    public void showAt(View target) {
        // find a view group to use as the parent
        Context context = target.getContext();
        ViewGroup root;
        // The chosen group only serves as the parent for inflating the layout, which is never
        // attached to it; a target without a ViewGroup parent inflates with null.
        if (target instanceof ViewGroup) {
            root = (ViewGroup) target;
        } else {
            ViewParent parent = target.getParent();
            if (parent instanceof ViewGroup) {
                root = (ViewGroup) parent;
            } else {
                root = null;
            }
        }
        showPopup(context, target, root);
    }

    /**
     * 设置popuwindow窗口使用深色样式
     */
    public PopupTip enableDarkStyle() {
        darkStyle = true;
        return this;
    }

    /**
     * 设置点击popuwindow的监听
     */
    public PopupTip setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * 弹出pupowindow 获取其中的控件的引用  设置数据
     */
    public final void showPopup(Context context, View anchor, ViewGroup root) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(2131427728, root, false);
        TextView descText = contentView.findViewById(2131232770);
        ImageView arrow = contentView.findViewById(2131231330);

        if (darkStyle) {
            descText.setTextColor(Color.WHITE);
            arrow.setColorFilter(Color.WHITE);
            contentView.setBackgroundResource(2131165570);
        }

        contentView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            // The window is dismissed after the listener runs, and also when no listener is set.
            popupWindow.dismiss();
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);

        // Centres a 62 dp span under the anchor: with a 120 px wide anchor and dp2px(62) returning
        // 186, the offset is 60 - 93 = -33 px, which moves the popup left.
        int horizontalOffset = anchor.getWidth() / 2 -
                AppMeta.dp2px(62.0F) / 2;
        int verticalOffset = AppMeta.dp2px(5.0F);

        popupWindow.showAsDropDown(anchor, horizontalOffset,
                verticalOffset);
    }
}
