/*
 * Paged response listing BankModel entries, each an id, name and code.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class GetBankResponse extends BasePageResponse {
    public List<BankModel> list;
}
