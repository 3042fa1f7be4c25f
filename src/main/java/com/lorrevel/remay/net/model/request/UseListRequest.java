/*
 * Paged query with type from the constructor, while keywords stays null unless assigned
 * afterwards.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class UseListRequest extends BasePageRequest {

    public int type;

    public String keywords;

    public UseListRequest(int currentPage, int type) {
        super(currentPage);
        this.type = type;
    }
}
