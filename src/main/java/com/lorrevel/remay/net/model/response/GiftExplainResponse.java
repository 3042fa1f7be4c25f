/*
 * Paged response type pairing one Gift with an activity name and remark text.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

public class GiftExplainResponse extends BasePageResponse {
    public String activity_remark; //机构预定积分活动说明
    public String activity_name; //机构预定积分活动名称
    public Gift gift; //礼品信息
}
