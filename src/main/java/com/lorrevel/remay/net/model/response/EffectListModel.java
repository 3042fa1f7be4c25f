package com.lorrevel.remay.net.model.response;

import java.util.List;

public class EffectListModel {
    public String name; //标题
    /**
     * child_list reuses PurposeModel, also used by MallHomeResponse's purpose_list.
     */
    public List<PurposeModel> child_list; //效用
}
