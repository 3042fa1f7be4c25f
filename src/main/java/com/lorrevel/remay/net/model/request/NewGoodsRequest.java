/*
 * Names one board by board_id, and the constructor passes true to BaseRequest.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class NewGoodsRequest extends BaseRequest {

    public int board_id;

    public NewGoodsRequest(int board_id) {
        super(true);
        this.board_id = board_id;
    }
}
