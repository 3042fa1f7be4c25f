/*
 * Binds each user search result to an item_fans_list row with avatar, nickname, note count, fans
 * count and a follow toggle. Tapping another user's avatar opens SeeUserInfoActivity with that
 * member's id and nickname. Tapping the toggle opens a confirm dialog, and confirming sends a
 * follow request through ShareNetManager. On success the owning SearchUserFragment reloads its
 * list, so the label changes only when the server's is_follow value comes back, not through a
 * local update.
 */
package com.lorrevel.remay.ui.home;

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
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchUserAdapter extends BasePageListAdapter<AttentionModel> {


    private boolean isAttention = false;
    /**
     * Owning fragment, used to show and hide the loading indicator and to reload the list after a
     * follow change.
     */
    private SearchUserFragment fragment;

    public SearchUserAdapter(Context context, List<AttentionModel> data, SearchUserFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }


    @Override
    public void setItemResourceId() {
        // Stores the row layout id in the inherited itemResourceId field.
        itemResourceId = R.layout.item_fans_list;
    }

    @Override
    public void distributeData(final ItemViewHolder viewHolder, final AttentionModel data) {
        CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView note_num = (TextView) viewHolder.getView(R.id.note_num);
        TextView fans_num = (TextView) viewHolder.getView(R.id.fans_num);
        TextView attention = (TextView) viewHolder.getView(R.id.attention);
        // Hides the follow button on the signed-in member's own row. Rows are recycled, so both
        // branches must set visibility, or a reused row could keep the previous row's state.
        if (data.member_id == PrefHelper.getMemberId(context)) {
            attention.setVisibility(View.INVISIBLE);
        } else {
            attention.setVisibility(View.VISIBLE);
        }
        PicUtils.loadEQAvatar(context, data.wechat_avatar, avatar);
        nick_name.setText(data.wechat_nickname);
        note_num.setText(data.note_num + "个笔记");
        fans_num.setText(data.fans_num + "个说苗");
        // Only is_follow == 0 counts as not followed; any other value shows the followed label.
        if (data.is_follow == 0) {
            attention.setText("关注");
        } else {
            attention.setText("已关注");
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same own-member check as above: tapping your own avatar does nothing.
                if (data.member_id != PrefHelper.getMemberId(context)) {
                    Intent intent = new Intent(context, SeeUserInfoActivity.class);
                    intent.putExtra("member_id", data.member_id);
                    intent.putExtra("title", data.wechat_nickname);
                    context.startActivity(intent);
                }
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array, because FollowRequest takes its target ids as an Integer
                // array.
                Integer[] id = new Integer[1];
                id[0] = data.member_id;
                // The action code sent to the server is 0 to unfollow an already followed user and
                // 1 to follow.
                if (data.is_follow != 0) {
                    showDialog(id, 0, "是否取消关注？");
                } else {
                    showDialog(id, 1, "是否关注？");
                }
            }
        });
    }

    /**
     * Shows a cancelable dialog with title in its nick_name view. Cancel only dismisses it.
     * Confirm dismisses it, then passes the same ids and action on to operateAttention.
     */
    private void showDialog(final Integer[] aim_id, final int action, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.add_dialog);
        View hintView = View.inflate(context, R.layout.dialog_common_message, null);
        builder.setCancelable(true);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView nickname = (TextView) hintView.findViewById(R.id.nick_name);
        TextView cancel = (TextView) hintView.findViewById(R.id.cancel);
        TextView confirm = (TextView) hintView.findViewById(R.id.confirm);
        nickname.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                operateAttention(aim_id, action);
            }
        });
    }

    /**
     * Shows the fragment's loading text and sends FollowRequest(1, action, aim_id). Success hides
     * loading and calls fragment.loadData, which re-requests with the stored keyword. Failure only
     * hides loading, so is_follow and the label stay as they were.
     */
    private void operateAttention(Integer[] aim_id, final int action) {
        fragment.showLoading("加载中...");
        ShareNetManager.Instance.follow(new FollowRequest(1, action, aim_id), new CallBack<BaseResponse>(context) {

            @Override
            protected void onSuccess(BaseResponse result) {
                fragment.hideLoading();
                fragment.loadData();
            }

            @Override
            protected void onFailure(int code) {
                fragment.hideLoading();
            }
        });
    }
}
