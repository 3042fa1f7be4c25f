/*
 * Inflates the comment layout and binds the text box. When initView runs, it sets the reply hint
 * if the host's "type" extra is true and then focuses the box. The binding is released in
 * onDestroyView.
 */
package com.lorrevel.remay.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;

/**
 * Text box of NoteCommentActivity. The activity reads mCommentText, checks it and sends it.
 */
public class NoteCommentFragment extends BaseFragment {

    @Bind(R.id.comment_text)
    EditText mCommentText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_note_comment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // "type" true means a reply to another comment.
        if (getActivity().getIntent().getBooleanExtra("type", false)) {
            mCommentText.setHint("回复评论");
        }
        // Focus is requested whether or not the hint changed, so the box is ready for typing as
        // soon as the screen opens.
        mCommentText.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
