// Stand-in for Umeng share's SHARE_MEDIA: the Umeng SDK is not served here. Only the platforms the
// app offers are listed.
package com.umeng.socialize.bean;

/**
 * Share targets.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
