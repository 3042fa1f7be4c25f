/*
 * Paged fan list: two head counts plus the FansModel entries, on BasePageResponse.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BasePageResponse;

import java.util.List;

public class FansListResponse extends BasePageResponse {
    public int fangroup_num; //小组人数
    public int myfan_num; //粉丝总数
    public List<FansModel> list; //粉丝列表
}
