// Stand-in for com.bigkoo.alertview.AlertView (AlertView library): a Dialog with a title, a message and
// one plain Button per entry (destructive then others numbered from 0, cancel = -1).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public enum Style {
        Alert
    }

    private final Dialog mDialog;
    private final OnItemClickListener mListener;

    /**
     * The style argument is ignored and every view is a plain Dialog, whereas the library lays out
     * Alert and ActionSheet styles differently.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        mListener = listener;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            root.addView(msgView);
        }

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        int position = 0;
        if (destructive != null) {
            for (String text : destructive) {
                addButton(buttons, text, position++);
            }
        }
        if (others != null) {
            for (String text : others) {
                addButton(buttons, text, position++);
            }
        }
        if (cancel != null) {
            addButton(buttons, cancel, -1);
        }
        mDialog.setContentView(root);
    }

    private void addButton(LinearLayout parent, String text, final int position) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
