/*
 * Holds the feed_type, feed_suggest and mail strings, all null until the caller sets them.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class FeedBackRequest extends BaseRequest {

    public String feed_type;

    public String feed_suggest;

    public String mail;

    public FeedBackRequest() {
        super(true);
    }
}
