// Stand-in for Umeng share's UMImage: the Umeng SDK is not served here. It takes the image address
// handed to ShareAction.withMedia and keeps nothing: nothing is downloaded because nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given by its URL.
 */
public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
