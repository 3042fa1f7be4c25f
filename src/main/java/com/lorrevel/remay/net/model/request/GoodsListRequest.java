/*
 * Paged goods query whose type, key, listorder and aim_id are filled in after construction.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class GoodsListRequest extends BasePageRequest {

    public int type;

    public String key;

    public int listorder;

    public int aim_id;

    public GoodsListRequest(int currentPage) {
        super(currentPage);
    }
    /**
     * pageSize comes first, before currentPage, and swapping these two ints still compiles.
     */
    public GoodsListRequest(int pageSize, int currentPage) {
        super(pageSize, currentPage);
    }
}
