/*
 * Binds note cards for a two-column grid, filling the cover, review badge, title, text, labels,
 * author and praise count from each NoteModel. Tapping the praise count flips the selection at
 * once, updates the shown count and sends a praise or unpraise request. The isCheck and isPraise
 * flags are stored on the model, so a rebound row shows the tapped state again. Tapping another
 * user's avatar opens their profile.
 */
package com.lorrevel.remay.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NotePraiseRequest;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AttentionAdapter extends BasePageListAdapter<NoteModel>
{
	/**
	 * 图片的宽
	 */
	private final int width;
	private int position;

	/**
	 * Pass the activity context: it is also used to start activities and load images.
	 */
	public AttentionAdapter(Context context, List<NoteModel> data)
	{
		super(context, data);
		// Each cover is square, at half of the screen width less 20dp. For example, a 1080px
		// screen where 20dp is 60px gives (1080 - 60) / 2 = 510px.
		width = (RMApp.sWidth - DensityUtil.dip2px(context, 20)) / 2;
	}

	@Override
	public void setItemResourceId()
	{
		itemResourceId = R.layout.common_item_note;
	}

	@Override
	public void distributeData(ItemViewHolder viewHolder, final NoteModel data)
	{
		position = viewHolder.getAdapterPosition();
		ImageView cover = (ImageView) viewHolder.getView(R.id.cover);
		TextView good_name = (TextView) viewHolder.getView(R.id.good_name);
		TextView content = (TextView) viewHolder.getView(R.id.content);
		TextView effect = (TextView) viewHolder.getView(R.id.effect);
		CircleImageView avatar = (CircleImageView) viewHolder.getView(R.id.avatar);
		TextView nick_name = (TextView) viewHolder.getView(R.id.nick_name);
		final TextView attention = (TextView) viewHolder.getView(R.id.attention);
		TextView check_status = (TextView) viewHolder.getView(R.id.check_status);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
		cover.setLayoutParams(lp);
		// The badge is shown only when is_check is 2. INVISIBLE keeps its space, so card heights
		// stay equal.
		if(data.is_check == 2)
			check_status.setVisibility(View.VISIBLE);
		else
			check_status.setVisibility(View.INVISIBLE);
		// With no cover URL, the avatar loader is called with null, so the cover gets its fallback
		// image.
		if(!ValidationUtils.isNullOrEmpty(data.cover))
			PicUtils.loadSquareImage(context, data.cover, cover, width);
		else
			PicUtils.loadEQAvatar(context, null, cover);
		if(!ValidationUtils.isNullOrEmpty(data.author.wechat_avatar))
			PicUtils.loadEQAvatar(context, data.author.wechat_avatar, avatar);
		else
			PicUtils.loadEQAvatar(context, null, avatar);
		good_name.setText(data.title);
		content.setText(data.content);
		// Only one to three labels fill the text; other counts leave it empty. labels and author
		// must be non-null, or binding throws.
		effect.setText("");
		if(data.labels.length == 1)
			effect.setText("#" + data.labels[0]);
		if(data.labels.length == 2)
			effect.setText("#" + data.labels[0] + "\t" + data.labels[1]);
		if(data.labels.length == 3)
			effect.setText("#" + data.labels[0] + "\t" + data.labels[1] + "\t" + data.labels[2]);
		nick_name.setText(data.author.wechat_nickname);

		//点赞
		attention.setText(String.valueOf(data.praise_num));
		// The server's is_praise seeds isCheck, the local selected state that each tap flips;
		// isPraise keeps a local tap that the server fields do not reflect yet.
		if(data.is_praise == 0)
		{
			data.isCheck = data.isPraise;
			attention.setSelected(data.isCheck);
		} else
		{
			data.isCheck = !data.isPraise;
			attention.setSelected(data.isCheck);
		}
		// The count is moved one step from praise_num to match the local tap. For example,
		// praise_num 5 with is_praise 0 and one tap gives isPraise and isCheck true, so 6 is
		// shown.
		if(data.isPraise)
			attention.setText(String.valueOf(data.praise_num + (data.isCheck ? 1 : -1)));
		attention.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tap flips isCheck and also flips isPraise, so two taps return both flags
				// and the shown count to the server values. The view is updated before the request
				// is sent.
				if(data.isCheck)
				{
					attention.setSelected(false);
					if(data.isPraise)
					{
						attention.setText(String.valueOf(data.praise_num));
						data.isPraise = false;
					} else
					{
						attention.setText(String.valueOf(data.praise_num - 1));
						data.isPraise = true;
					}
					data.isCheck = false;
					ClickPraise(0, data.note_id);
				} else
				{
					attention.setSelected(true);
					if(data.isPraise)
					{
						attention.setText(String.valueOf(data.praise_num));
						data.isPraise = false;
					} else
					{
						attention.setText(String.valueOf(data.praise_num + 1));
						data.isPraise = true;
					}
					data.isCheck = true;
					ClickPraise(1, data.note_id);
				}
			}
		});

		avatar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap on your own avatar does nothing. Only other members open
				// SeeUserInfoActivity, with their nickname as the title.
				if(data.author.member_id != PrefHelper.getMemberId(context))
				{
					Intent intent = new Intent(context, SeeUserInfoActivity.class);
					intent.putExtra("title", data.author.wechat_nickname);
					intent.putExtra("member_id", data.author.member_id);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 点赞或取消点赞
	 *
	 * @param praise_action 1 点赞，0 取消
	 */
	private void ClickPraise(int praise_action, int note_id)
	{
		// The UI was already changed by the click handler, and neither callback changes it again.
		ShareNetManager.Instance.notePraise(new NotePraiseRequest(praise_action, note_id), new CallBack<BaseResponse>(context)
		{

			@Override
			protected void onSuccess(BaseResponse result)
			{
			}

			@Override
			protected void onFailure(int code)
			{

			}
		});
	}

}
