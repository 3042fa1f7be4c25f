package com.lorrevel.remay.net.model.response;

/**
 * @desc: 角色返回 返回
 *
 */
public class RoleModel {
    /**
     * role_id : 0
     * name :
     * person_sale : 单人销售
     * group_sale : 团队销售
     * person_back : 单人返现
     * group_back : 团队返现
     *
     */
    public String name;
    /**
     * The back fields are double, while the sale fields are int.
     */
    public double group_back;
    public int group_sale;
    public double person_back;
    public int person_sale;
    public int role_id;
}
