/*
 * Last deposit details: the bank, province and city as RegionModel, plus account and branch
 * strings.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class GetLastDepositResponse extends BaseResponse {
    public BankModel bank; //银行
    public RegionModel province; //省地区
    public RegionModel city; //市地区
    public String account; //账号
    public String branch_name; //支行
}
