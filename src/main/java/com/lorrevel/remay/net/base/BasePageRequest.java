/*
 * Builds the body of a paged list request; the page size comes from Preference.pageSize unless the
 * caller passes one.
 */
package com.lorrevel.remay.net.base;

import com.lorrevel.remay.net.constant.Preference;

/**
 * Request of a paged list. Pages start at 1.
 */
public class BasePageRequest extends BaseRequest {

    public int page;

    public int page_size;

    public BasePageRequest(int currentPage) {
        this(Preference.pageSize, currentPage);
    }

    public BasePageRequest(int pageSize, int currentPage) {
        // Paged calls always send the stored login token.
        super(true);
        this.page_size = pageSize;
        this.page = currentPage;
    }
}
