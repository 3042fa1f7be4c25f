/*
 * Paged request built on BasePageRequest with status and type from the constructor, while key
 * stays null unless assigned afterwards.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

public class CommissionRequest extends BasePageRequest {

    public String key;

    public int status;

    public int type;

    public CommissionRequest(int currentPage, int status, int type) {
        super(currentPage);
        this.status = status;
        this.type = type;
    }
}
