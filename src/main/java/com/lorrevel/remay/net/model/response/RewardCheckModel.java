package com.lorrevel.remay.net.model.response;

/**
 * 打赏检测返回
 *
 */
public class RewardCheckModel {
    /**
     * isCheck : false
     * money : 0
     *
     */
    public boolean isCheck;
    /**
     * Boxed, so unlike isCheck this can hold null; unbox only after a null check.
     */
    public Integer money;
}
