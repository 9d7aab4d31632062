package com.valdanor.xmads.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * A dialog listing an ad's dislike reasons; picking one tells the OnDislikeItemClick and closes.
 */
public class DislikeDialog extends Dialog {
    private OnDislikeItemClick onDislikeItemClick;

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public DislikeDialog(Activity activity, List<FilterWord> words) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final FilterWord word : words) {
            TextView item = new TextView(activity);
            item.setText(word.getName());
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> {
                if (onDislikeItemClick != null) onDislikeItemClick.onItemClick(word);
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }
}
