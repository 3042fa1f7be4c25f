/*
 * Paged message query, where currentPage goes to BasePageRequest and type is stored here.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class MessageListRequest extends BasePageRequest {

    public int type;

    public MessageListRequest(int currentPage, int type) {
        super(currentPage);
        this.type = type;
    }
}
