/*
 * Commission record response: four totals held as doubles, plus a list of BackModel records, added
 * to BaseResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class BackRecordListResponse extends BaseResponse {
    public double total_back; //返佣总数
    public double back_frost; //冻结返佣
    public double back_unuse; //可提现额度
    public double back_used; //已提现额度
    public List<BackModel> list; //消费列表
}
