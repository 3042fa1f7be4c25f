/*
 * Fan sales response: two money totals as doubles, plus a list of OrderModel records.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class FanSaleResponse extends BaseResponse {
    public double total_back; //可提现额度
    public double fan_sale; //累计提现
    public List<OrderModel> list; //分页记录
}
