/*
 * New goods page: one ShareModel, plus a BoardModel list and a GoodsModel list.
 */
package com.lorrevel.remay.net.model.response;

import com.lorrevel.remay.net.base.BaseResponse;

import java.util.List;

public class NewGoodsResponse extends BaseResponse {
    public ShareModel share; //分享信息
    public List<BoardModel> board_list;
    public List<GoodsModel> goods_list;
}
