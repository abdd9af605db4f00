package com.alvador.fengniao.sdk.framework;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the SDK. Call them off the UI thread.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * Posts the params as a form and returns the response body. A null value is sent as "".
     */
    public String reportPost(String url, HashMap<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    /**
     * Gets the url and returns the response body.
     */
    public String get(String url) throws IOException {
        return execute(new Request.Builder().url(url).build());
    }

    private String execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
