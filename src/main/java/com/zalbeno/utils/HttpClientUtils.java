/*
 * Sends a form POST over HttpURLConnection and turns the response body into a fastjson JSONObject.
 * With encoding on, the form string is first rebuilt pair by pair: each value is URL-encoded and
 * each key is left as given.
 */
package com.zalbeno.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpClientUtils {

    /**
     * POSTs params ("key=value&...") as a form and parses the answer as JSON. With encode, each
     * value is URL-encoded first.
     */
    public static JSONObject httpPost(String url, String params, boolean encode) throws IOException {
        if (encode) {
            StringBuilder form = new StringBuilder();
            for (String pair : params.split("&")) {
                // The first '=' splits key from value, so "q=a=b" sends "q=" plus the encoded
                // "a=b". A pair with no '=' gives -1 here and is encoded whole.
                int equals = pair.indexOf('=');
                form.append(form.length() > 0 ? "&" : "").append(pair, 0, equals + 1)
                        .append(URLEncoder.encode(pair.substring(equals + 1), "UTF-8"));
            }
            params = form.toString();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading each wait at most 10 seconds before throwing
            // SocketTimeoutException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // For an error status, HttpURLConnection throws IOException here instead of giving the
            // body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
                return JSONObject.parseObject(answer.toString("UTF-8"));
            }
        } finally {
            // This runs on success and on any exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}
