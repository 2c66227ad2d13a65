/*
 * Builds in code a row of two text views in a LinearLayout, which is horizontal by default. The
 * left view takes all spare width (width 0, weight 1), which pushes the right view to the end,
 * sized to its text. The initial texts come from the bar_leftText and bar_rightText attributes,
 * and the setters replace them later.
 */
package com.pridevan.myzhibotest.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridevan.myzhibotest.R;

/**
 * A settings row with a left and a right text.
 */
public class SettingBar extends LinearLayout {
    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 15 dp to pixels; at density 2.0 this gives 30 px. The cast truncates, so at
        // density 1.5 the result of 22.5 becomes 22.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mLeftView = new TextView(context);
        mRightView = new TextView(context);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // attrs is null when the one-argument constructor is used; getString then returns null and
        // both texts start empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        setLeftText(array.getString(R.styleable.SettingBar_bar_leftText));
        setRightText(array.getString(R.styleable.SettingBar_bar_rightText));
        // Recycling returns the TypedArray to its pool, so it must not be read after this line.
        array.recycle();
    }

    public void setLeftText(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }
}
