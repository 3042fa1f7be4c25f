/*
 * Shows the signed-in user's profile page: header details, order and cart badges, and a two-column
 * grid of the user's own notes. initView registers a broadcast receiver, sets up the grid and
 * pull-to-refresh, and calls loadData. Requests then run as a chain: the notes list first, then
 * the profile through loadUserInfoData, then the order and cart counts, each started from the
 * previous callback. Screens opened with request codes 5, 6, 8 and 20 trigger partial reloads
 * through onActivityResult, and the receiver's two callbacks trigger others. Every network
 * callback checks one bound view for null first, because onDestroyView unbinds all views and a
 * reply can arrive after that.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.constant.API;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.request.UserInfoRequest;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.net.model.response.OrderNumResponse;
import com.lorrevel.remay.net.model.response.UserInfoResponse;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.ui.home.AttentionAdapter;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements both receiver listener interfaces so the NoticeReceiver created in initView can call
 * back into this fragment for profile and cart refreshes.
 */
public class UserFragment extends BaseListFragment implements NoticeReceiver.OnUserInfoStatusListener, NoticeReceiver.OnCartNumStatusListener {
    /**
     * Kept across view recreation: onCreateView inflates only on the first call and rebinds the
     * same root afterwards.
     */
    private View mRootView;
    /**
     * The fields below are filled by the binder class and set back to null on unbind, so each may
     * be null outside the bound period.
     */
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.id)
    TextView mId;
    @Bind(R.id.signature)
    TextView mSignature;
    @Bind(R.id.attention_man)
    TextView mAttentionMan;
    @Bind(R.id.attention_label)
    TextView mAttentionLabel;
    @Bind(R.id.fans)
    TextView mFans;
    @Bind(R.id.collect)
    TextView mCollect;
    @Bind(R.id.confirm)
    TextView mConfirm;
    @Bind(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;
    @Bind(R.id.wait_pay)
    FrameLayout mWaitPay;
    @Bind(R.id.wait_send)
    FrameLayout mWaitSend;
    @Bind(R.id.wait_receiving)
    FrameLayout mWaitReceiving;
    @Bind(R.id.is_finish)
    FrameLayout mIsFinish;
    @Bind(R.id.after_sale)
    FrameLayout mAfterSale;
    @Bind(R.id.car)
    FrameLayout mCar;
    @Bind(R.id.coupon)
    FrameLayout mCoupon;
    @Bind(R.id.wallect)
    FrameLayout mWallect;
    @Bind(R.id.fans_sale)
    FrameLayout mFansSale;
    @Bind(R.id.points_mall)
    FrameLayout mPointsMall;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mIcon;
    @Bind(R.id.common_retry)
    Button mRetry;
    @Bind(R.id.avatar)
    CircleImageView mAvatar;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.note_num)
    TextView mNoteNum;
    @Bind(R.id.attention_man_text)
    TextView mAttentionManText;
    @Bind(R.id.attention_label_text)
    TextView mAttentionLabelText;
    @Bind(R.id.fans_text)
    TextView mFansText;
    @Bind(R.id.collect_text)
    TextView mCollectText;
    @Bind(R.id.pay_num)
    TextView mPayNum;
    @Bind(R.id.send_num)
    TextView mSendNum;
    @Bind(R.id.receive_num)
    TextView mReceiveNum;
    @Bind(R.id.finish_num)
    TextView mFinishNum;
    @Bind(R.id.car_num)
    TextView mCarNum;
    @Bind(R.id.see_all_order)
    TextView mSeeAllOrder;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.after_num)
    TextView mAfterNum;
    /**
     * Created empty in initView; handleData fills it and onItemClick reads from it by position.
     */
    private AttentionAdapter adapter;
    /**
     * Null until initView runs; onDestroyView unregisters it.
     */
    private NoticeReceiver receiver;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;


    /**
     * Puts the title in the argument bundle, which survives fragment recreation; this class does
     * not read it back.
     */
    public static UserFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString("title", title);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout attributes on the layout's root are not applied; the check
        // makes later calls reuse the first inflated tree.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user, null);
        }
        // Binding again on every call is needed because onDestroyView unbinds, so a reused
        // mRootView must have its fields set again.
        ButterKnife.bind(this, mRootView);
        // Three guide images are handed to the base class, which decides how they are shown.
        setGuideResId(new Integer[]{R.mipmap.bg_guide_info, R.mipmap.bg_guide_fans, R.mipmap.bg_guide_point});
        return mRootView;
    }


    @Override
    public void initView() {
        // A new receiver is made on each initView and is paired with the single unregister in
        // onDestroyView.
        receiver = new NoticeReceiver();
        receiver.setOnUserInfoStatusListener(this);
        receiver.setOnCartNumStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_userinfo_refresh");
        filter.addAction("action_cart_num_refresh");
        /**
         * 设置优先级
         */
        filter.setPriority(1000);
        // Registration needs a host activity; without one the receiver is created but not
        // registered.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }
        // Two columns; the SpacesItemDecoration(10) added below puts the gap between cells.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        // The fragment handles item clicks in onItemClick, and it is also the refresh listener
        // through a handler it inherits.
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Refresh is allowed only while the scroll view is at its top, so a downward drag
                // mid-page scrolls the content instead; for example, scrollY 0 enables refresh and
                // scrollY 240 disables it.
                if (v.getScrollY() == 0) {
                    mRefresh.setEnabled(true);
                } else {
                    mRefresh.setEnabled(false);
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        // LOADING hides the blank layout and shows the adapter's loading footer before the first
        // reply arrives.
        setUIState(LOADING);
        loadData();
    }

    /**
     * Fetches the profile and copies each value that passes the isNullOrEmpty check into the
     * header or into preferences; only on success does it go on to the order and cart counts.
     */
    private void loadUserInfoData() {
        UserNetManager.Instance.userZone(new UserInfoRequest(), new CallBack<UserInfoResponse>(getActivity()) {
            @Override
            protected void onSuccess(UserInfoResponse result) {
                // mAvatar becomes null when onDestroyView unbinds, so a reply that arrives after
                // the view is gone is dropped here.
                if (mAvatar == null) {
                    return;
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.wechat_avatar)) {
                    PicUtils.loadEQAvatar(getActivity(), result.user_info.wechat_avatar, mAvatar);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.role_name)) {
                    mNickName.setText(result.user_info.role_name);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.member_sn)) {
                    mId.setText(result.user_info.member_sn);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.personal_introduction)) {
                    mSignature.setText(result.user_info.personal_introduction);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.follow_num)) {
                    // String.valueOf is required because setText with an int would be read as a
                    // string resource id.
                    mAttentionMan.setText(String.valueOf(result.user_info.follow_num));
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.label_num)) {
                    mAttentionLabel.setText(String.valueOf(result.user_info.label_num));
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.fans_num)) {
                    mFans.setText(String.valueOf(result.user_info.fans_num));
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.collect_num)) {
                    mCollect.setText(String.valueOf(result.user_info.collect_num));
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.note_num)) {
                    // The count gets a fixed prefix; for example, note_num 12 shows as "笔记·12".
                    mNoteNum.setText("笔记·" + result.user_info.note_num);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.member_id)) {
                    // The stored member id is what loadData sends as aim_id on its next call.
                    int member_id = result.user_info.member_id;
                    PrefHelper.setMemberId(getActivity(), member_id);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.total_commission)) {
                    // The three commission amounts are only written to preferences here; this
                    // screen does not display them.
                    float total_commission = result.user_info.total_commission;
                    PrefHelper.setBackTotal(getActivity(), total_commission);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.use_commission)) {
                    float use_commission = result.user_info.use_commission;
                    PrefHelper.setBackUnuse(getActivity(), use_commission);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.wait_commission)) {
                    float wait_commission = result.user_info.wait_commission;
                    PrefHelper.setBackWait(getActivity(), wait_commission);
                }

                // Both badge requests start here, one after the other, and neither callback
                // depends on the other.
                loadOrderNum();
                loadCartNum();

            }

            // On failure nothing is updated, and the badge requests are not made.
            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Loads the first page of the user's notes. On success it fills the header from stored
     * preferences, shows the list, and then chains into loadUserInfoData. On failure it turns off
     * the loading footer and the refresh spinner, and still requests the profile.
     */
    @Override
    public void loadData() {
        // aim_id is the member id that an earlier loadUserInfoData stored in preferences.
        NoteListRequest request = new NoteListRequest(4);
        request.aim_id = PrefHelper.getMemberId(getActivity());
        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
                // mRefresh is nulled on unbind, so this drops a reply that arrives after the view
                // is destroyed.
                if (mRefresh == null) {
                    return;
                }
                if (PrefHelper.getNickname(getActivity()) != null) {
                    // The cast assumes the host is MainActivity; under any other host this line
                    // throws ClassCastException.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.mTitleView.setText(PrefHelper.getNickname(getActivity()));
                }
                if (PrefHelper.getSignature(getActivity()) != null) {
                    mSignature.setText(PrefHelper.getSignature(getActivity()));
                }
                // The avatar is first loaded from the stored URL; loadUserInfoData may soon
                // replace it with the server's wechat_avatar.
                PicUtils.loadEQAvatar(getActivity(), PrefHelper.getAvatar(getActivity()), mAvatar);
                handleData(result);
                // The profile, and after it the badges, are requested only once the notes reply
                // has been handled.
                loadUserInfoData();
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh == null) {
                    return;
                }
                // The failure path keeps whatever list is already showing and only ends the
                // loading footer and the spinner.
                mRefresh.setRefreshing(false);
                setUIState(COMPLETE);
                loadUserInfoData();
            }
        });
    }

    /**
     * A null or empty list shows the empty state and clears the adapter.
     */
    private void handleData(NoteListResponse result) {
        List<NoteModel> data = result.list;
        if (data == null || data.isEmpty()) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            // replaceItems swaps out all current items, so a reload replaces the list rather than
            // appending to it.
            adapter.replaceItems(data);
        }
    }

    /**
     * Switches the blank layout and the adapter's loading footer for the given state code.
     */
    public void setUIState(int resultState) {
        // NULL, ERROR, NORMAL, LOADING and COMPLETE come from the base class; any other value
        // changes nothing here but still stops the spinner below.
        switch (resultState) {
            case NULL:
                // mBlankLayout belongs to the base class and may be null, hence the checks;
                // mListContainer is used without one.
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                    // Sizes the list area to the screen width and nine twelfths of it in height,
                    // using integer division; for example, an sWidth of 1080 gives 1080 by 810.
                    mListContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 12));
                }
                adapter.setLoadingState(0);
                mMessage.setText("你还没有笔记噢");
                mRetry.setVisibility(View.GONE);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                // Only LOADING sets footer state 1; every other case that touches the footer sets
                // it to 0.
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
        }
        // Runs for every state, so even LOADING stops a running pull-to-refresh spinner.
        mRefresh.setRefreshing(false);
    }

    /**
     * Updates the order status badges.
     */
    private void loadOrderNum() {
        // Each count controls its own badge: 0 hides it, 1 to 99 shows the number, and anything
        // above 99 shows "99+"; for example, 7 shows "7" and 150 shows "99+".
        OrderNetManager.Instance.orderNum(new BaseRequest(), new CallBack<OrderNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(OrderNumResponse result) {
                // Checking only mPayNum is enough, because unbind clears all the badge views
                // together.
                if (mPayNum == null) {
                    return;
                }
                if (result.wait_pay_num != 0) {
                    mPayNum.setVisibility(View.VISIBLE);
                    if (result.wait_pay_num > 99) {
                        mPayNum.setText("99+");
                    } else {
                        mPayNum.setText(String.valueOf(result.wait_pay_num));
                    }

                } else {
                    mPayNum.setVisibility(View.GONE);

                }
                if (result.wait_deliver_num != 0) {
                    mSendNum.setVisibility(View.VISIBLE);
                    if (result.wait_deliver_num > 99) {
                        mSendNum.setText("99+");
                    } else {
                        mSendNum.setText(String.valueOf(result.wait_deliver_num));
                    }
                } else {
                    mSendNum.setVisibility(View.GONE);
                }
                if (result.wait_receipt_num != 0) {
                    mReceiveNum.setVisibility(View.VISIBLE);
                    if (result.wait_receipt_num > 99) {
                        mReceiveNum.setText("99+");
                    } else {
                        mReceiveNum.setText(String.valueOf(result.wait_receipt_num));
                    }
                } else {
                    mReceiveNum.setVisibility(View.GONE);
                }
                if (result.completed_num != 0) {
                    mFinishNum.setVisibility(View.VISIBLE);
                    if (result.completed_num > 99) {
                        mFinishNum.setText("99+");
                    } else {
                        mFinishNum.setText(String.valueOf(result.completed_num));
                    }
                } else {
                    mFinishNum.setVisibility(View.GONE);
                }
                if (result.after_market_num != 0) {
                    mAfterNum.setVisibility(View.VISIBLE);
                    if (result.after_market_num > 99) {
                        mAfterNum.setText("99+");
                    } else {
                        mAfterNum.setText(String.valueOf(result.after_market_num));
                    }
                } else {
                    mAfterNum.setVisibility(View.GONE);
                }
            }

            // On failure the badges keep their last values.
            @Override
            protected void onFailure(int code) {

            }
        });
    }


    /**
     * Updates the cart badge.
     */
    private void loadCartNum() {
        // Uses the same rule as the order badges: 0 hides the badge and any value above 99 shows
        // "99+".
        OrderNetManager.Instance.cartNum(new BaseRequest(), new CallBack<CartNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(CartNumResponse result) {
                if (mCarNum == null) {
                    return;
                }
                if (result.num != 0) {
                    mCarNum.setVisibility(View.VISIBLE);
                    if (result.num > 99) {
                        mCarNum.setText("99+");
                    } else {
                        mCarNum.setText(String.valueOf(result.num));
                    }
                } else {
                    mCarNum.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, and the cast relies on that data holding
        // NoteModel items.
        NoteModel model = (NoteModel) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        intent.putExtra("note_id", model.note_id);
        // Request code 20 with RESULT_OK makes onActivityResult reload the notes.
        startActivityForResult(intent, 20);
    }


    /**
     * These ids must match the binder's onClick wiring; an id listed here but not wired there
     * would not reach this switch.
     */
    @OnClick({R.id.confirm, R.id.coupon, R.id.after_sale, R.id.car, R.id.wallect, R.id.fans_sale, R.id.points_mall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // With request code 8 and RESULT_OK, onActivityResult refreshes the title and
                // avatar from preferences.
                startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), 8);
                break;
            case R.id.coupon:
                startActivity(new Intent(getActivity(), CouponListActivity.class));
                break;
            case R.id.after_sale:
                startActivity(new Intent(getContext(), AfterSaleActivity.class));
                break;
            case R.id.car:
                // With request code 5 and RESULT_OK, onActivityResult refreshes the cart badge.
                startActivityForResult(new Intent(getActivity(), CartActivity.class), 5);
                break;
            case R.id.wallect:
                startActivity(new Intent(getActivity(), WallectActivity.class));
                break;
            case R.id.fans_sale:
                startActivity(new Intent(getActivity(), FansOrderActivity.class));
                break;
            case R.id.points_mall:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The points-mall page gets the stored login token as a query parameter in its
                // URL.
                String urls = API.HOST + "index.php/point/index?token=" + PrefHelper.getToken(getActivity());
                intent.putExtra("urls", urls);
                intent.putExtra("isUrl", true);
                intent.putExtra("top_title", "积分商城");
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.see_all_order, R.id.wait_pay, R.id.wait_send, R.id.wait_receiving, R.id.is_finish})
    public void setmOrder(View view) {
        // Every branch opens the same order screen; the position extra picks which list it starts
        // on, from 0 for all orders to 4 for finished ones, and an unlisted id leaves the extra
        // unset.
        Intent intent = new Intent(getActivity(), OrderManageActivity.class);
        switch (view.getId()) {
            case R.id.see_all_order:
                intent.putExtra("position", 0);
                break;
            case R.id.wait_pay:
                intent.putExtra("position", 1);
                break;
            case R.id.wait_send:
                intent.putExtra("position", 2);
                break;
            case R.id.wait_receiving:
                intent.putExtra("position", 3);
                break;
            case R.id.is_finish:
                intent.putExtra("position", 4);
                break;
        }
        // With request code 6 and RESULT_OK, onActivityResult reloads the order badges.
        startActivityForResult(intent, 6);
    }

    @OnClick({R.id.collect, R.id.collect_text, R.id.attention_man, R.id.attention_man_text,
            R.id.attention_label, R.id.attention_label_text, R.id.fans, R.id.fans_text, R.id.avatar})
    public void setmAttention(View view) {
        // Each count view shares a case with its caption view, so both open the same screen.
        switch (view.getId()) {
            case R.id.collect:
            case R.id.collect_text:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.attention_man:
            case R.id.attention_man_text:
                // AttentionManActivity is opened both here and in the fans case; only the title
                // and the type extra (0 here, 1 there) differ.
                Intent attentionManIntent = new Intent(getActivity(), AttentionManActivity.class);
                attentionManIntent.putExtra("title", "我的关注");
                attentionManIntent.putExtra("type", 0);
                startActivity(attentionManIntent);
                break;
            case R.id.attention_label:
            case R.id.attention_label_text:
                startActivity(new Intent(getActivity(), AttentionLabelActivity.class));
                break;
            case R.id.fans:
            case R.id.fans_text:
                Intent fansIntent = new Intent(getActivity(), AttentionManActivity.class);
                fansIntent.putExtra("title", "我的说苗");
                fansIntent.putExtra("type", 1);
                startActivity(fansIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one refresh, and results other than RESULT_OK are ignored.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            loadCartNum();
        }
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            loadOrderNum();
        }
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Unlike loadData, this updates the title and avatar from preferences without any
            // network request.
            if (PrefHelper.getNickname(getActivity()) != null) {
                MainActivity activity = (MainActivity) getActivity();
                activity.mTitleView.setText(PrefHelper.getNickname(getActivity()));
            }
            PicUtils.loadEQAvatar(getActivity(), PrefHelper.getAvatar(getActivity()), mAvatar);
        }
    }

    @Override
    public void onUserInfoStatus() {
        // Runs the full chain: notes first, then the profile, then the order and cart counts.
        loadData();
    }

    @Override
    public void onCartNumStatus() {
        // When the profile request succeeds, loadUserInfoData also requests the cart count, so the
        // count can be fetched twice from here.
        loadUserInfoData();
        loadCartNum();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before unbinding; ButterKnife.unbind then nulls every bound
        // view, which the null checks in the network callbacks depend on.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        ButterKnife.unbind(this);
    }
}
