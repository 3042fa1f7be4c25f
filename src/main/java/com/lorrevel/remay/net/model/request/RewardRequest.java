/*
 * Carries note_id, author_id and price, and the two leading int arguments can be swapped without a
 * compile error.
 */
package com.lorrevel.remay.net.model.request;

import com.lorrevel.remay.net.base.BaseRequest;

public class RewardRequest extends BaseRequest {

    public int author_id;

    public double price;

    public int note_id;

    public RewardRequest(int note_id, int author_id, double price) {
        super(true);
        this.note_id = note_id;
        this.author_id = author_id;
        this.price = price;
    }
}
