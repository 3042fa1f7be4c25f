/*
 * Holds a member's profile as it arrives inside UserInfoResponse: counts of notes, labels,
 * collections, follows and fans, money and commission amounts, the check start and end times, and
 * the member's current and upper roles as RoleModel objects.
 */
package com.lorrevel.remay.net.model.response;

/**
 * @desc: 用户信息返回
 */
public class UserInfoModel {

    /**
     * up_role : {"role_id":1,"person_sale":10,"group_sale":10,"person_back":10,"group_back":10}
     * note_num : 1
     * label_num : 1
     * up_moeny : 1
     * sale_moeny : 1
     * member_sn :
     * collect_num : 1
     * wechat_nickname :
     * wechat_avatar :
     * check_start_time : 1
     * check_end_time : 1
     * back_unuse : 1
     * total_commission : 1
     * wait_commission : 1
     * use_commission : 1
     * follow_num : 1
     * fans_num : 1
     * birthday : 1
     * qr_code :
     * now_role : {"role_id":1,"person_sale":10,"group_sale":10,"person_back":10,"group_back":10}
     */

    public RoleModel up_role;
    public int note_num;
    public int label_num;
    public float up_moeny;
    public float sale_moeny;
    public String member_sn;
    public int collect_num;
    public String wechat_nickname;
    public String wechat_avatar;
    public int check_start_time;
    public int check_end_time;
    /**
     * The balance and commission amounts below are floats, unlike the doubles used for money in
     * RoleModel and RewardModel.
     */
    public float back_unuse;
    public float total_commission;
    public float wait_commission;
    public float use_commission;
    public int follow_num;
    public int fans_num;
    public int birthday;
    public String qr_code;
    public RoleModel now_role;
    /**
     * The fields from here on do not appear in the sample JSON above.
     */
    public int is_follow;
    public int member_id;
    public String up_name;
    public String role_name;
    public String personal_introduction;
}
