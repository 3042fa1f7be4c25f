/*
 * Shows another member's profile header, their notes in a two-column grid, and a button to follow
 * or unfollow them. initView needs the views already bound by onCreateView. It reads the member id
 * from the host activity's intent and starts two independent requests. userZone fills the header
 * and sets the follow state, and noteList feeds handleData, which picks a UI state through
 * setUIState. The confirm button changes is_attention and its label before the follow request is
 * sent, and a failed request restores them. Every callback returns early once the bound views have
 * been cleared.
 */
package com.lorrevel.remay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.FollowRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.request.UserInfoRequest;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.net.model.response.UserInfoResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SeeUserInfoFragment extends BaseListFragment {
    /**
     * Member id taken from the profile response; it stays 0 until that response arrives.
     */
    private int memberId;
    /**
     * Member id read from the launching intent; it is used for both requests.
     */
    private int member_id;
    @Bind(R.id.nick_name)            TextView mNickName;
    @Bind(R.id.id)                   TextView mId;
    @Bind(R.id.signature)            TextView mSignature;
    @Bind(R.id.attention_man)        TextView mAttentionMan;
    @Bind(R.id.attention_label)      TextView mAttentionLabel;
    @Bind(R.id.fans)                 TextView mFans;
    @Bind(R.id.collect)              TextView mCollect;
    @Bind(R.id.confirm)              TextView mConfirm;
    @Bind(R.id.user_info_layout)     LinearLayout mUserInfoLayout;
    @Bind(R.id.note_num)             TextView mNoteNum;
    @Bind(R.id.recycler)             RecyclerView mRecycler;
    @Bind(R.id.common_message)       TextView mMessage;
    @Bind(R.id.common_icon)          View mIcon;
    @Bind(R.id.common_retry)         Button mRetry;
    @Bind(R.id.common_blank_layout)  RelativeLayout mBlankLayout;
    @Bind(R.id.list_container)       FrameLayout mListContainer;
    @Bind(R.id.avatar)               CircleImageView mAvatar;
    @Bind(R.id.refresh)              RecycleRefreshLayout mRefresh;
    @Bind(R.id.scrollView)           ScrollView mScrollView;
    private AttentionAdapter adapter;
    /**
     * True while the shown member is followed; it drives the button label and which action the
     * next click sends.
     */
    private boolean is_attention = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_see_user_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        // getIntExtra gives 0 when the host intent has no "member_id" extra.
        member_id = getActivity().getIntent().getIntExtra("member_id",0);
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new AttentionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        // The fragment itself handles item clicks, which reach onItemClick with the tapped
        // position.
        adapter.setOnItemClickListener(this);
        mConfirm.setText("关注");
        mRefresh.setOnRefreshListener(this);
        // pull-to-refresh is only allowed while the scroll view is at the top
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(v.getScrollY() == 0){
                    mRefresh.setEnabled(true);
                }else{
                    mRefresh.setEnabled(false);
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        loadUserInfoData();
        loadData();
    }

    private void loadUserInfoData() {
        UserInfoRequest request = new UserInfoRequest();
        request.member_id = member_id;
        UserNetManager.Instance.userZone(request, new CallBack<UserInfoResponse>(getActivity()) {
            @Override
            protected void onSuccess(UserInfoResponse result) {
                // A null field means ButterKnife.unbind already ran in onDestroyView, so the
                // response arrives after the view is gone and is dropped.
                if (mConfirm == null) {
                    return;
                }
                // Each field is written only when the response value is present, so missing values
                // keep the text from the layout.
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
                    // Concatenating with an empty string passes setText a CharSequence, so a
                    // numeric count is not taken as a string resource id.
                    mAttentionMan.setText(result.user_info.follow_num + "");
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.label_num)) {
                    mAttentionLabel.setText(result.user_info.label_num + "");
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.fans_num)) {
                    mFans.setText(result.user_info.fans_num + "");
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.collect_num)) {
                    mCollect.setText(result.user_info.collect_num + "");
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.note_num)) {
                    // Prefixes the count with the notes label, so a count of 12 shows as "笔记·12".
                    mNoteNum.setText("笔记·" + result.user_info.note_num);
                }
                // Until this callback runs, memberId is still 0, so a follow click before then
                // uses member_id from the intent.
                memberId = result.user_info.member_id;
                // Only 0 means not followed; any other value shows the followed label.
                if (result.user_info.is_follow == 0){
                    is_attention = false;
                    mConfirm.setText("关注");
                }
                else {
                    is_attention = true;
                    mConfirm.setText("已关注");
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void loadData() {
        NoteListRequest request = new NoteListRequest(4);
        // The note list is filtered by the viewed member's id from the intent.
        request.aim_id = member_id;
        ShareNetManager.Instance.noteList(request, new CallBack<NoteListResponse>(getActivity()) {
            @Override
            protected void onSuccess(NoteListResponse result) {
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh == null) {
                    return;
                }
                // On failure the refresh spinner stops and the current list is left as it is.
                mRefresh.setRefreshing(false);
            }
        });
    }


    private void handleData(NoteListResponse result) {
        List<NoteModel> data = result.list;
        // Only a null list counts as empty. A non-null empty list takes the NORMAL branch, hides
        // the blank layout and clears the adapter through replaceItems.
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            adapter.replaceItems(data);
        }
    }

    /**
     * 设置UI界面
     */
    public void setUIState(int resultState) {
        // Every branch ends at the setRefreshing(false) call after the switch, so the
        // pull-to-refresh indicator stops whichever state is chosen.
        switch (resultState) {
            /**
             * 加载完成
             */
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;

            /**
             * 无网络
             */
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);

                }
                break;

            /**
             * 显示为空
             */
            case NULL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                    // Gives the list container the screen width and three quarters of it as
                    // height, so a width of 1080 gives 1080 * 9 / 12 = 810. The blank message then
                    // fills that area.
                    mListContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 12));
                }
                adapter.setLoadingState(0);
                mMessage.setText("还没有笔记噢");
                mRetry.setVisibility(View.GONE);
                break;

            /**
             * 没有内容
             */
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            /**
             * 加载中..
             */
            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @OnClick(R.id.confirm)
    public void setmConfirm() {
        // FollowRequest takes an array of targets, so the single member id is wrapped in a
        // one-element array.
        Integer[] id ={memberId != 0 ? memberId : member_id};
        // The state and label change before the request is sent so the button responds at once.
        // Action 0 unfollows and action 1 follows.
        if (is_attention){
            is_attention = false;
            mConfirm.setText("关注");
            attentionNote(0, id);
        }else{
            is_attention = true;
            mConfirm.setText("已关注");
            attentionNote(1, id);
        }
    }

    private void attentionNote(final int action, Integer[] aim_id) {
        // action is final so the callbacks can read it to choose the toast or rebuild the state.
        ShareNetManager.Instance.follow(new FollowRequest(1,action,aim_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {

                if (action == 0){
                    ToastUtils.show(getActivity(),"取消关注成功");
                }else{
                    ToastUtils.show(getActivity(),"关注成功");
                }
            }

            @Override
            protected void onFailure(int code) {
                // Restores the state from before the click. A failed unfollow (action 0) leaves
                // is_attention true, and a failed follow (action 1) leaves it false.
                is_attention = action == 0;
                if (mConfirm != null) {
                    mConfirm.setText(is_attention ? "已关注" : "关注");
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data list. The tapped note's id is handed to
        // NoteDetailActivity as the "note_id" extra.
        NoteModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        intent.putExtra("note_id", model.note_id);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields here is what the null checks in the network callbacks depend
        // on.
        ButterKnife.unbind(this);
    }
}
