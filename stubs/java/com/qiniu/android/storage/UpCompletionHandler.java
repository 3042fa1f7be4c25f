// Stand-in for the Qiniu SDK's UpCompletionHandler: the real SDK uploads only to Qiniu's servers;
// this replacement's UploadManager calls it on the main thread when an upload to the app's backend
// ends.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called once per UploadManager.put.
 */
public interface UpCompletionHandler {
    /**
     * @param key      the key given to put
     * @param info     the outcome; info.isOK() on success
     * @param response {"key": key} on success, null on failure
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
