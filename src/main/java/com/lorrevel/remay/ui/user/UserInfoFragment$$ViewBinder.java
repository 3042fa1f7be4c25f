/*
 * Attaches the fragment's view fields to views looked up by resource id and routes clicks on five
 * of them to the fragment's single onClick handler. bind fills the fourteen fields in order, and
 * for avatar, modify_name, modify_birthday, modify_signature and modify_address it also adds a
 * click listener. unbind nulls the same fourteen fields, so the fragment holds no views after its
 * layout is torn down.
 */
package com.lorrevel.remay.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.view.PerformanceProgressLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, and the quoted description names
   * the field and method in that error, so a layout that lacks any of these ids fails at bind time
   * rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so each listener must be attached before view is
    // reassigned on the next lookup.
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the avatar opens one
    // picker dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onClick, which picks the action from the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_time, "field 'mCheckTime'");
    target.mCheckTime = finder.castView(view, R.id.check_time, "field 'mCheckTime'");
    view = finder.findRequiredView(source, R.id.performance_progress, "field 'mPerformanceProgress'");
    target.mPerformanceProgress = finder.castView(view, R.id.performance_progress, "field 'mPerformanceProgress'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.modify_name, "field 'mModifyName' and method 'onClick'");
    target.mModifyName = finder.castView(view, R.id.modify_name, "field 'mModifyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id, "field 'mId'");
    target.mId = finder.castView(view, R.id.id, "field 'mId'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'mBirthday'");
    target.mBirthday = finder.castView(view, R.id.birthday, "field 'mBirthday'");
    view = finder.findRequiredView(source, R.id.modify_birthday, "field 'mModifyBirthday' and method 'onClick'");
    target.mModifyBirthday = finder.castView(view, R.id.modify_birthday, "field 'mModifyBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.modify_signature, "field 'mModifySignature' and method 'onClick'");
    target.mModifySignature = finder.castView(view, R.id.modify_signature, "field 'mModifySignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.modify_address, "field 'mModifyAddress' and method 'onClick'");
    target.mModifyAddress = finder.castView(view, R.id.modify_address, "field 'mModifyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_layout, "field 'mAvatarLayout'");
    target.mAvatarLayout = finder.castView(view, R.id.avatar_layout, "field 'mAvatarLayout'");
    view = finder.findRequiredView(source, R.id.recommend, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, R.id.recommend, "field 'mRecommend'");
  }

  /**
   * Clears exactly the fields bind set. A callback that runs after this sees null fields, which is
   * why the fragment's load callback checks mAvatar before touching views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mCheckTime = null;
    target.mPerformanceProgress = null;
    target.mNickName = null;
    target.mModifyName = null;
    target.mId = null;
    target.mBirthday = null;
    target.mModifyBirthday = null;
    target.mSignature = null;
    target.mModifySignature = null;
    target.mAddress = null;
    target.mModifyAddress = null;
    target.mAvatarLayout = null;
    target.mRecommend = null;
  }
}
