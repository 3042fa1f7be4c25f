package com.lorrevel.remay.net.model.response;

/**
 * GetBankResponse and GetLastDepositResponse both reuse this model.
 */
public class BankModel {
    public int bank_id; //银行ID
    public String name; //名称
    public String code; //标识
}
