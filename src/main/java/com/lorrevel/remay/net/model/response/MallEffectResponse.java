package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class MallEffectResponse extends BaseResponse {
    /**
     * Each EffectListModel groups its ChildListBean entries under one name.
     */
    public List<EffectListModel> purpose_list;
}
