// Stand-in for Umeng share's ShareAction: the Umeng SDK and the WeChat/QQ apps are not here, so
// there is no share service. share() therefore reports onError(platform, explanation) to the
// listener before it returns. onError is chosen because it is what happened (nothing was shared);
// the app's onError only shows a "failed" toast, so its code runs on, whereas onResult would make
// the app report a share to its server that never took place.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Fluent builder of one share.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private String title;
    private String targetUrl;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    /** The text is not kept: nothing is ever sent. */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /** The image is not kept: nothing is ever sent. */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Tries the share; with no share service here it always ends in onError. */
    public void share() {
        if (listener != null) {
            listener.onError(platform, new IllegalStateException(
                    "No share service on this device: cannot share \"" + title + "\" (" + targetUrl
                            + ") to " + platform));
        }
    }
}
