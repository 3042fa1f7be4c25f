/*
 * Binds comment rows with the author's avatar, a friendly time, the nickname and the content,
 * which gets a coloured prefix when the comment is a reply. Tapping another user's row records
 * that author in to_id and opens a bottom dialog. The dialog's reply button opens
 * NoteCommentActivity through the fragment with request code 11, and CommentListFragment answers
 * that code by reloading the list. The adapter shares to_id and commentDialog between the row
 * listeners and the dialog listener.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * 评论列表
 */
public class CommentListAdapter extends BasePageListAdapter<CommentModel>
{

	/**
	 * Member id of the user the reply is addressed to. Binding overwrites it with the bound row's
	 * author, and a row tap sets it just before the dialog opens.
	 */
	private int to_id;
	private DialogUtils.BottomCommentDialog commentDialog;
	/**
	 * The fragment provides note_id and starts the reply screen, so the result is delivered to its
	 * onActivityResult.
	 */
	private CommentListFragment fragment;

	public CommentListAdapter(Context context, List<CommentModel> data, CommentListFragment fragment)
	{
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public void setItemResourceId()
	{
		itemResourceId = R.layout.item_note_comment;
	}

	@Override
	public void distributeData(ItemViewHolder viewHolder, final CommentModel data)
	{
		LinearLayout revert_layout = (LinearLayout) viewHolder.getView(R.id.revert_layout);
		CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
		TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
		TextView time = (TextView) viewHolder.getView(R.id.time);
		TextView content = (TextView) viewHolder.getView(R.id.content);

		if(!ValidationUtils.isNullOrEmpty(data.comment_user.wechat_avatar))
			PicUtils.loadEQAvatar(context, data.comment_user.wechat_avatar, avatar);
		else
			PicUtils.loadEQAvatar(context, null, avatar);
		// The second argument of getFriendTime is passed as 0.
		time.setText(TimeUtil.getFriendTime(data.comment_time, 0));
		if(!ValidationUtils.isNullOrEmpty(data.comment_user.wechat_nickname))
			nick_name.setText(data.comment_user.wechat_nickname);
		else
			nick_name.setText("");

		revert_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Replying to your own comment shows a toast instead of the dialog.
				if(data.comment_user.member_id != PrefHelper.getMemberId(context))
				{
					// 回复的是被点击的这条评论的作者
					to_id = data.comment_user.member_id;
					showDialog();
				}
				else
					ToastUtils.show(context, "不能回复自己的评论");

			}
		});

		avatar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(data.comment_user.member_id != PrefHelper.getMemberId(context))
				{
					Intent intent = new Intent(context, SeeUserInfoActivity.class);
					intent.putExtra("title", data.comment_user.wechat_nickname);
					intent.putExtra("member_id", data.comment_user.member_id);
					context.startActivity(intent);
				}
			}
		});

		// A reply shows "回复" + nickname + "：" + the reply's own text. The first two characters are black
		// and the nickname is green; for example, a three-letter nickname gets green over indexes
		// 2 to 5.
		if(!ValidationUtils.isNullOrEmpty(data.comment_by))
		{
			// Without a target nickname the row shows only its own text, without the reply prefix.
			if(data.comment_by.comment_user == null || data.comment_by.comment_user.wechat_nickname == null)
			{
				content.setText(ValidationUtils.isNullOrEmpty(data.comment_content) ? "" : data.comment_content);
				to_id = data.comment_user.member_id;
				return;
			}
			SpannableStringBuilder builder = new SpannableStringBuilder("回复" + data.comment_by.comment_user.wechat_nickname + "：" + data.comment_content);
			ForegroundColorSpan blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
			ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.holo_green_light));
			builder.setSpan(blackSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The colour stops at the end of the nickname, so "：" and the reply text keep the
			// default colour.
			builder.setSpan(greenSpan, 2, data.comment_by.comment_user.wechat_nickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			content.setText(builder);
		} else
		{
			if(!ValidationUtils.isNullOrEmpty(data.comment_content))
				content.setText(data.comment_content);
			else
				content.setText("");
		}
		to_id = data.comment_user.member_id;
	}

	/**
	 * 回复对话框的点击事件
	 */
	View.OnClickListener mSelectInfoOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.revert:
				Intent intent = new Intent(context, NoteCommentActivity.class);
				intent.putExtra("to_id", to_id);
				intent.putExtra("note_id", fragment.note_id);
				intent.putExtra("type", true);
				// Request code 11 is the value that CommentListFragment.onActivityResult checks
				// before it reloads.
				fragment.startActivityForResult(intent, 11);
				commentDialog.dismiss();
				break;
			case R.id.cancel:
				commentDialog.dismiss();
				break;
			}
		}
	};

	private void showDialog()
	{
		// The context is cast to CommentListActivity, so this adapter works only when created with
		// that activity's context.
		commentDialog = DialogUtils.initBottomCommentDialog((CommentListActivity) context, mSelectInfoOnClick);
		if(!commentDialog.isShowing())
			commentDialog.show();
	}
}
