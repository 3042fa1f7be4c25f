/*
 * Wraps one UserInfoModel under the user_info key on top of BaseResponse; the nested up_role and
 * now_role objects are parsed into RoleModel, which also has a name field that is absent from the
 * sample.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

public class UserInfoResponse extends BaseResponse {

    /**
     * user_info : {"up_role":{"role_id":1,"person_sale":10,"group_sale":10,"person_back":10,"group_back":10},"note_num":1,"label_num":1,"up_moeny":1,"sale_moeny":1,"member_sn":"","collect_num":1,"wechat_nickname":"","wechat_avatar":"","check_start_time":"","check_end_time":"","back_unuse":"","total_commission":"","wait_commission":"","use_commission":"","follow_num":"","fans_num":"","birthday":"","qr_code":"","now_role":{"role_id":1,"person_sale":10,"group_sale":10,"person_back":10,"group_back":10}}
     */

    public UserInfoModel user_info;
}
