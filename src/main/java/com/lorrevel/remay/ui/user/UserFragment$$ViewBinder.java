/*
 * Connects the user screen's layout to the fields and click handlers of a UserFragment. bind looks
 * up each view by resource id inside source, checks and casts it to the field's type, and stores
 * it on the target. For clickable views it also attaches a listener that forwards to one of three
 * handlers on the target: setmAttention, setmOrder or onClick. unbind clears every field that bind
 * set. Both methods call the base binder first, so the list fragment's own fields are bound and
 * cleared in the same pass.
 */
package com.lorrevel.remay.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseListFragment$$ViewBinder;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field it touches is written directly from this class, so those fields in UserFragment must
 * not be private; the type parameter lets any subclass of UserFragment use the same binder.
 */
public class UserFragment$$ViewBinder<T extends com.lorrevel.remay.ui.user.UserFragment> extends BaseListFragment$$ViewBinder<T> {
    /**
     * finder decides how a view is looked up in source; here source is the inflated root view that
     * UserFragment.onCreateView passes to ButterKnife.bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first, so fields declared in BaseListFragment are filled before this class's own
        // fields, and a missing base view fails before any UserFragment field is set.
        super.bind(finder, target, source);

        // One local is reused for every lookup, so each block must cast and store its view before
        // the next findRequiredView overwrites it.
        View view;
        // findRequiredView throws if the id is not in the layout, and the quoted description names
        // the field in that error; no binding in this method is optional, so the layout must
        // contain every id used here.
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        // castView performs the cast and reports a type mismatch with the same description, so a
        // wrong view type at nick_name produces an error naming mNickName rather than a bare
        // ClassCastException.
        target.mNickName = (TextView) finder.castView(view, R.id.nick_name, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.id, "field 'mId'");
        target.mId = (TextView) finder.castView(view, R.id.id, "field 'mId'");
        view = finder.findRequiredView(source, R.id.signature, "field 'mSignature'");
        target.mSignature = (TextView) finder.castView(view, R.id.signature, "field 'mSignature'");
        // The description names both a field and a method because this one view is stored on the
        // target and also made clickable.
        view = finder.findRequiredView(source, R.id.attention_man, "field 'mAttentionMan' and method 'setmAttention'");
        target.mAttentionMan = (TextView) finder.castView(view, R.id.attention_man, "field 'mAttentionMan'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap runs
                    // the handler once instead of opening the same screen twice.
                    @Override
                    public void doClick(View clickedView) {
                        // The clicked view is passed on, and setmAttention switches on its id to
                        // choose where to go.
                        target.setmAttention(clickedView);
                    }
                });
        // attention_label follows the same pattern as the block above and also leads to
        // setmAttention.
        view = finder.findRequiredView(source, R.id.attention_label, "field 'mAttentionLabel' and method 'setmAttention'");
        target.mAttentionLabel = (TextView) finder.castView(view, R.id.attention_label, "field 'mAttentionLabel'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        // fans is wired to setmAttention like the other profile counts.
        view = finder.findRequiredView(source, R.id.fans, "field 'mFans' and method 'setmAttention'");
        target.mFans = (TextView) finder.castView(view, R.id.fans, "field 'mFans'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        // collect completes the four profile counts that all share setmAttention.
        view = finder.findRequiredView(source, R.id.collect, "field 'mCollect' and method 'setmAttention'");
        target.mCollect = (TextView) finder.castView(view, R.id.collect, "field 'mCollect'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        // confirm is the only TextView routed to onClick, which starts UserInfoActivity for a
        // result.
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
        target.mConfirm = (TextView) finder.castView(view, R.id.confirm, "field 'mConfirm'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // user_info_layout is stored as a field only and gets no listener.
        view = finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout'");
        target.mUserInfoLayout = (LinearLayout) finder.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'");
        // The four order-status frames, and see_all_order further down, all route to setmOrder,
        // which maps the clicked id to a tab position.
        view = finder.findRequiredView(source, R.id.wait_pay, "field 'mWaitPay' and method 'setmOrder'");
        target.mWaitPay = (FrameLayout) finder.castView(view, R.id.wait_pay, "field 'mWaitPay'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        // Forwarding the view, not its id, lets setmOrder read the id itself
                        // through getId.
                        target.setmOrder(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.wait_send, "field 'mWaitSend' and method 'setmOrder'");
        target.mWaitSend = (FrameLayout) finder.castView(view, R.id.wait_send, "field 'mWaitSend'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmOrder(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.wait_receiving, "field 'mWaitReceiving' and method 'setmOrder'");
        target.mWaitReceiving = (FrameLayout) finder.castView(view, R.id.wait_receiving, "field 'mWaitReceiving'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmOrder(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.is_finish, "field 'mIsFinish' and method 'setmOrder'");
        target.mIsFinish = (FrameLayout) finder.castView(view, R.id.is_finish, "field 'mIsFinish'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmOrder(clickedView);
                    }
                });
        // after_sale, car, coupon, wallect, fans_sale and points_mall each go to onClick, whose
        // switch picks the activity to start.
        view = finder.findRequiredView(source, R.id.after_sale, "field 'mAfterSale' and method 'onClick'");
        target.mAfterSale = (FrameLayout) finder.castView(view, R.id.after_sale, "field 'mAfterSale'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.car, "field 'mCar' and method 'onClick'");
        target.mCar = (FrameLayout) finder.castView(view, R.id.car, "field 'mCar'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onClick'");
        target.mCoupon = (FrameLayout) finder.castView(view, R.id.coupon, "field 'mCoupon'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.wallect, "field 'mWallect' and method 'onClick'");
        target.mWallect = (FrameLayout) finder.castView(view, R.id.wallect, "field 'mWallect'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.fans_sale, "field 'mFansSale' and method 'onClick'");
        target.mFansSale = (FrameLayout) finder.castView(view, R.id.fans_sale, "field 'mFansSale'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.points_mall, "field 'mPointsMall' and method 'onClick'");
        target.mPointsMall = (FrameLayout) finder.castView(view, R.id.points_mall, "field 'mPointsMall'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        // The common_ ids are the blank-state views that setUIState fills in, such as the
        // empty-list message and the retry button.
        view = finder.findRequiredView(source, R.id.common_message, "field 'mMessage'");
        target.mMessage = (TextView) finder.castView(view, R.id.common_message, "field 'mMessage'");
        view = finder.findRequiredView(source, R.id.common_icon, "field 'mIcon'");
        // No cast is needed because mIcon is declared as a plain View, so any view type at
        // common_icon is accepted.
        target.mIcon = view;
        view = finder.findRequiredView(source, R.id.common_retry, "field 'mRetry'");
        target.mRetry = (Button) finder.castView(view, R.id.common_retry, "field 'mRetry'");
        // The avatar routes to setmAttention together with the rest of the profile header.
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'setmAttention'");
        target.mAvatar = (CircleImageView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        // recycler and list_container hold the notes grid; setUIState resizes list_container when
        // the list is empty.
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
        target.mListContainer = (FrameLayout) finder.castView(view, R.id.list_container, "field 'mListContainer'");
        view = finder.findRequiredView(source, R.id.note_num, "field 'mNoteNum'");
        target.mNoteNum = (TextView) finder.castView(view, R.id.note_num, "field 'mNoteNum'");
        // Each caption view repeats the handler of its count view above, so tapping either the
        // number or its caption goes to the same place.
        view = finder.findRequiredView(source, R.id.attention_man_text, "field 'mAttentionManText' and method 'setmAttention'");
        target.mAttentionManText = (TextView) finder.castView(view, R.id.attention_man_text, "field 'mAttentionManText'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.attention_label_text, "field 'mAttentionLabelText' and method 'setmAttention'");
        target.mAttentionLabelText = (TextView) finder.castView(view, R.id.attention_label_text, "field 'mAttentionLabelText'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.fans_text, "field 'mFansText' and method 'setmAttention'");
        target.mFansText = (TextView) finder.castView(view, R.id.fans_text, "field 'mFansText'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.collect_text, "field 'mCollectText' and method 'setmAttention'");
        target.mCollectText = (TextView) finder.castView(view, R.id.collect_text, "field 'mCollectText'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmAttention(clickedView);
                    }
                });
        // The badge views from here on get no listener; loadOrderNum and loadCartNum only set
        // their text and visibility.
        view = finder.findRequiredView(source, R.id.pay_num, "field 'mPayNum'");
        target.mPayNum = (TextView) finder.castView(view, R.id.pay_num, "field 'mPayNum'");
        view = finder.findRequiredView(source, R.id.send_num, "field 'mSendNum'");
        target.mSendNum = (TextView) finder.castView(view, R.id.send_num, "field 'mSendNum'");
        view = finder.findRequiredView(source, R.id.receive_num, "field 'mReceiveNum'");
        target.mReceiveNum = (TextView) finder.castView(view, R.id.receive_num, "field 'mReceiveNum'");
        view = finder.findRequiredView(source, R.id.finish_num, "field 'mFinishNum'");
        target.mFinishNum = (TextView) finder.castView(view, R.id.finish_num, "field 'mFinishNum'");
        view = finder.findRequiredView(source, R.id.car_num, "field 'mCarNum'");
        target.mCarNum = (TextView) finder.castView(view, R.id.car_num, "field 'mCarNum'");
        // see_all_order joins the order handler and maps to position 0 there.
        view = finder.findRequiredView(source, R.id.see_all_order, "field 'mSeeAllOrder' and method 'setmOrder'");
        target.mSeeAllOrder = (TextView) finder.castView(view, R.id.see_all_order, "field 'mSeeAllOrder'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.setmOrder(clickedView);
                    }
                });
        // The cast requires the refresh id to be declared as the app's RecycleRefreshLayout in the
        // layout.
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = (RecycleRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
        // The ScrollView is bound so initView can allow pull-to-refresh only while the page is
        // scrolled to the top.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.after_num, "field 'mAfterNum'");
        target.mAfterNum = (TextView) finder.castView(view, R.id.after_num, "field 'mAfterNum'");
    }

    /**
     * Called through ButterKnife.unbind from UserFragment.onDestroyView, after the fragment's view
     * has been torn down.
     */
    @Override public void unbind(T target) {
        // The base binder clears its fields first; nothing below reads those fields, so the order
        // is not load-bearing here.
        super.unbind(target);

        // Every field set in bind is cleared here; a field added to bind must also be nulled here,
        // or the fragment keeps a reference to a destroyed view until its next bind.
        target.mNickName = null;
        target.mId = null;
        target.mSignature = null;
        target.mAttentionMan = null;
        target.mAttentionLabel = null;
        target.mFans = null;
        target.mCollect = null;
        target.mConfirm = null;
        target.mUserInfoLayout = null;
        target.mWaitPay = null;
        target.mWaitSend = null;
        target.mWaitReceiving = null;
        target.mIsFinish = null;
        target.mAfterSale = null;
        target.mCar = null;
        target.mCoupon = null;
        target.mWallect = null;
        target.mFansSale = null;
        target.mPointsMall = null;
        target.mMessage = null;
        // The null checks on mAvatar, mRefresh, mPayNum and mCarNum in the fragment's network
        // callbacks rely on these assignments to detect a reply that arrives after the view is
        // gone.
        target.mIcon = null;
        target.mRetry = null;
        target.mAvatar = null;
        target.mRecycler = null;
        target.mListContainer = null;
        target.mNoteNum = null;
        target.mAttentionManText = null;
        target.mAttentionLabelText = null;
        target.mFansText = null;
        target.mCollectText = null;
        target.mPayNum = null;
        target.mSendNum = null;
        target.mReceiveNum = null;
        target.mFinishNum = null;
        target.mCarNum = null;
        target.mSeeAllOrder = null;
        target.mRefresh = null;
        target.mScrollView = null;
        target.mAfterNum = null;
    }
}
