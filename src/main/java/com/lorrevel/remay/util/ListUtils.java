/*
 * Each getUri call inserts the stored Uri at position, capped at the list's size. When that index
 * is above zero and the inserted Uri is non-null, it then removes the entry just before it.
 */
package com.lorrevel.remay.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    private Uri uri;
    List<Uri> uris = new ArrayList<>();
    int position;
    public ListUtils(int posititon, Uri uri) {
        this.uri = uri;
        this.position = posititon;
    }

    public List<Uri> getUri() {

        int index = Math.min(position, uris.size());
        uris.add(index,uri);
        if (index > 0 && uris.get(index) != null) uris.remove(index - 1);
        return uris;
    }

}
