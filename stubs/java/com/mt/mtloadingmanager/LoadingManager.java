// Stand-in for com.mt.mtloadingmanager.LoadingManager (MTLoadingManager library): a ProgressDialog with a text.
package com.mt.mtloadingmanager;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingManager {

    private final Activity mActivity;
    private ProgressDialog mDialog;

    public LoadingManager(Activity activity) {
        mActivity = activity;
    }

    public void show(final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new ProgressDialog(mActivity);
                }
                mDialog.setMessage(text);
                if (!mDialog.isShowing() && !mActivity.isFinishing()) {
                    mDialog.show();
                }
            }
        });
    }

    public void hide(Object ignored) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
    }
}
