/*
 * Records one exam operation in two places. jlCaozuoJl reads the current exam, subject and user
 * fields from shared preferences and calls save() on a local CaoZuoJlBean. It then builds an
 * ExamOperationLogBean from the same action text and message and hands it to SaveLog. SaveLog
 * posts that bean as JSON to the server without waiting, so jlCaozuoJl returns before any reply
 * arrives.
 */
package com.pridevan.myzhibotest.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.MyAppcation;
import com.pridevan.myzhibotest.beans.CaoZuoJlBean;
import com.pridevan.myzhibotest.beans.ExamOperationLogBean;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SqlCaozuoJl {

    //保存操作记录，以及考试监控记录到数据库中去
    public static void jlCaozuoJl(String methon, String msg) {
        // Each key is read with "" as the default, so a missing value ends up in both beans as an
        // empty string rather than null.
        String ksid = SPUtil.get(MyAppcation.getInstance(), "ksid", "").toString();
        String kmid = SPUtil.get(MyAppcation.getInstance(), "kmid", "").toString();
        String name = SPUtil.get(MyAppcation.getInstance(), "name", "").toString();
        String yhbh = SPUtil.get(MyAppcation.getInstance(), "yhbh", "").toString();
        String kmmc = SPUtil.get(MyAppcation.getInstance(), "kmmc", "").toString();
        String ksmc = SPUtil.get(MyAppcation.getInstance(), "ksmc", "").toString();
        String examCode = SPUtil.get(MyAppcation.getInstance(), "examCode", "").toString();
        String studentCode = SPUtil.get(MyAppcation.getInstance(), "studentCode", "").toString();
        String idCard = SPUtil.get(MyAppcation.getInstance(), "idCard", "").toString();

        // Any exception in building, saving or starting the upload is only logged, so the caller
        // never sees it.
        try {
            CaoZuoJlBean caoZuoJlBean = new CaoZuoJlBean();
            caoZuoJlBean.setName(name);
            caoZuoJlBean.setKmid(kmid);
            caoZuoJlBean.setKsmc(ksmc);
            caoZuoJlBean.setKsid(ksid);
            caoZuoJlBean.setKmmc(kmmc);
            caoZuoJlBean.setMethon(methon);
            caoZuoJlBean.setYhbh(yhbh);
            caoZuoJlBean.setMsg(msg);
            caoZuoJlBean.setTime(DateUtils.getNow("yyyy-MM-dd HH:mm:ss"));
            // The local record is saved before the upload bean is built, so a later failure still
            // leaves this row stored.
            caoZuoJlBean.save();
            ExamOperationLogBean examOperationLogBean = new ExamOperationLogBean();
            examOperationLogBean.setExamCode(examCode);
            examOperationLogBean.setIdCard(idCard);
            examOperationLogBean.setStudentCode(studentCode);
            examOperationLogBean.setOperateContent(methon);
            examOperationLogBean.setOperateTime(DateUtils.getNow("yyyy-MM-dd HH:mm:ss"));
            examOperationLogBean.setOperateInfo(msg);
            // Maps the action text to a type code. For example, "退出登录 " is trimmed and gives "1",
            // while text matching none of these leaves the type unset. A null methon throws here
            // after the local save, and the catch below skips the upload.
            if (methon.equals("登录")) {
                examOperationLogBean.setOperateType("0");
            } else if (methon.trim().equals("退出登录")) {
                examOperationLogBean.setOperateType("1");
            } else if (methon.trim().equals("开始监控")) {
                examOperationLogBean.setOperateType("2");
            } else if (methon.trim().equals("进入监控页面")) {
                examOperationLogBean.setOperateType("5");
            } else if (methon.trim().equals("退出监控页面")) {
                examOperationLogBean.setOperateType("4");
            } else if (methon.trim().equals("来电")) {
                examOperationLogBean.setOperateType("6");
            }
            SaveLog(examOperationLogBean);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    //向云端去传
    public static void SaveLog(ExamOperationLogBean examOperationLogBean) {
        OkHttpClient okHttpClient;
        Gson gson = new Gson();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Logger.e(gson.toJson(examOperationLogBean));
        // The request body is the bean serialized by Gson, sent with a UTF-8 JSON content type.
        RequestBody requestBodyJson = RequestBody.create(mediaType, gson.toJson(examOperationLogBean));
        String addr = Consts.URL.BASE_URL + Consts.URL.saveExamOperationLog;
        Logger.e(addr);
        Log.e("=======>>>>>", addr);


        Logger.e(addr);
        // A new client is built on every call, with 20-second connect, read and write timeouts, no
        // proxy, and cookies handled by CookiesManager.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(20,//连接超时时间
                TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)//读取数据时间超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//写入数据时间超时时间
                .proxy(Proxy.NO_PROXY)
                .cookieJar(new CookiesManager())
                .build();
        Request request = new Request.Builder()
                .url(addr)
                .post(requestBodyJson)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, not
        // the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so the server reply can be read only
                // once here.
                Logger.e(response.body().string());
            }
        });
    }
}
