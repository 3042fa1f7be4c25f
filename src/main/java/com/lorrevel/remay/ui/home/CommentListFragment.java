/*
 * Lists the comments of a single note, using the note_id taken from the host activity's intent.
 * initView reads that id and sets up the adapter, then calls loadData to fetch the comments.
 * handleData then either shows the blank layout and clears the list, or replaces the items. When
 * the adapter's reply screen returns RESULT_OK under request code 11, the list is reloaded.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.response.CommentListResponse;
import com.lorrevel.remay.net.model.response.CommentModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

/**
 * 评论列表
 */
public class CommentListFragment extends BaseListFragment
{

	private CommentListAdapter adapter;
	@Bind(R.id.recycler)
	RecyclerView mRecycler;
	@Bind(R.id.common_message)
	TextView mMessage;
	@Bind(R.id.common_icon)
	View mIcon;
	@Bind(R.id.common_retry)
	Button mRetry;
	@Bind(R.id.common_blank_layout)
	RelativeLayout mBlankLayout;
	@Bind(R.id.list_container)
	FrameLayout mListContainer;
	@Bind(R.id.refresh)
	RecycleRefreshLayout mRefresh;

	/**
	 * Public so CommentListAdapter can put it into the reply intent; it is 0 when the intent
	 * carries no note_id.
	 */
	public int note_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflating with attachToRoot false lets the fragment manager attach the view. The view is
		// stored in the base class's rootView field.
		rootView = inflater.inflate(R.layout.common_page_list, container, false);
		ButterKnife.bind(this, rootView);
		return rootView;

	}

	@Override
	public void initView()
	{
		super.initView();
		// note_id must be read before loadData, because the request is built from it.
		note_id = getActivity().getIntent().getIntExtra("note_id", 0);
		mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new CommentListAdapter(getActivity(), null,this);
		mRecycler.setAdapter(adapter);
		mRefresh.setOnRefreshListener(this);
		loadData();
	}

	@Override
	public void loadData()
	{
		ShareNetManager.Instance.noteCommentList(new NoteDetailRequest(note_id), new CallBack<CommentListResponse>(getActivity())
		{
			@Override
			protected void onSuccess(CommentListResponse result)
			{
				handleData(result);
			}

			@Override
			protected void onFailure(int code)
			{
				// A failed load only stops the spinner; the current list and blank layout stay as
				// they are.
				mRefresh.setRefreshing(false);
			}
		});
	}

	private void handleData(CommentListResponse result)
	{
		List<CommentModel> data = result.list;
		// A null list counts as empty, so the blank layout is shown and old items are dropped. A
		// non-null empty list is handled the same way.
		if(data == null || data.isEmpty())
		{
			setUIState(NULL);
			adapter.clear();
		} else
		{
			setUIState(NORMAL);
			if(data.size() < 11)
				adapter.setLoadingState(0);
			else
				adapter.setLoadingState(0);
			// Replacing the items means each reload, including the one after a reply, shows the
			// server's full list again.
			adapter.replaceItems(data);
		}
	}

	public void setUIState(int resultState)
	{
		switch(resultState)
		{
		// 请求成功，无数据
		case NULL:
			if(mBlankLayout != null)
				mBlankLayout.setVisibility(View.VISIBLE);
			adapter.setLoadingState(0);
			mMessage.setText("还没有评论噢");
			mRetry.setVisibility(View.GONE);
			break;
		case ERROR:
			adapter.setLoadingState(0);
			if(mBlankLayout != null)
				mBlankLayout.setVisibility(View.VISIBLE);
			break;
		// 请求成功，有数据
		case NORMAL:
			if(mBlankLayout != null)
				mBlankLayout.setVisibility(View.GONE);
			break;
		// 加载中
		case LOADING:
			if(mBlankLayout != null)
				mBlankLayout.setVisibility(View.GONE);
			adapter.setLoadingState(1);
			break;
		case COMPLETE:
			if(mBlankLayout != null)
				mBlankLayout.setVisibility(View.GONE);
			adapter.setLoadingState(0);
			break;
		default:
			break;
		}

		// Every state ends any pull-to-refresh in progress.
		mRefresh.setRefreshing(false);
	}

	@Override
	public void onItemClick(View view, int position)
	{

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
		//评论回复
		case 11:
			// A cancelled reply leaves the list untouched; only RESULT_OK triggers a reload.
			if(resultCode == Activity.RESULT_OK)
			{
				loadData();
			}
			break;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
