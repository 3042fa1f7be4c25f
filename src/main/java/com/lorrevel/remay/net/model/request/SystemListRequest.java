/*
 * Paged system-message query, where currentPage goes to BasePageRequest and type is kept as given.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BasePageRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SystemListRequest extends BasePageRequest {

    /**
     * 1、 积分变动，2、 订单，3、 优惠券，4、 粉丝变动，5、 订单下单通知，6、 系统版本通知，7、 系统通知
     */

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderState {

    }

    /**
     * MESSAGE_POINTS through MESSAGE_SYSTEM run from 1 to 7 in the order the comment above lists,
     * but the constructor does not check type against them.
     */
    public static final int MESSAGE_POINTS = 1;

    public static final int MESSAGE_ORDER = 2;

    public static final int MESSAGE_COUPON = 3;

    public static final int MESSAGE_FANS = 4;

    public static final int MESSAGE_ORDER_CREATE = 5;

    public static final int MESSAGE_UPDATE = 6;

    public static final int MESSAGE_SYSTEM = 7;

    public int type;

    public SystemListRequest(int currentPage, int type) {
        super(currentPage);
        this.type = type;
    }
}
