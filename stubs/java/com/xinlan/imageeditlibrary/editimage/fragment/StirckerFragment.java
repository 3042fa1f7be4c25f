// Stand-in for ImageEditor's StirckerFragment (the sticker page of its editor): the library is not
// served here and the app uses only its TAG, as a log tag. The sticker page itself is not provided.
package com.xinlan.imageeditlibrary.editimage.fragment;

/**
 * Holds the log tag the app borrows.
 */
public class StirckerFragment {
    public static final String TAG = StirckerFragment.class.getName();
}
