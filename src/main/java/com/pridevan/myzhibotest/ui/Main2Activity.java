/*
 * Hosts a two-page ViewPager (home and me fragments) and keeps it in step with a bottom navigation
 * bar in both directions. Swiping a page selects the matching menu item in onPageSelected, and
 * tapping an item sets the pager page in onNavigationItemSelected. On creation the activity adds
 * itself to the application's activity list and registers with EventBus, and it unregisters in
 * onDestroy, so getMessage receives String events on the main thread while it is alive. A "yd_dl"
 * message shows a one-button alert that restarts StartTestActivity in a cleared task, "ks_js" ends
 * the process, and back presses use a two-press exit window of 2000 ms.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.StartTestActivity;
import com.pridevan.myzhibotest.adapters.BaseFragmentAdapter;
import com.pridevan.myzhibotest.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//底部导航的首页
public class Main2Activity extends AppCompatActivity implements ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    ViewPager mViewPager;//Viewpager对象
    BottomNavigationView mBottomNavigationView;//底部导航栏
    private BaseFragmentAdapter<Fragment> mPagerAdapter;//fragment的适配器
    private Context mContext;
    /**
     * Time of the previous back press in milliseconds, where -1 means none has been recorded yet.
     */
    long last = -1L;
    /**
     * Held in a field so the dialog's own click listener can dismiss the same dialog it belongs
     * to.
     */
    private AlertView mAlertView;
    private AlertView alertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        MyAppcation.getInstance().addActivity(this);
        // Paired with the unregister call in onDestroy; without this registration getMessage would
        // receive no events.
        EventBus.getDefault().register(this);
        mContext = this;
        SPUtil.get(Main2Activity.this, "yhbh", "").toString();
        SPUtil.get(mContext, "pwd", "").toString();
        SPUtil.get(mContext, "kmmc", "").toString();
        //初始化布局
        mViewPager = findViewById(R.id.vp_home_pager);
        //获取bv_home_navigation
        mBottomNavigationView = findViewById(R.id.bv_home_navigation);

        //给ViewPager添加监听
        mViewPager.addOnPageChangeListener(this);

        //初始化fragment适配器
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        //添加首页fragment
        mPagerAdapter.addFragment(new HomeFragment());
        //添加我的fragment
        mPagerAdapter.addFragment(new MeFragment());
        //给ViewPager设置适配器
        mViewPager.setAdapter(mPagerAdapter);
        //设置viewPager的最大界面 将fragment缓存起来
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        //设置按钮图标的颜色
        mBottomNavigationView.setItemIconTintList(null);
        //给mBottomNavigationView设置监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    //ViewPager滚动的时候调用
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //页面被选中的时候调用
    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 match the order in which the two fragments were added to the adapter,
        // and other positions are ignored. Setting the selected item also calls the bar's
        // listener, so onNavigationItemSelected runs with the page that is already shown.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;


            default:
                break;
        }
    }

    //页面的滚动状态改变的时候调用
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected, while an unknown id returns false so
        // the bar keeps its current selection.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewPager.setCurrentItem(0); // 切换到首页
                return true;
            case R.id.home_me:
                mViewPager.setCurrentItem(1); // 切换到我的
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * 退出程序
     */
    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // For example, a first press at 10000 stores 10000. A second press at 11500 is 1500 ms
        // later, under 2000, so the app exits. A press at 13000 instead is 3000 ms later, so it
        // only restarts the window at 13000.
        if (last == -1) {
            ToastUtils.show("请再点击一次退出界面");
            last = current;
        } else {
            if ((current - last) < 2000) {
                ToastUtils.show("已退出");
                finish();
                System.exit(0);
                onDestroy();
            } else {
                last = current;
                ToastUtils.show("请再点击一次退出界面");
            }
        }
    }


    /**
     * MAIN delivery runs the handler on the UI thread, which is needed because it shows dialogs
     * and starts activities; any string other than the two checked is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        if ("yd_dl".equals(message)) {
            mAlertView = new AlertView("异地登录", "您的账号在其他设备登录,如非本人操作请及时联系管理员重置密码并修改。", null, new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    mAlertView.dismiss();
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task before
                    // StartTestActivity starts, so back cannot return to this screen.
                    Intent intent = new Intent(mContext, StartTestActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            mAlertView.show();
        } else if ("ks_js".equals(message)) {
            ToastUtils.show("考试结束，监控即将推出！");
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

}
