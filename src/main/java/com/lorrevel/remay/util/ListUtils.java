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

        uris.add(position,uri);
        if (uris.get(position) != null) uris.remove(position - 1);
        return uris;
    }

}
