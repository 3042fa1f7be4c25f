package com.lorrevel.remay.net.model.response;

/**
 * @desc: 上级信息返回
 *
 */
public class UpRoleModel {
    /**
     * name :
     */
    public String name;
}
