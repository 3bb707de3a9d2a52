/*
 * Stand-in for Fast Android Networking (com.androidnetworking), which is not served here: an HTTP
 * GET with its query parameters on a background thread, the body parsed as a JSONObject, and the
 * listener called on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds the GET address through GetRequestBuilder, which adds each query pair percent-encoded
 * after '?' or '&'; getAsJSONObject then starts its own thread for each call, reads the body as
 * UTF-8, and posts to the main looper either the parsed JSONObject or an ANError, which covers a
 * status of 400 or more, any I/O failure, and a body that isn't a JSON object.
 */
public class ANRequest {
    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject response = new JSONObject(fetch());
                mainThread.post(() -> listener.onResponse(response));
            } catch (IOException | JSONException e) {
                ANError error = new ANError(e.getMessage(), e);
                mainThread.post(() -> listener.onError(error));
            }
        }).start();
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class GetRequestBuilder {
        private final StringBuilder url;

        public GetRequestBuilder(String url) {
            this.url = new StringBuilder(url);
        }

        public GetRequestBuilder addQueryParameter(String key, String value) {
            url.append(url.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(key, StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            return this;
        }

        /** Requests run as they are made; the priority orders nothing here. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url.toString());
        }
    }
}
