// Stand-in for the Qiniu SDK's UploadManager. The real SDK uploads only to Qiniu's servers, so this
// replacement sends the file to the app's own backend instead: an HTTP POST of the raw file bytes
// to API.HOST + "upload?key=<key>&token=<token>" (both URL-encoded), made on a background thread.
// The handler is then called on the main thread with a ResponseInfo that is OK when the HTTP
// status is 200 and the JSON body, if it has a "code", says 200; the response is {"key": key} on
// success and null on failure. The backend serves the stored file at API.HOST + "files/" + key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.lorrevel.remay.net.constant.API;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads files to the app's backend.
 */
public class UploadManager {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uploads the file under the key. The handler is called once, on the main thread.
     *
     * @param options not supported; the app passes null
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseInfo info = upload(filePath, key, token);
                JSONObject response = null;
                if (info.isOK()) {
                    try {
                        response = new JSONObject().put("key", key);
                    } catch (JSONException e) {
                        response = null;
                    }
                }
                final JSONObject result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (completionHandler != null) {
                            completionHandler.complete(key, info, result);
                        }
                    }
                });
            }
        }, "upload " + key).start();
    }

    /** Posts the file and turns the answer into a ResponseInfo. */
    private static ResponseInfo upload(String filePath, String key, String token) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            return new ResponseInfo(ResponseInfo.NETWORK_ERROR, "file not found: " + filePath);
        }
        HttpURLConnection conn = null;
        try {
            URL url = new URL(API.HOST + "upload?key=" + encode(key) + "&token=" + encode(token));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode((int) file.length());
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = conn.getOutputStream();
                copy(in, out);
                out.close();
            } finally {
                in.close();
            }
            int status = conn.getResponseCode();
            InputStream body = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = body == null ? "" : readText(body);
            if (status != 200) {
                return new ResponseInfo(status, "HTTP " + status + " " + text);
            }
            return new ResponseInfo(status, bodyError(text));
        } catch (IOException e) {
            return new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The backend's failure message when its JSON "code" is not 200, else null. */
    private static String bodyError(String text) {
        try {
            JSONObject json = new JSONObject(text);
            if (json.has("code") && json.optInt("code") != 200) {
                return "code " + json.optInt("code") + " " + json.optString("msg");
            }
        } catch (JSONException e) {
            // Not JSON: the HTTP status alone decides.
        }
        return null;
    }

    /** URL-encodes a query value; a space becomes %20, which every server decodes alike. */
    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
