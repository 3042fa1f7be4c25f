/*
 * Paged order query, where currentPage goes to BasePageRequest and type is kept as given.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderListRequest extends BasePageRequest {

    /**
     * With SOURCE retention this annotation is not kept in class files and is not visible at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderState {

    }
    /**
     * ORDER_ALL through ORDER_AFTER run from 0 to 5, but nothing ties type to these six values.
     */
    public static final int ORDER_ALL = 0;
    public static final int ORDER_WAIT_TO_PAY = 1;
    public static final int ORDER_WAIT_TO_SEND = 2;
    public static final int ORDER_WAIT_TO_RECEIVE = 3;
    public static final int ORDER_FINISH = 4;
    public static final int ORDER_AFTER = 5;

    public int type;

    public OrderListRequest(int currentPage, int type) {
        super(currentPage);
        this.type = type;
    }
}
