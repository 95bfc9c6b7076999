package com.galrovel.adplatformproject.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON with OkHttp and reports the reply on the main thread.
 */
public class OkGoManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkGoManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkGoManager() {
    }

    public static OkGoManager getInstance() {
        if (instance == null) {
            instance = new OkGoManager();
        }
        return instance;
    }

    /**
     * A 2xx reply calls success with the body text; anything else calls error with the HTTP code,
     * or -1 when no reply came.
     */
    public void sendPostRequest(String url, JSONObject body, OnHttpRequestListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.error(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // string() reads the whole body and closes the response
                String text = response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(() -> listener.success(text));
                } else {
                    mainHandler.post(() -> listener.error(code, response.message()));
                }
            }
        });
    }
}
