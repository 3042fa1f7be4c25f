package com.lorrevel.remay.net.model.response;

public class PurposeModel {
    /**
     * Used by MallHomeResponse; EffectListModel has its own ChildListBean with these fields.
     */
    public int purpose_id; //效用ID
    public String purpose_name; //效用名称
    public String purpose_icon; //效用图标
}
