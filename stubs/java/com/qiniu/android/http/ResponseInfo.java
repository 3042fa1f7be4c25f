// Stand-in for the Qiniu SDK's ResponseInfo: the real SDK uploads only to Qiniu's servers, so this
// replacement's UploadManager uploads to the app's own backend and reports the outcome here.
package com.qiniu.android.http;

/**
 * Outcome of one upload.
 */
public final class ResponseInfo {

    /** Status code for a local failure (file unreadable, no connection). */
    public static final int NETWORK_ERROR = -1;

    /** The HTTP status, or NETWORK_ERROR. */
    public final int statusCode;
    /** Why the upload failed; null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the file was stored. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
