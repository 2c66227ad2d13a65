/*
 * Puts a clear icon in the end (right) compound-drawable slot while the field holds text, and
 * removes it when the field is empty. The constructor sizes the icon, sets its initial visibility,
 * and registers the view as its own touch listener and text watcher. From then on, onTextChanged
 * keeps the icon in step with every edit, and onTouch clears the text when a touch is released
 * over the icon.
 */
package com.pridevan.myzhibotest.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.pridevan.myzhibotest.R;

/**
 * An input that shows a clear icon at its end while it has text; touching the icon clears it.
 */
public class ClearEditText extends AppCompatEditText implements View.OnTouchListener, TextWatcher {
    private Drawable mClearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is given its
        // intrinsic size here.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        setClearIconVisible(length() > 0);
        setOnTouchListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot, index
        // 2, is replaced.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The hit test uses only x. For example, with width 300, right padding 20 and an icon 48
        // wide, releases at x greater than 232 clear the text. It applies only while the icon is
        // showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
            // setText("") fires onTextChanged with length 0, which hides the icon.
            setText("");
            return true;
        }
        // Returning false leaves every other touch to normal editing.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
