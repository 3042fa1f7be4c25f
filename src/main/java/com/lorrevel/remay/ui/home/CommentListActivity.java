/*
 * Hosts a CommentListFragment behind a back icon. The fragment reads note_id from this activity's
 * intent.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseSimpleActivity;

public class CommentListActivity extends BaseSimpleActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLeftIcon(R.mipmap.ic_back);
		setFragment(new CommentListFragment());
	}
}
