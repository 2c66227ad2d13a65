/*
 * Sends every request through one lazily created OkHttpClient with 20-second timeouts and an
 * in-memory cookie jar, so cookies set by one reply go with later requests to the same host. Calls
 * run asynchronously. A reply body is read on OkHttp's thread and posted to the main thread, where
 * whichever listener is registered at that moment receives it. Because the listener is a single
 * shared field, a reply can reach a listener set after the request was sent. A failure only logs
 * and shows a toast, and the listener is not called.
 */
package com.pridevan.myzhibotest;

import android.os.Handler;
import android.os.Looper;

import com.hjq.toast.ToastUtils;
import com.pridevan.myzhibotest.Https.Consts;
import com.pridevan.myzhibotest.utils.CookiesManager;
import com.pridevan.myzhibotest.utils.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One shared client. The response body goes, on the main thread, to the listener that is set
 * when it arrives, so callers call getHttp and then setListener.
 */
public class HttpUtisl {
    private static HttpUtisl instance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .cookieJar(new CookiesManager())
            .build();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private onListener mListener;

    public interface onListener {
        void OnListener(String result);
    }

    /**
     * Synchronized so that two threads using it for the first time cannot create two instances,
     * each with its own cookie jar.
     */
    public static synchronized HttpUtisl getInstance() {
        if (instance == null) {
            instance = new HttpUtisl();
        }
        return instance;
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public void getHttp(String path, RequestBody body) {
        send(new Request.Builder().url(Consts.URL.BASE_URL + path).post(body).build());
    }

    public void getHttp2(String path, RequestBody body) {
        send(new Request.Builder().url(Consts.URL.BASE_URL2 + path).post(body).build());
    }

    /**
     * The query is appended after "app.do?" unchanged; for example "a=1" gives BASE_URL +
     * "app.do?a=1".
     */
    public void getHttp(String query) {
        send(new Request.Builder().url(Consts.URL.BASE_URL + "app.do?" + query).get().build());
    }

    private void send(Request request) {
        Logger.e(request.url().toString());
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(e.getMessage());
                ToastUtils.show("" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP status arrives here, so error replies also reach the listener as
                // text; string() reads the whole body.
                final String result = response.body().string();
                // Posting through the main-looper handler lets the listener touch views.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, the body is dropped.
                        if (mListener != null) {
                            mListener.OnListener(result);
                        }
                    }
                });
            }
        });
    }
}
