/*
 * Horizontal, centred row that shows a non-negative integer with one DigitView per decimal digit.
 * setText removes the current children and clears digitViews, then adds a view for each character
 * of the number's decimal string at its position. It uses the text size read from styled
 * attributes in initView. digitViews holds the same digit views as the layout's children, in the
 * same order.
 */
package com.weather.rainbow.money.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.weather.rainbow.mark.R;

import java.util.ArrayList;

public class IncreaseView extends LinearLayout {
    public int textSize;
    public ArrayList<DigitView> digitViews;
    public Context context;

    public IncreaseView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public IncreaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public IncreaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Each digit gets wrap-content params and the stored textSize in sp. The index is the digit's
     * position, so the children end up in reading order.
     */
    public final void addDigit(int value, int index) {
        DigitView digitView = new DigitView(context);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        digitView.setText(String.valueOf(value));
        digitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        digitView.setDigitText(String.valueOf(value));
        digitView.setLayoutParams(params);
        addView(digitView, index);
        digitViews.add(digitView);
    }

    /**
     * attrs is null from the one-argument constructor, and obtainStyledAttributes then returns
     * defaults. Index 0 is read as a plain int with a default of 33, and addDigit treats that
     * value as sp.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        digitViews = new ArrayList<>();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.increase);
        array.getInt(1, 1000);
        textSize = array.getInt(0, 33);
        array.recycle();
    }

    public void setText(int number) {
        // Negative numbers are ignored and the current digits stay. For example, 305 becomes three
        // views "3", "0" and "5", and 0 becomes a single "0".
        if (number < 0) return;
        removeAllViews();
        digitViews.clear();
        String value = String.valueOf(number);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Every character of String.valueOf for a non-negative int is 0 to 9, so this parse
            // always succeeds.
            int digit = Integer.parseInt(String.valueOf(ch));
            addDigit(digit, i);
        }
    }

    public static class DigitView extends AppCompatTextView {

        public DigitView(@NonNull Context context) {
            super(context);
        }

        /**
         * The text is set before the check, so a non-numeric value is already shown by the time
         * the exception is thrown.
         */
        public void setDigitText(CharSequence text) {
            setText(text);
            // throws if the text is not a number
            Integer.parseInt(text.toString());
        }
    }
}
