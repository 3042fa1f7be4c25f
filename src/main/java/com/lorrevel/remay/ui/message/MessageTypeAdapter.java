/*
 * Fills each row of a message list with one notification for the current user, chosen by
 * note_msg_type (1 comment, 2 like, 3 favorite, 4 tip). The row shows who acted, on which note,
 * when, and in what way. distributeData binds the row's views and click handlers each time a row
 * is shown, so each case sets the row's click listener to replace one left by an earlier item in a
 * recycled row. Tapping a comment row goes through showDialog, which keeps one bottom dialog in
 * messageDialog offering reply, view note and cancel. Avatar and cover taps open the sender's
 * profile or the note.
 */
package com.lorrevel.remay.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.MessageListModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.NoteCommentActivity;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.ui.user.WallectActivity;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageTypeAdapter extends BasePageListAdapter<MessageListModel> {

    /**
     * Holds the dialog last built by showDialog, so a tap while it is showing does not stack a
     * second one and its own click handler can dismiss it.
     */
    private DialogUtils.BottomMessageDialog messageDialog;
    private MessageTypeFragment fragment;

    public MessageTypeAdapter(Context context, List<MessageListModel> data, MessageTypeFragment fragment) {
        super(context, data);
        this.fragment = fragment;
    }

    /**
     * Gives the base adapter the row layout through the inherited itemResourceId field.
     */
    @Override
    public void setItemResourceId() {
        itemResourceId = R.layout.common_item_message;
    }

    @Override
    public void distributeData(ItemViewHolder viewHolder, final MessageListModel data) {
        // The casts assume the view types in common_item_message, so changing a view's type in
        // that layout breaks these lines.
        RelativeLayout message_layout = (RelativeLayout) viewHolder.getView(R.id.message_layout);
        CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
        ImageView image = (ImageView) viewHolder.getView(R.id.image);
        TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView content = (TextView) viewHolder.getView(R.id.content);

        // Sender avatar and note cover are loaded only when user or note is present.
        if (data.user!=null) {
            PicUtils.loadEQAvatar(context, data.user.wechat_avatar, avatar);
        }
        if (data.note!=null) {
            PicUtils.loadEQAvatar(context, data.note.cover, image);
        }
        // Time text is set only for a non-empty create_time, converted by TimeUtil into a display
        // string.
        if (!ValidationUtils.isNullOrEmpty(data.create_time)) {
            time.setText(TimeUtil.getFriendTime(data.create_time,0));
        }
        switch (data.note_msg_type) {
            // 1:评论 2:点赞 3:收藏 4:打赏
            case 1:
                content.setVisibility(View.VISIBLE);
                // Clearing first matters because the row may be recycled, and neither branch below
                // is certain to set text, since each needs nested fields to be present.
                content.setText("");
                //查看评论类型 1:回复评论 2:回复笔记
                if (data.note_comment != null && data.note_comment.comment_type == 1) {
                    if (data.user!=null) {
                        // Only the nickname is coloured. For nickname "Amy" the span covers
                        // indices 0 to 3, leaving the tab and the fixed suffix in the view's
                        // default colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
                        // out of the span.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.user.wechat_nickname + "\t回复了你");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                        spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.user.wechat_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nick_name.setText(spannableStringBuilder);
                    }
                    if (!ValidationUtils.isNullOrEmpty(data.note_comment)) {
                        if (data.note_comment.comment_by != null && data.note_comment.comment_by.comment_content != null) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.note_comment.comment_by.comment_content);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                            spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.note_comment.comment_by.comment_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The reply line shows this comment's own content after a reply
                            // prefix, and it appears only when comment_by and its content are both
                            // non-null.
                            content.setText("回复：" + data.note_comment.comment_content);
                        }
                    }
                } else {
                    if (data.user!=null) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.user.wechat_nickname + "\t评论了你");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                        spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.user.wechat_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        nick_name.setText(spannableStringBuilder);
                    }
                    // Comment text appears only when both note and note_comment are present.
                    if (data.note!=null) {
                        if (!ValidationUtils.isNullOrEmpty(data.note_comment)) {
                            content.setText(data.note_comment.comment_content);
                        }
                    }
                }
                // A comment row reacts to taps only when both note and sender exist. The dialog
                // then targets that sender on that note.
                message_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.note!=null && data.user!=null) {
                            showDialog(data.user.member_id,data.note.note_id);
                        }
                    }
                });
                break;
            case 2:
                // Like, favorite and tip rows hide the content line and show only the nickname
                // sentence.
                content.setVisibility(View.GONE);
                if (data.user!=null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.user.wechat_nickname + "赞了你的笔记");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.user.wechat_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nick_name.setText(spannableStringBuilder);
                }
                // Clearing the listener matters for recycled rows: without it, a row that earlier
                // showed a comment would still open the reply dialog.
                message_layout.setOnClickListener(null);
                break;
            case 3:
                content.setVisibility(View.GONE);
                if (data.user!=null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.user.wechat_nickname + "收藏了你的笔记");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.user.wechat_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nick_name.setText(spannableStringBuilder);
                }
                message_layout.setOnClickListener(null);
                break;
            case 4:
                content.setVisibility(View.GONE);
                if (data.user!=null) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(data.user.wechat_nickname + "打赏了你");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, data.user.wechat_nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nick_name.setText(spannableStringBuilder);
                }
                // Tip rows open WallectActivity with no extras.
                message_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context,WallectActivity.class));
                    }
                });
                break;
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own avatar does nothing. The sender's member_id is compared with
                // the stored member id, so only other users' profiles open, with nickname and id
                // passed as extras.
                if (data.user != null && data.user.member_id != PrefHelper.getMemberId(context)) {
                    Intent intent = new Intent(context, SeeUserInfoActivity.class);
                    intent.putExtra("title", data.user.wechat_nickname);
                    intent.putExtra("member_id", data.user.member_id);
                    context.startActivity(intent);
                }
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note screen opens only when the note is present, and it is passed the
                // note_id.
                if (!ValidationUtils.isNullOrEmpty(data.note)) {
                    Intent intent = new Intent(context, NoteDetailActivity.class);
                    intent.putExtra("note_id", data.note.note_id);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a new bottom dialog unless one is already showing and keeps it in messageDialog so the click handler
     * can dismiss it. The cast requires the adapter's context to be a CommunityActivity. Every
     * action except an unknown id dismisses the dialog.
     */
    private void showDialog(final int member_id, final int note_id){
        // Returns early while a dialog is showing, so repeated taps keep a single dialog.
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        // Otherwise a fresh dialog is built whose listener captures this row's member_id and
        // note_id, so its actions use the ids of the row last tapped.
        messageDialog = DialogUtils.initBottomMessageDialog((CommunityActivity) context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.revert:
                        Intent intent = new Intent(context,NoteCommentActivity.class);
                        // Reply passes the sender as to_id, together with the note id and type
                        // true, to NoteCommentActivity.
                        intent.putExtra("to_id", member_id);
                        intent.putExtra("note_id", note_id);
                        intent.putExtra("type", true);
                        context.startActivity(intent);
                        messageDialog.dismiss();
                        break;
                    case R.id.cancel:
                        messageDialog.dismiss();
                        break;
                    case R.id.see_note:
                        Intent intent1 = new Intent(context,NoteDetailActivity.class);
                        intent1.putExtra("note_id", note_id);
                        context.startActivity(intent1);
                        messageDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }
}
