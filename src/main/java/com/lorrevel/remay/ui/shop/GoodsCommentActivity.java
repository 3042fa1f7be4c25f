/*
 * Hosts the product comment list: it shows a back icon and places a new GoodsCommentFragment as
 * content, which reads its goods id from this activity's intent.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class GoodsCommentActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new GoodsCommentFragment());
    }
}
