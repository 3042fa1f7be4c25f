/*
 * String keys naming the kind of image being saved: avatar, identity, comment or article. SavePath
 * is an empty annotation kept only in source, so it never reaches compiled classes.
 */
package com.lorrevel.remay.net.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片保存的地址
 */

public class ImageSavePath {

    public static final String TO_AVATAR = "avatar"; //头像

    public static final String TO_IDENTITY = "identity"; //身份

    public static final String TO_COMMENT = "comment"; //评论

    public static final String TO_ARTICLE = "article"; //文章

    @Retention(RetentionPolicy.SOURCE)
    public @interface SavePath {
    }
}
