/*
 * Sends a POST with a plain-text body through one shared OkHttp client and reports the parsed
 * reply on the main thread. sendPost shows the optional loading dialog and enqueues the call. A
 * network failure, a success envelope, an error envelope and a reply that fails to parse each end
 * in answer, which posts to the main looper, closes the dialog and then calls the callback.
 */
package com.elteren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elteren.view.ShapeLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request body to the server and answers on the main thread. The server answers
 * {"code":"0","message":...,"o_ret":...}: code "0" hands o_ret on (JSON text, or the plain value)
 * with true; any other code hands on the server's message with false.
 */
public class HttpGetOrPost {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own worker threads; this handler moves the answer to the
     * main thread so the callback may touch views.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CallBck {
        void getResponse(String result, boolean isSuccess);
    }

    public static void sendPost(Context context, String url, String body, final ShapeLoadingDialog dialog,
                                final CallBck callBck, final Gson gson) {
        // A null dialog runs the request with no loading indicator.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(TEXT, body)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer("网络连接失败：" + e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                try {
                    JsonObject envelope = gson.fromJson(text, JsonObject.class);
                    // A reply that isn't a JSON object, or has no code field, throws here and
                    // falls to the catch below.
                    if ("0".equals(envelope.get("code").getAsString())) {
                        JsonElement data = envelope.get("o_ret");
                        // Example: an o_ret of 12 gives "12", an o_ret of {"a":1} gives its JSON
                        // text, and an absent or null o_ret gives an empty string.
                        answer(data == null || data.isJsonNull() ? ""
                                : data.isJsonPrimitive() ? data.getAsString() : data.toString(), true);
                    } else {
                        answer(envelope.get("message").getAsString(), false);
                    }
                } catch (RuntimeException e) {
                    // Only the HTTP status reaches the caller here, e.g. for an HTML error page.
                    answer("服务器返回异常：" + response.code(), false);
                }
            }

            private void answer(final String result, final boolean isSuccess) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closing before the callback means a callback that shows the dialog again
                        // leaves it open.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        callBck.getResponse(result, isSuccess);
                    }
                });
            }
        });
    }
}
