// Stand-in for com.hjq.bar.TitleBar (TitleBar library): a row with a left, a centred title and a right TextView.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;
    private final View.OnClickListener mClicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener == null) {
                return;
            }
            if (v == mLeftView) {
                mListener.onLeftClick(v);
            } else if (v == mTitleView) {
                mListener.onTitleClick(v);
            } else if (v == mRightView) {
                mListener.onRightClick(v);
            }
        }
    };

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(15);
        setMinimumHeight(dp(48));

        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL, 15, padding);
        mTitleView = addText(Gravity.CENTER, 17, padding);
        mTitleView.setSingleLine(true);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL, 15, padding);

        // Only title, leftTitle and rightTitle are read here; the library also applies its other
        // attributes such as icons, colours and the divider line.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitleView.setText(a.getString(R.styleable.TitleBar_title));
        mLeftView.setText(a.getString(R.styleable.TitleBar_leftTitle));
        mRightView.setText(a.getString(R.styleable.TitleBar_rightTitle));
        a.recycle();
    }

    private TextView addText(int layoutGravity, int textSizeSp, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(mClicks);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, layoutGravity));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }
}
