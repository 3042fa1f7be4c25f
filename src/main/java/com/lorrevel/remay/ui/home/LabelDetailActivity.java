/*
 * Shows one label's detail screen: onCreate reads the label id and title from the launching intent
 * and hosts a LabelDetailFragment, while the action bar carries a follow toggle. Creating the menu
 * stores the toggle's text view and asks the server for the label's current follow state. A click
 * flips the local state and button text at once, then sends the follow or unfollow request; if
 * that request fails, the state and text are put back. The title view always shows the intent
 * title, whatever title the base class passes in.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.request.LabelDetailRequest;
import com.lorrevel.remay.net.model.response.LabelDetailResponse;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

public class LabelDetailActivity extends BaseSimpleActivity {

    /**
     * Falls back to 0 when the intent has no "label_id" extra; LabelDetailFragment reads the same
     * extra from this activity's intent.
     */
    private int label_id;
    private String titles;
    /**
     * Local follow state that drives the click toggle: set from the server reply, flipped on each
     * click and restored when a follow request fails.
     */
    private boolean isAttention = false;
    /**
     * Kept so the failure callback in operateAttention can reset the button text outside the menu
     * method.
     */
    private TextView mBtnAttention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label_id = getIntent().getIntExtra("label_id", 0);
        titles = getIntent().getStringExtra("title");
        setLeftIcon(R.mipmap.ic_back);
        setFragment(new LabelDetailFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_attention_btn, menu);
        MenuItem item = menu.findItem(R.id.attention);
        final TextView btn_attention = (TextView) item.getActionView().findViewById(R.id.btn_attention);
        mBtnAttention = btn_attention;

        // The state request is sent each time the menu is created; until it answers, the button
        // keeps its layout text and a click treats the label as not followed.
        isAttention(btn_attention);

        btn_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is shown before the server answers: a click while not followed shows
                // the followed text and sends action 1, and a failure reverts it.
                if (!isAttention) {
                    isAttention = true;
                    btn_attention.setText("已关注");
                    Integer[] id = {label_id};
                    operateAttention(id, 1);
                } else {
                    isAttention = false;
                    btn_attention.setText("关注");
                    Integer[] id = {label_id};
                    operateAttention(id, 0);
                }
            }
        });
        return true;
    }

    /**
     * Sends action 1 to follow or 0 to unfollow for the given ids; on success the toast matches
     * the action and a broadcast of type CART_NUM_TYPE is sent.
     */
    private void operateAttention(Integer[] aim_id, final int action) {
        ShareNetManager.Instance.follow(new FollowRequest(0, action, aim_id), new CallBack<BaseResponse>(this) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (action == 0) {
                    ToastUtils.show(LabelDetailActivity.this, "取消关注成功");
                } else {
                    ToastUtils.show(LabelDetailActivity.this, "关注成功");
                }
                SendBroadcast.getInstance(LabelDetailActivity.this, SendBroadcast.CART_NUM_TYPE);
            }

            @Override
            protected void onFailure(int code) {
                // Reverts the early toggle: a failed unfollow (action 0) leaves the label
                // followed, and a failed follow (action 1) leaves it not followed.
                isAttention = action == 0;
                mBtnAttention.setText(isAttention ? "已关注" : "关注");
                ToastUtils.show(LabelDetailActivity.this, "操作失败");
            }
        });
    }

    /**
     * Any is_follow value other than 0 counts as followed; a null or empty label in the reply, or
     * a failed request, leaves the state and the text untouched.
     */
    private void isAttention(final TextView btn_attention) {
        ShareNetManager.Instance.labelDetail(new LabelDetailRequest(label_id), new CallBack<LabelDetailResponse>(this) {
            @Override
            protected void onSuccess(LabelDetailResponse result) {
                if (!ValidationUtils.isNullOrEmpty(result.label)) {
                    if (result.label.is_follow == 0) {
                        isAttention = false;
                        btn_attention.setText("关注");
                    } else {
                        isAttention = true;
                        btn_attention.setText("已关注");
                    }
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The switch has no cases, so every item goes to the base class.
        switch (id) {

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Replaces the passed title with the intent title; a missing "title" extra leaves titles
        // null.
        mTitleView.setText(titles);
    }
}
