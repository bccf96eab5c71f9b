/*
 * Sends GET and POST requests on one shared OkHttpClient and passes each reply body, as a string,
 * to a callback run on the main looper. Both public methods build a Request and hand it to send
 * with exactly one of the two callbacks set. send enqueues the request, so the caller returns at
 * once. The reply later arrives on an OkHttp thread, which posts to the main-looper Handler. A
 * reply whose status is not 2xx takes the failure path and reaches no callback.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.administrator.doudou.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: GET with the map in the query, POST with the map as a JSON body (numbers stay
 * numbers). The reply body reaches the callback on the main thread; a failure shows a toast.
 */
public class HttpUtil {
    /**
     * One client for every request, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so callbacks and toasts run on the thread that may touch views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface GetCallBack {
        void getResponse(String response);
    }

    public interface PostCallBack {
        void getResponse(String response);
    }

    public static void getJsonDataFromNet(Context context, String url, Map<String, Object> data, final GetCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // Each value is sent as its String.valueOf text and encoded by HttpUrl. For
                // example, {page=2, id=7} appends page=2&id=7 to the URL's query, in the map's
                // iteration order.
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(context, new Request.Builder().url(builder.build()).build(), callBack, null);
    }

    public static void postJsonDataFromNet(Context context, String url, Map<String, Object> data, final PostCallBack callBack) {
        // Gson writes a null map as the JSON text null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtil.gson.toJson(data));
        send(context, new Request.Builder().url(url).post(body).build(), null, callBack);
    }

    private static void send(final Context context, Request request, final GetCallBack getCallBack, final PostCallBack postCallBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showToast(context, R.string.load_data_fail);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Non-2xx replies go down the same path as a lost connection. For example,
                    // HTTP 500 shows the load_data_fail toast and calls neither callback.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read here on the OkHttp thread, because reading it is network I/O.
                // Only the finished string crosses over to the Handler.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // send is given exactly one non-null callback: GET passes getCallBack, and
                        // POST passes postCallBack.
                        if (getCallBack != null) {
                            getCallBack.getResponse(body);
                        } else {
                            postCallBack.getResponse(body);
                        }
                    }
                });
            }
        });
    }
}
