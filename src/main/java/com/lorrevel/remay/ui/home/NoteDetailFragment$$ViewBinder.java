/*
 * Wires NoteDetailFragment's layout to its fields and click handlers with ButterKnife. bind looks
 * up each listed view by id in the given source, casts it to the field's type and stores it on the
 * target. For clickable views it also installs a listener that forwards to the fragment's handler.
 * The parent binder runs first in both bind and unbind, so the base list fragment's fields are
 * set, and cleared, before this fragment's. unbind sets each field back to null, which is why
 * several of the fragment's network callbacks test a field for null before touching views.
 */
package com.lorrevel.remay.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;

/**
 * The type parameter lets the same binder serve NoteDetailFragment or a subclass. Each field and
 * handler is reached directly on target, so none of them can be private.
 */
public class NoteDetailFragment$$ViewBinder<T extends com.lorrevel.remay.ui.home.NoteDetailFragment>
extends com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder<T> {
  /**
   * finder abstracts where views are searched, and source is the object searched; for this
   * fragment source is the inflated root view, because NoteDetailFragment.onCreateView passes
   * rootView. Every lookup uses findRequiredView, so a layout without any one of these ids stops
   * binding with an exception whose message includes the description string, and the fields after
   * it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the base list fragment's views first, so the layout inflated for this fragment must
    // also contain every id the parent binder requires.
    super.bind(finder, target, source);

    View view;
    // The single local view is reused for each id. It holds the raw View so a click listener can
    // be set on it, while castView stores the typed reference. A view of the wrong class fails at
    // castView with the field description in the message.
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'setmAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    // DebouncingOnClickListener drops a second click that arrives before its reset runs on the
    // main thread, so a fast double tap calls the handler once. Here it calls setmAvatar, which
    // ignores taps on the viewer's own avatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmAvatar();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    // The attention view both fills mAttention and forwards clicks to setmAttention, which flips
    // the follow state before its request goes out.
    view = (View) finder.findRequiredView(source, R.id.attention, "field 'mAttention' and method 'setmAttention'");
    target.mAttention = finder.castView(view, R.id.attention, "field 'mAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmAttention();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.describe, "field 'mDescribe'");
    target.mDescribe = finder.castView(view, R.id.describe, "field 'mDescribe'");
    // Taps on the praise count go to setmAttentionNum, the handler that toggles praise and adjusts
    // the number shown.
    view = (View) finder.findRequiredView(source, R.id.attention_num, "field 'mAttentionNum' and method 'setmAttentionNum'");
    target.mAttentionNum = finder.castView(view, R.id.attention_num, "field 'mAttentionNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmAttentionNum();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.commment_layout, "field 'mCommmentLayout'");
    target.mCommmentLayout = finder.castView(view, R.id.commment_layout, "field 'mCommmentLayout'");
    view = (View) finder.findRequiredView(source, R.id.avatar_comment, "field 'mAvatarComment'");
    target.mAvatarComment = finder.castView(view, R.id.avatar_comment, "field 'mAvatarComment'");
    // all_comment, comment, relate_goods and write_comment_layout all forward to the same
    // onClick(View). They pass the clicked view so the fragment can branch on its id, so changing
    // one of these ids in the layout means updating that switch too.
    view = (View) finder.findRequiredView(source, R.id.all_comment, "field 'mAllComment' and method 'onClick'");
    target.mAllComment = finder.castView(view, R.id.all_comment, "field 'mAllComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The four product slots (image, name, current price and prime price, numbered 1 to 4) have no
    // click handler of their own. The clickable areas for these slots are revert_layout1 to
    // revert_layout4, bound below.
    view = (View) finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = (View) finder.findRequiredView(source, R.id.name1, "field 'mName1'");
    target.mName1 = finder.castView(view, R.id.name1, "field 'mName1'");
    view = (View) finder.findRequiredView(source, R.id.current_price1, "field 'mCurrentPrice1'");
    target.mCurrentPrice1 = finder.castView(view, R.id.current_price1, "field 'mCurrentPrice1'");
    view = (View) finder.findRequiredView(source, R.id.prime_price1, "field 'mPrimePrice1'");
    target.mPrimePrice1 = finder.castView(view, R.id.prime_price1, "field 'mPrimePrice1'");
    view = (View) finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = (View) finder.findRequiredView(source, R.id.name2, "field 'mName2'");
    target.mName2 = finder.castView(view, R.id.name2, "field 'mName2'");
    view = (View) finder.findRequiredView(source, R.id.current_price2, "field 'mCurrentPrice2'");
    target.mCurrentPrice2 = finder.castView(view, R.id.current_price2, "field 'mCurrentPrice2'");
    view = (View) finder.findRequiredView(source, R.id.prime_price2, "field 'mPrimePrice2'");
    target.mPrimePrice2 = finder.castView(view, R.id.prime_price2, "field 'mPrimePrice2'");
    view = (View) finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = (View) finder.findRequiredView(source, R.id.name3, "field 'mName3'");
    target.mName3 = finder.castView(view, R.id.name3, "field 'mName3'");
    view = (View) finder.findRequiredView(source, R.id.current_price3, "field 'mCurrentPrice3'");
    target.mCurrentPrice3 = finder.castView(view, R.id.current_price3, "field 'mCurrentPrice3'");
    view = (View) finder.findRequiredView(source, R.id.prime_price3, "field 'mPrimePrice3'");
    target.mPrimePrice3 = finder.castView(view, R.id.prime_price3, "field 'mPrimePrice3'");
    // mLine and mIcon are declared as plain View, so the found view is assigned directly without
    // castView.
    target.mLine = (View) finder.findRequiredView(source, R.id.line, "field 'mLine'");
    view = (View) finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = (View) finder.findRequiredView(source, R.id.name4, "field 'mName4'");
    target.mName4 = finder.castView(view, R.id.name4, "field 'mName4'");
    view = (View) finder.findRequiredView(source, R.id.current_price4, "field 'mCurrentPrice4'");
    target.mCurrentPrice4 = finder.castView(view, R.id.current_price4, "field 'mCurrentPrice4'");
    view = (View) finder.findRequiredView(source, R.id.prime_price4, "field 'mPrimePrice4'");
    target.mPrimePrice4 = finder.castView(view, R.id.prime_price4, "field 'mPrimePrice4'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    // common_message, common_icon, common_retry and common_blank_layout form the placeholder that
    // setUIState shows or hides.
    view = (View) finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.common_message, "field 'mMessage'");
    target.mIcon = (View) finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
    view = (View) finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.common_retry, "field 'mRetry'");
    view = (View) finder.findRequiredView(source, R.id.common_blank_layout, "field 'mBlankLayout'");
    target.mBlankLayout = finder.castView(view, R.id.common_blank_layout, "field 'mBlankLayout'");
    view = (View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.list_container, "field 'mListContainer'");
    // Collect taps go to setmCollect, which toggles the saved flag before sending the request.
    view = (View) finder.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'setmCollect'");
    target.mCollect = finder.castView(view, R.id.collect, "field 'mCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmCollect();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comment, "field 'mComment' and method 'onClick'");
    target.mComment = finder.castView(view, R.id.comment, "field 'mComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.relate_goods, "field 'mRelateGoods' and method 'onClick'");
    target.mRelateGoods = finder.castView(view, R.id.relate_goods, "field 'mRelateGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.write_comment, "field 'mWriteComment'");
    target.mWriteComment = finder.castView(view, R.id.write_comment, "field 'mWriteComment'");
    view = (View) finder.findRequiredView(source, R.id.comment_recycler, "field 'mCommentRecycler'");
    target.mCommentRecycler = finder.castView(view, R.id.comment_recycler, "field 'mCommentRecycler'");
    // Each of the four revert layouts forwards its own view to setmRelateGoods, which maps the
    // view id to goods_id1 through goods_id4. The slot number in each id must match that mapping.
    view = (View) finder.findRequiredView(source, R.id.revert_layout1, "field 'mRevertLayout1' and method 'setmRelateGoods'");
    target.mRevertLayout1 = finder.castView(view, R.id.revert_layout1, "field 'mRevertLayout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmRelateGoods(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.revert_layout2, "field 'mRevertLayout2' and method 'setmRelateGoods'");
    target.mRevertLayout2 = finder.castView(view, R.id.revert_layout2, "field 'mRevertLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmRelateGoods(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.revert_layout3, "field 'mRevertLayout3' and method 'setmRelateGoods'");
    target.mRevertLayout3 = finder.castView(view, R.id.revert_layout3, "field 'mRevertLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmRelateGoods(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.revert_layout4, "field 'mRevertLayout4' and method 'setmRelateGoods'");
    target.mRevertLayout4 = finder.castView(view, R.id.revert_layout4, "field 'mRevertLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmRelateGoods(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.relate_layout, "field 'mRelateLayout'");
    target.mRelateLayout = finder.castView(view, R.id.relate_layout, "field 'mRelateLayout'");
    // write_comment_layout shares onClick with comment; both open the comment screen for a result.
    view = (View) finder.findRequiredView(source, R.id.write_comment_layout, "field 'mWriteCommentLayout' and method 'onClick'");
    target.mWriteCommentLayout = finder.castView(view, R.id.write_comment_layout, "field 'mWriteCommentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_remark, "field 'mCheckRemark'");
    target.mCheckRemark = finder.castView(view, R.id.check_remark, "field 'mCheckRemark'");
    // The reward button calls setmBtnReward, which acts only when the note belongs to someone
    // else.
    view = (View) finder.findRequiredView(source, R.id.btn_reward, "field 'mBtnReward' and method 'setmBtnReward'");
    target.mBtnReward = finder.castView(view, R.id.btn_reward, "field 'mBtnReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.setmBtnReward();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.reward_num, "field 'mRewardNum'");
    target.mRewardNum = finder.castView(view, R.id.reward_num, "field 'mRewardNum'");
  }

  /**
   * Releases every view reference bound above, so the fragment does not keep views after its view
   * is destroyed. NoteDetailFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, mirroring the order used in bind.
    super.unbind(target);

    // From here on, reads of fields such as mViewPager or mBlankLayout return null. That is the
    // condition the fragment's late network callbacks check before updating the screen.
    target.mAvatar = null;
    target.mNickName = null;
    target.mAttention = null;
    target.mViewPager = null;
    target.mDescribe = null;
    target.mAttentionNum = null;
    target.mCommmentLayout = null;
    target.mAvatarComment = null;
    target.mAllComment = null;
    target.mImage1 = null;
    target.mName1 = null;
    target.mCurrentPrice1 = null;
    target.mPrimePrice1 = null;
    target.mImage2 = null;
    target.mName2 = null;
    target.mCurrentPrice2 = null;
    target.mPrimePrice2 = null;
    target.mImage3 = null;
    target.mName3 = null;
    target.mCurrentPrice3 = null;
    target.mPrimePrice3 = null;
    target.mLine = null;
    target.mImage4 = null;
    target.mName4 = null;
    target.mCurrentPrice4 = null;
    target.mPrimePrice4 = null;
    target.mRecycler = null;
    target.mMessage = null;
    target.mIcon = null;
    target.mRetry = null;
    target.mBlankLayout = null;
    target.mListContainer = null;
    target.mCollect = null;
    target.mComment = null;
    target.mRelateGoods = null;
    target.mWriteComment = null;
    target.mCommentRecycler = null;
    target.mRevertLayout1 = null;
    target.mRevertLayout2 = null;
    target.mRevertLayout3 = null;
    target.mRevertLayout4 = null;
    target.mIndicator = null;
    target.mTitle = null;
    target.mRelateLayout = null;
    target.mWriteCommentLayout = null;
    target.mCheckRemark = null;
    target.mBtnReward = null;
    target.mRewardNum = null;
  }
}
