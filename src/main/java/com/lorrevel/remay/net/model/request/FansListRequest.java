/*
 * Paged request whose key, sort_type and type are all left at null or 0 by the constructor.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class FansListRequest extends BasePageRequest {

    public String key;

    public int sort_type;

    public int type;

    public FansListRequest(int currentPage) {
        super(currentPage);
    }
}
