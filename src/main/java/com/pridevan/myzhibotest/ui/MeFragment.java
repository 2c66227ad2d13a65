/*
 * Builds the "me" page from a row of SettingBar items. It shows the stored name, opens the
 * password screen with type "2", logs the user out, asks Bugly to check for upgrades, opens the
 * operation history list and shows the app's version name. onCreateView looks up every bar before
 * calling initView, which attaches listeners to them. Logout records an entry, clears stored
 * values through SPUtil, deletes the JPush alias and moves to the exam list screen.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.utils.DateUtils;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SettingBar;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;
import com.tencent.bugly.beta.Beta;

//我的fragment
public class MeFragment extends Fragment {
    private SettingBar mNameBar;
    private SettingBar mPasswordBar;
    private SettingBar mLogoutBar;
    private SettingBar mUpdateBar;
    private SettingBar mOperationLogBar;
    private SettingBar mVersionBar;
    private SettingBar mVideoLogBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.me_fragment, null);
        mNameBar = view.findViewById(R.id.fl_person_data_head);

        mPasswordBar = view.findViewById(R.id.sb_person_data_id);
        mLogoutBar = view.findViewById(R.id.sb_person_data_id2);
        mUpdateBar = view.findViewById(R.id.sb_person_data_update);
        mOperationLogBar = view.findViewById(R.id.sb_person_data_caozuo);
        mVersionBar = view.findViewById(R.id.sb_person_data_bbh);

        mVideoLogBar = view.findViewById(R.id.sb_shipin_data_caozuo);
        // Must run after all the lookups above, because it uses every bar field.
        initView();
        return view;
    }

    // 绑定布局，设置一些点击监听，也可初始化数据
    private void initView() {
        // Read with a default of "", so a user with no stored name gets an empty label.
        String name = SPUtil.get(getActivity(), "name", "").toString();
        //设置 Bar 左边的文本内容
        mNameBar.setLeftText(name);
        //密码
        mPasswordBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UpPwdActivity.class);
                // The extra "type" is sent as the string "2" for UpPwdActivity to read.
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        //退出
        mLogoutBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SqlCaozuoJl.jlCaozuoJl("退出登录", "退出登录");
                SPUtil.clear(getActivity());
                // The sequence number is the current time in milliseconds cast to int, which keeps
                // only its low 32 bits; JPush hands this number back in its callback to identify
                // the request.
                JPushInterface.deleteAlias(getActivity(), (int) DateUtils.getNowDate().getTime());
                startActivity(new Intent(getActivity(), SelectKsListActivity.class));
                // Finishes the host activity so back from the exam list does not return to the
                // logged-out screens.
                getActivity().finish();
            }
        });
        //检测版本

        mUpdateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks Bugly's upgrade module to check whether a newer version is available.
                Beta.checkUpgrade();
            }
        });
        //日志
        mOperationLogBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CaozuoLishiActivity.class);
                startActivity(intent);


            }
        });
        mVideoLogBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //版本
        getVersionCode();
    }

    private void getVersionCode() {
        try {
            // ---get the package info---
            PackageManager pm = getActivity().getPackageManager();
            // Flags 0 ask only for basic package info, which includes versionName. Any exception,
            // such as a missing package or no attached activity, is caught and logged, and the
            // version text stays unchanged.
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            String version = pi.versionName;
            mVersionBar.setRightText(version);
            Log.e("VersionInfo", "Exception" + version);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
    }
}
