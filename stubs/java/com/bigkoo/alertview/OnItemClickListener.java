// Stand-in for com.bigkoo.alertview.OnItemClickListener (AlertView library).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
