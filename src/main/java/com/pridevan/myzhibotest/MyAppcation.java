/*
 * Stores itself in a static field on creation, so code without a Context, such as PhoneUtils, can
 * reach system services. It also initialises LitePal and ToastUtils before any activity runs.
 * getInstance returns null until onCreate has run. addActivity only appends to the list.
 */
package com.pridevan.myzhibotest;

import android.app.Activity;
import android.app.Application;

import com.hjq.toast.ToastUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class MyAppcation extends Application {
    private static MyAppcation instance;
    private List<Activity> mActivityList = new ArrayList<>();

    public static MyAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        ToastUtils.init(this);
    }

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }
}
