/*
 * Binds the profile fragment's views and its follow-button click after the base list fragment's
 * own bindings, and clears the same fields again on unbind. bind looks up each view by resource id
 * in the source, casts it to the field's type and stores it on the target. The description string
 * passed with each lookup names the field in the error raised when that id is missing from the
 * layout. unbind calls the base first and then nulls every field set here. The fragment's network
 * callbacks test these fields for null to tell that its view is gone.
 */
package com.lorrevel.remay.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SeeUserInfoFragment$$ViewBinder<T extends SeeUserInfoFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own fields first, so this class only adds the views declared by
        // SeeUserInfoFragment.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.id, "field 'mId'");
        target.mId = finder.castView(view, R.id.id, "field 'mId'");
        view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
        target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
        view = finder.findRequiredView(source, R.id.attention_man, "field 'mAttentionMan'");
        target.mAttentionMan = finder.castView(view, R.id.attention_man, "field 'mAttentionMan'");
        view = finder.findRequiredView(source, R.id.attention_label, "field 'mAttentionLabel'");
        target.mAttentionLabel = finder.castView(view, R.id.attention_label, "field 'mAttentionLabel'");
        view = finder.findRequiredView(source, R.id.fans, "field 'mFans'");
        target.mFans = finder.castView(view, R.id.fans, "field 'mFans'");
        view = finder.findRequiredView(source, R.id.collect, "field 'mCollect'");
        target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
        // The description names both the field and the click method because this one view is
        // stored and also given a listener.
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'setmConfirm'");
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not send two follow or unfollow requests.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // Routes the click into the fragment, which flips the follow state and sends the
              // request.
              target.setmConfirm();
            }
          });
        view = finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout'");
        target.mUserInfoLayout = finder.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'");
        view = finder.findRequiredView(source, R.id.note_num, "field 'mNoteNum'");
        target.mNoteNum = finder.castView(view, R.id.note_num, "field 'mNoteNum'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // mIcon is declared as a plain View, so no cast is needed and the found view is stored
        // directly.
        target.mIcon = view;
        view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
        view = finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
        target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    }

    @Override public void unbind(T target) {
        // Runs the base unbind before clearing these fields, the same order used in bind.
        super.unbind(target);

        // Nulling the views lets the fragment and its views be collected even while a network
        // callback still holds the fragment, and it is what the callbacks' null checks detect.
        target.mNickName = null;
        target.mId = null;
        target.mSignature = null;
        target.mAttentionMan = null;
        target.mAttentionLabel = null;
        target.mFans = null;
        target.mCollect = null;
        target.mConfirm = null;
        target.mUserInfoLayout = null;
        target.mNoteNum = null;
        target.mRecycler = null;
        target.mMessage = null;
        target.mIcon = null;
        target.mRetry = null;
        target.mBlankLayout = null;
        target.mListContainer = null;
        target.mAvatar = null;
        target.mRefresh = null;
        target.mScrollView = null;
    }
}
