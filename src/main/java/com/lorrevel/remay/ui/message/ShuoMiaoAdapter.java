/*
 * Shows a list of users with their follow state and lets the viewer follow or unfollow each one.
 * distributeData fills a row from an AttentionModel and wires the avatar to the profile screen. It
 * wires the button either to follow directly or, when already followed, to a confirmation dialog.
 * Both paths end in operateAttention, which sends one follow request for a single member id with
 * type 1 or 0. On success it has the owning fragment reload, so the button label comes from
 * reloaded data rather than a local change.
 */
package com.lorrevel.remay.ui.message;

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

public class ShuoMiaoAdapter extends BasePageListAdapter<AttentionModel> {

    /**
     * The owning fragment supplies the loading indicator and reloads the list after a follow
     * change.
     */
    private ShuoMiaoFragment fragment;

    public ShuoMiaoAdapter(Context context, List<AttentionModel> data, ShuoMiaoFragment fragment) {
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

        PicUtils.loadEQAvatar(context,data.wechat_avatar,avatar);
        nick_name.setText(data.wechat_nickname);
        // Counts are appended to fixed suffixes, so a note_num of 5 shows "5个笔记".
        note_num.setText(data.note_num + "个笔记");
        fans_num.setText(data.fans_num + "个说苗");

        // An is_follow of 0 means not followed; any other value shows the followed label.
        if (data.is_follow == 0) {
            attention.setText("关注");
        } else {
            attention.setText("已关注");
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SeeUserInfoActivity.class);
                intent.putExtra("member_id", data.member_id);
                intent.putExtra("title", data.wechat_nickname);
                context.startActivity(intent);
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_follow is read at tap time, and nothing here changes it, so the button's
                // behaviour changes only after the list reloads.
                if (data.is_follow==0) {
                    // The request takes an array of ids, and a row always sends exactly one.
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
        final Dialog dialog = builder.create();
        // The dialog is shown before its views are looked up. The lookups go through hintView
        // itself, which holds the inflated views either way.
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
                // The dialog closes before the request is sent, and type 0 asks for the unfollow.
                dialog.dismiss();
                operateAttention(aim_id,0);
            }
        });
    }

    private void operateAttention(Integer[] aim_id, int type) {
        // The loading indicator stays until either callback hides it.
        fragment.showLoading("正在加载中...");
        ShareNetManager.Instance.follow(new FollowRequest(1,type,aim_id), new CallBack<BaseResponse>(context) {
            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.hideLoading();
                // Reloading refetches the list, which redraws every row with its current follow
                // state.
                fragment.loadData();
            }

            @Override
            protected void onFailure(int code) {
                fragment.hideLoading();
            }
        });
    }
}
