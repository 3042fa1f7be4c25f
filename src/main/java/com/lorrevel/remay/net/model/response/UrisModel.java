/*
 * Holds three android.net.Uri values; any left unset stays null.
 */
package com.lorrevel.remay.net.model.response;

import android.net.Uri;

public class UrisModel {
    public Uri uri1;
    public Uri uri2;
    public Uri uri3;
}
