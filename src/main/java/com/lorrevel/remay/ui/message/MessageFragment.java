package com.lorrevel.remay.ui.message;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.response.MessageNumModel;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;

/**
 * Tab 3 of MainActivity (消息): one row per message category with its unread count. Each row opens
 * its message screen; the counts reload when the tab is shown again, when a message screen
 * returns, and on the "action_message_refresh" broadcast the message lists send after marking
 * read.
 */
public class MessageFragment extends BaseFragment implements NoticeReceiver.OnMessageStatusListener {

    private static final int REQUEST_COMMUNITY = 1;
    private static final int REQUEST_MALL = 2;
    private static final int REQUEST_WECHATER = 3;
    private static final int REQUEST_SYSTEM = 4;
    private static final int REQUEST_POINT = 5;

    @Bind(R.id.community_num)
    TextView mCommunityNum;
    @Bind(R.id.mall_num)
    TextView mMallNum;
    @Bind(R.id.wechater_num)
    TextView mWechaterNum;
    @Bind(R.id.system_num)
    TextView mSystemNum;
    @Bind(R.id.point_num)
    TextView mPointNum;

    private NoticeReceiver receiver;

    /**
     * Last counts received; they pick the tab each screen opens on. Null before the first answer.
     */
    private MessageNumModel num;

    public static MessageFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        receiver = new NoticeReceiver();
        receiver.setOnMessageStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(NoticeReceiver.ACTION_MESSAGE_REFRESH);
        filter.setPriority(1000);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }
        loadNum();
    }

    @Override
    public void onMessageStatus() {
        loadNum();
    }

    /**
     * MainActivity hides and shows its tab fragments instead of recreating them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadNum();
        }
    }

    private void loadNum() {
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(MessageNumResponse result) {
                // The view may be gone by the time the answer arrives.
                if (result.num == null || mCommunityNum == null) {
                    return;
                }
                num = result.num;
                showNum(mCommunityNum, num.community_num == null ? 0 : num.community_num.total);
                showNum(mMallNum, num.mall_num == null ? 0 : num.mall_num.total);
                showNum(mWechaterNum, num.wechater_num == null ? 0 : num.wechater_num.total);
                showNum(mSystemNum, num.system_num == null ? 0 : num.system_num.total);
                showNum(mPointNum, num.point_num == null ? 0 : num.point_num.total);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Same badge rule as MainActivity: 0 hides it, above 99 shows "99+".
     */
    private void showNum(TextView view, int count) {
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    @OnClick({R.id.community_layout, R.id.mall_layout, R.id.wechater_layout, R.id.system_layout, R.id.point_layout})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.community_layout:
                intent = new Intent(getActivity(), CommunityActivity.class);
                intent.putExtra("intent", communityTab());
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            case R.id.mall_layout:
                intent = new Intent(getActivity(), MallNoticeActivity.class);
                intent.putExtra("intent", mallTab());
                startActivityForResult(intent, REQUEST_MALL);
                break;
            case R.id.wechater_layout:
                intent = new Intent(getActivity(), WechaterActivity.class);
                intent.putExtra("intent", wechaterTab());
                startActivityForResult(intent, REQUEST_WECHATER);
                break;
            case R.id.system_layout:
                // SystemmessageFragment: any "type_message" but 0 lists system notices.
                intent = new Intent(getActivity(), SystemmessageActivity.class);
                intent.putExtra("title", "系统通知");
                intent.putExtra("type_message", 1);
                startActivityForResult(intent, REQUEST_SYSTEM);
                break;
            case R.id.point_layout:
                intent = new Intent(getActivity(), SystemmessageActivity.class);
                intent.putExtra("title", "积分通知");
                intent.putExtra("type_message", 0);
                startActivityForResult(intent, REQUEST_POINT);
                break;
        }
    }

    /**
     * The first community tab with unread messages, as CommunityActivity's "intent" value: "1" 说苗,
     * "2" 点赞, "3" 评论, "4" 收藏, "5" 打赏. "1" when nothing is unread.
     */
    private String communityTab() {
        if (num != null && num.community_num != null) {
            int[] counts = {num.community_num.shuomiao, num.community_num.praise, num.community_num.comment,
                    num.community_num.collection, num.community_num.reward};
            return firstUnread(counts);
        }
        return "1";
    }

    /**
     * "1" 订单, "2" 优惠券.
     */
    private String mallTab() {
        if (num != null && num.mall_num != null) {
            return firstUnread(new int[]{num.mall_num.order, num.mall_num.coupon});
        }
        return "1";
    }

    /**
     * "1" 粉丝, "2" 下单提示, "3" 升级提示.
     */
    private String wechaterTab() {
        if (num != null && num.wechater_num != null) {
            return firstUnread(new int[]{num.wechater_num.fans, num.wechater_num.create_order, num.wechater_num.upgrade});
        }
        return "1";
    }

    /**
     * One-based index of the first positive count, as a string; "1" when all are zero.
     */
    private static String firstUnread(int[] counts) {
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                return String.valueOf(i + 1);
            }
        }
        return "1";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload on any return: the screens answer RESULT_OK only from the toolbar arrow, and
        // they mark their messages read while open.
        if (requestCode >= REQUEST_COMMUNITY && requestCode <= REQUEST_POINT) {
            loadNum();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        ButterKnife.unbind(this);
    }
}
