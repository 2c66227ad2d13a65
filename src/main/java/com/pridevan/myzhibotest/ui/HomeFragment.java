/*
 * Home screen fragment for a monitoring session. onCreateView inflates the layout, wires the
 * button, checkbox and title bar in initView, fills the greeting and title from stored
 * preferences, then calls getGg to load the notice text. The start button asks for confirmation in
 * an AlertView. Confirming calls startJk, which requests the stream address, writes an operation
 * record, stores the address as tldz, opens MainActivity with url and signkey, and finishes the
 * host activity. Both requests go through the one HttpUtisl instance, each setting its own
 * listener right after sending.
 */
package com.pridevan.myzhibotest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.HttpUtisl;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.MainActivity;
import com.pridevan.myzhibotest.R;
import com.pridevan.myzhibotest.beans.MonitorXzBean;
import com.pridevan.myzhibotest.beans.XzBean;
import com.pridevan.myzhibotest.beans.getZbUrl1;
import com.pridevan.myzhibotest.beans.queryCurrentExamKm;
import com.pridevan.myzhibotest.utils.Logger;
import com.pridevan.myzhibotest.utils.SPUtil;
import com.pridevan.myzhibotest.utils.SqlCaozuoJl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends Fragment {

    private TitleBar mTitleBar;
    private AppCompatButton mCompatButton;
    private CheckBox mCheckBox;
    private TextView mTextView;
    private String ksid;
    private String yhtoken;
    private String kmid;
    private Gson mGson;
    private TextView mTextView2;
    private StringBuffer mStringBuffer;
    /**
     * Held in a field so that the click callback built together with it can dismiss it; a new
     * AlertView replaces it on every button press.
     */
    private AlertView alertView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.hone_fragment, null);
        mCompatButton = view.findViewById(R.id.bt_start);
        mTextView = view.findViewById(R.id.tv_text);
        mCheckBox = view.findViewById(R.id.checked);
        mTitleBar = view.findViewById(R.id.tv_title);
        mTextView2 = view.findViewById(R.id.tv1);
        mStringBuffer = new StringBuffer();
        mGson = new Gson();
        // initView must run after every findViewById above, because it attaches listeners to those
        // views.
        initView();
        // Every preference read here defaults to an empty string. With nothing stored, the
        // greeting reads 欢迎你:() and the title is just the full-width parentheses.
        ksid = SPUtil.get(getActivity(), "ksid", "").toString();
        yhtoken = SPUtil.get(getActivity(), "yhtoken", "").toString();
        kmid = SPUtil.get(getActivity(), "kmid", "").toString();
        String yhbh = SPUtil.get(getActivity(), "yhbh", "").toString();
        String name = SPUtil.get(getActivity(), "name", "").toString();
        mTextView2.setText("欢迎你:" + name + "(" + yhbh + ")");
        String kmmc = SPUtil.get(getActivity(), "kmmc", "").toString();
        String ksmc = SPUtil.get(getActivity(), "ksmc", "").toString();
        // The title joins the exam name and the subject name. With ksmc "X" and kmmc "Y", it reads
        // X（Y）.
        mTitleBar.setTitle(ksmc + "（" + kmmc + "）");
        getGg();
        return view;
    }
    private void initView() {
        mCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are {取消, 确定}, so position 0 only dismisses the dialog and position 1
                // is the confirm choice.
                alertView = new AlertView("是否开始监控？",
                        "监控过程中请保持网络畅通\r\n" + "保证手机电量充足"
                        , null,
                        new String[]{"取消", "确定"},
                        null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        alertView.dismiss();
                        // The dialog is dismissed before the request starts, whichever button was
                        // pressed.
                        if (1 == position) {
                           startJk();
                        }
                    }
                });
                alertView.show();

            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The start button's enabled state follows the checkbox. Its state before the
                // first toggle comes from the layout.
                if (b) {
                    mCompatButton.setEnabled(true);
                } else {
                    mCompatButton.setEnabled(false);
                }
            }
        });

        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The right title button opens SelectKmActivity with type "3" and finishes the
                // host activity, so pressing back there does not return to this screen.
                Intent intent = new Intent(getActivity(), SelectKmActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                getActivity().finish();
            }
        });
    }
    public void getGg() {
        Gson mGson = new Gson();
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        MonitorXzBean mMonitorXzBean = new MonitorXzBean();
        // Only examCode is set on the request, read from the examCode preference, with an empty
        // string when it is absent.
        mMonitorXzBean.setExamCode(SPUtil.get(getActivity(), "examCode", "").toString());
        Logger.e(mGson.toJson(mMonitorXzBean));
        RequestBody body = RequestBody.create(type, mGson.toJson(mMonitorXzBean));
        HttpUtisl.getInstance().getHttp(Consts.URL.getMonitorXz, body);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String msg) {
                Logger.e(msg);
                XzBean mXzBean = new Gson().fromJson(msg, XzBean.class);
                // A reply without content shows its message and leaves the notice text as it was.
                if (mXzBean.getContent() == null) {
                    ToastUtils.show(mXzBean.getMessage());
                    return;
                }
                // The notice arrives as HTML and is rendered through Html.fromHtml, so its markup
                // shows as formatting.
                mTextView.setText(Html.fromHtml(mXzBean.getContent().getXz().toString()));
            }
        });
    }

    public void startJk() {
        // This local kmid is read afresh from preferences and hides the field filled in
        // onCreateView.
        String kmid = SPUtil.get(getActivity(), "kmid", "").toString();
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        queryCurrentExamKm mCurrentExamKm = new queryCurrentExamKm();
        mCurrentExamKm.setExamCode(kmid);
        mCurrentExamKm.setStudentCode(yhtoken);
        Logger.e(mGson.toJson(mCurrentExamKm));
        RequestBody body = RequestBody.create(type, mGson.toJson(mCurrentExamKm));
        HttpUtisl.getInstance().getHttp(Consts.URL.getZhiboUrl,body);
        HttpUtisl.getInstance().setListener(new HttpUtisl.onListener() {
            @Override
            public void OnListener(String msg) {
                getZbUrl1 mGetZbUrl1 = mGson.fromJson(msg,getZbUrl1.class );
                // A reply without content shows its message and starts nothing; no record is
                // written and no screen opens.
                if (mGetZbUrl1.getContent() == null) {
                    ToastUtils.show(mGetZbUrl1.getMessage());
                    return;
                }
                // The "start monitoring" record is written only when the reply carries the address.
                SqlCaozuoJl.jlCaozuoJl("开始监控","正常开始监控");
                // The address is stored under tldz before MainActivity starts, so it is also
                // available from preferences.
                SPUtil.put(getActivity(),"tldz",mGetZbUrl1.getContent().getTldz());
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("url",mGetZbUrl1.getContent().getTldz());
                intent.putExtra("signkey",mGetZbUrl1.getContent().getSignKey());
                // Only whether a sign key arrived is logged, never its value.
                Logger.e("1   signkey received: " + (mGetZbUrl1.getContent().getSignKey() != null));
                startActivity(intent);
              // The host activity is finished after MainActivity starts, so back navigation does
              // not return to this home screen.
              getActivity().finish();
              onDestroy();


            }
        });
    }
}
