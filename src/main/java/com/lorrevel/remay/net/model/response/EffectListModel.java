package com.lorrevel.remay.net.model.response;

import java.util.List;

public class EffectListModel {
    public String name; //标题
    /**
     * child_list holds ChildListBean, which has the same fields as PurposeModel.
     */
    public List<ChildListBean> child_list; //效用

    public static class ChildListBean {
        public int purpose_id; //效用ID
        public String purpose_name; //效用名称
        public String purpose_icon; //效用图标
    }
}
