/*
 * Shows up to three comments of a note, each with avatar, nickname, friendly time and text, where
 * replies get a colored "回复 nickname：" prefix. Tapping the reply area of another member's comment
 * stores that member in to_id and opens a bottom dialog. The dialog's reply button starts
 * NoteCommentActivity through the host fragment so the result returns there, and cancel just
 * closes the dialog. Tapping another member's avatar opens their profile. The dialog, its click
 * listener and to_id are shared by all rows.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.CommentModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NoteDetailcommentAdapter extends BasePageListAdapter<CommentModel> {
    /**
     * Member id the reply is addressed to. It is written both when a row is bound and when its
     * reply area is tapped, so a tap sets it to the tapped comment's author right before the
     * dialog opens.
     */
    private int to_id;
    private DialogUtils.BottomCommentDialog commentDialog;
    /**
     * Used as the listener of the dialog built in showDialog. It dismisses commentDialog, so it
     * relies on showDialog having run first. Request code 11 is started through the fragment so
     * the fragment's onActivityResult gets the outcome.
     */
    View.OnClickListener mSelectInfoOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.revert:
                    Intent intent = new Intent(context, NoteCommentActivity.class);
                    intent.putExtra("to_id", to_id);
                    intent.putExtra("note_id", fragment.note_id);
                    intent.putExtra("type", true);
                    fragment.startActivityForResult(intent,11);
                    commentDialog.dismiss();
                    break;
                case R.id.cancel:
                    commentDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Host fragment: supplies note_id and starts the reply screen for a result.
     */
    private NoteDetailFragment fragment;

    public NoteDetailcommentAdapter(Context context, List<CommentModel> data, NoteDetailFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.item_note_comment;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final CommentModel data) {
        LinearLayout revert_layout = (LinearLayout) viewHolder.getView(R.id.revert_layout);
        CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView content = (TextView) viewHolder.getView(R.id.content);

        // When the avatar URL or nickname is empty, the view is cleared.
        if (!ValidationUtils.isNullOrEmpty(data.comment_user.wechat_avatar)) {
            PicUtils.loadEQAvatar(context, data.comment_user.wechat_avatar, avatar);
        } else {
            PicUtils.loadEQAvatar(context, null, avatar);
        }

        time.setText(TimeUtil.getFriendTime(data.comment_time, 0));

        if (!ValidationUtils.isNullOrEmpty(data.comment_user.wechat_nickname)) {
            nick_name.setText(data.comment_user.wechat_nickname);
        } else {
            nick_name.setText("");
        }

        revert_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying to oneself is blocked by comparing the comment author's member_id with
                // the signed-in member id from PrefHelper.
                if (data.comment_user.member_id != PrefHelper.getMemberId(context)) {
                    // reply goes to the author of the clicked comment
                    to_id = data.comment_user.member_id;
                    showDialog();
                } else {
                    ToastUtils.show(context, "不能回复自己的评论");
                }
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar does nothing; other members' profiles open with their
                // nickname as the title.
                if (data.comment_user.member_id != PrefHelper.getMemberId(context)) {
                    Intent intent = new Intent(context, SeeUserInfoActivity.class);
                    intent.putExtra("title", data.comment_user.wechat_nickname);
                    intent.putExtra("member_id", data.comment_user.member_id);
                    context.startActivity(intent);
                }
            }
        });

        // Replies are shown as "回复" + nickname + "：" + the reply's own text. Otherwise only the plain
        // comment text is shown.
        if (!ValidationUtils.isNullOrEmpty(data.comment_by)) {
            // A reply whose target user or nickname is missing falls back to plain text. This
            // return also skips the to_id assignment at the end of the method.
            if (data.comment_by.comment_user == null || data.comment_by.comment_user.wechat_nickname == null) {
                content.setText(data.comment_content);
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder("回复" + data.comment_by.comment_user.wechat_nickname + "：" + data.comment_content);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.holo_green_light));
            // The prefix "回复" is two characters, so indices 0 to 2 are black and the nickname runs
            // from 2 to its length plus 2. For a 3-character nickname, green covers 2 to 5, and
            // the "：" and the reply text keep the view's default color.
            builder.setSpan(blackSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(greenSpan, 2, data.comment_by.comment_user.wechat_nickname.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(builder);

        } else {
            if (!ValidationUtils.isNullOrEmpty(data.comment_content)) {
                content.setText(data.comment_content);
            } else {
                content.setText("");
            }
        }

        to_id = data.comment_user.member_id;

    }


    private void showDialog() {
        // Builds a new dialog on every call and casts context to NoteDetailActivity, so the
        // adapter must be created with that activity as its context.
        commentDialog = DialogUtils.initBottomCommentDialog((NoteDetailActivity) context, mSelectInfoOnClick);
        if (!commentDialog.isShowing()) {
            commentDialog.show();
        }

    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: 5 comments show 3, and 2 comments show 2.
        return data.size() <= 3 ? data.size() : 3;
    }
}
