// Stand-in for the Qiniu SDK's UploadOptions: the app always passes null to UploadManager.put, so
// this type exists only for that parameter and has no options.
package com.qiniu.android.storage;

/**
 * Upload options; none are supported.
 */
public final class UploadOptions {
    private UploadOptions() {
    }
}
