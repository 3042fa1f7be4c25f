/*
 * Renders AttentionModel rows into the fans-list item layout and handles follow actions on each
 * row. distributeData fills the avatar, nickname, note and fans counts, and sets the button text
 * from is_follow; tapping the avatar opens that user's profile screen. The button follows at once
 * when is_follow is 0, and otherwise asks for confirmation in a dialog before unfollowing.
 * operateAttention sends the FollowRequest through ShareNetManager while the owning fragment shows
 * a loading indicator. On success it asks the fragment to reload, so the list reflects the new
 * follow state.
 */
package com.lorrevel.remay.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.response.AttentionModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.util.PicUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionManAdapter extends BasePageListAdapter<AttentionModel> {
    /**
     * The owning fragment, used to show and hide the loading indicator and to reload the list
     * after a follow change.
     */
    private AttentionManFragment fragment;

    public AttentionManAdapter(Context context, List<AttentionModel> data, AttentionManFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_fans_list;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final AttentionModel data) {
        CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView note_num = (TextView) viewHolder.getView(R.id.note_num);
        TextView fans_num = (TextView) viewHolder.getView(R.id.fans_num);
        TextView attention = (TextView) viewHolder.getView(R.id.attention);

        PicUtils.loadEQAvatar(context, data.wechat_avatar, avatar);
        nick_name.setText(data.wechat_nickname);
        note_num.setText(data.note_num + "个笔记");
        fans_num.setText(data.fans_num + "个说苗");
        // 0 shows the follow label; any other value shows the already-followed label.
        if (data.is_follow == 0) {
            attention.setText("关注");
        } else {
            attention.setText("已关注");
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeeUserInfoActivity.class);
                intent.putExtra("member_id", data.member_id);
                intent.putExtra("title", data.wechat_nickname);
                context.startActivity(intent);
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.is_follow == 0) {
                    // The member id goes in a one-element array, the form that operateAttention
                    // and FollowRequest take; type 1 is sent from the not-yet-followed branch.
                    Integer[] id = {data.member_id};
                    operateAttention(id, 1);
                } else {
                    Integer[] id = {data.member_id};
                    showDialog(id);
                }
            }
        });
    }

    private void showDialog(final Integer[] aim_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
        View hintView = View.inflate(context, R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        // The dialog's content view was inflated before create, so its buttons can still be looked
        // up after show.
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText("是否取消关注？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then type 0 is sent for the unfollow branch.
                dialog.dismiss();
                operateAttention(aim_id, 0);
            }
        });
    }

    private void operateAttention(Integer[] aim_id, int type) {
        fragment.showLoading("正在加载中...");
        // The first FollowRequest argument is fixed at 1 for every call made here.
        ShareNetManager.Instance.follow(new FollowRequest(1, type, aim_id),
                new CallBack<BaseResponse>(context) {
                    @Override protected void onSuccess(BaseResponse result) {
                        AttentionManAdapter.this.fragment.hideLoading();
                        AttentionManAdapter.this.fragment.loadData();
                    }

                    @Override protected void onFailure(int code) {
                        // Failure only hides the indicator; the row keeps its old text because no
                        // reload happens.
                        AttentionManAdapter.this.fragment.hideLoading();
                    }
                });
    }
}
