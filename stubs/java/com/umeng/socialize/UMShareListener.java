// Stand-in for Umeng share's UMShareListener: the Umeng SDK is not served here. ShareAction.share()
// reports to it (always onError, since no share service exists here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of a share.
 */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
