/*
 * Shows a paged list of the user's fans, fetched through UserNetManager.fanList, with
 * pull-to-refresh and load-more on scroll. The EXTRA_TYPE argument decides the request type and
 * whether the sort bar is shown. Every response goes through handleData. That method sends the two
 * counts to the hosting MyFansActivity, sets the blank or normal state, and then either replaces
 * the rows on page 1 or appends them. Tapping a sort header toggles that column between two sort
 * codes and fetches page 1 again. The code is kept in sortType, so later loadData calls send it
 * too. Network callbacks return early once onDestroyView's unbind has set mRefresh to null.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.FansListRequest;
import com.lorrevel.remay.net.model.response.FansListResponse;
import com.lorrevel.remay.net.model.response.FansModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.RecycleRefreshLayout;
import com.lorrevel.remay.view.SpacesItemDecoration;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class MyFansFragment extends BaseListFragment {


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
    @Bind(R.id.attention_time)
    TextView mAttentionTime;
    @Bind(R.id.fans_num)
    TextView mFansNum;
    @Bind(R.id.total_added)
    TextView mTotalAdded;
    @Bind(R.id.select_layout)
    LinearLayout mSelectLayout;

    private MyFansAdapter adapter;
    /**
     * Request type sent with every fetch. initView sets it to 1 or 2 from the EXTRA_TYPE argument.
     */
    private int types;


    public static final String EXTRA_TYPE = "type";


    /**
     * Per-column direction flags. While a flag is false, the next tap on that column sends the odd
     * code (1, 3, 5). While it is true, the tap sends the even code (0, 2, 4). Tapping another
     * column does not reset a flag.
     */
    private boolean isTime = false;
    private boolean isFans = false;
    private boolean isTotalSale = false;
    /**
     * Null until the first header tap. Until then, loadData sends no sort_type.
     */
    private Integer sortType;


    public static final Integer[] EXTRA_TYPE_ARRAY = {0, 1};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_my_fans, container, false);
        // ButterKnife.bind runs MyFansFragment$$ViewBinder, so the @Bind fields are usable only
        // after this line.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();

        // Needs an arguments Bundle. If EXTRA_TYPE is missing, getInt returns 0, so the sort bar
        // is shown and types is 1. Any value other than 0, such as 1, hides the bar and gives
        // types 2.
        int type = getArguments().getInt(EXTRA_TYPE);
        switch (type) {
            case 0:
                mSelectLayout.setVisibility(View.VISIBLE);
                types = 1;
                break;
            default:
                mSelectLayout.setVisibility(View.GONE);
                types = 2;
                break;
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before setUIState(LOADING) below, because every state except 3 calls
        // into it.
        adapter = new MyFansAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        // Pull-to-refresh calls back into this fragment through the base class's listener methods.
        mRefresh.setOnRefreshListener(this);
        setUIState(LOADING);
        loadFirst();

    }

    @Override
    public void loadData() {
        // The request is built from the current page of the base class, so the same method serves
        // the first load, refresh and next-page loads.
        FansListRequest request = new FansListRequest(page);
        request.type = types;
        if (sortType != null) {
            request.sort_type = sortType;
        }
        UserNetManager.Instance.fanList(request, new CallBack<FansListResponse>(getActivity()) {
            @Override
            protected void onSuccess(FansListResponse result) {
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
                // A failure stops the refresh spinner and the footer. The blank layout is shown
                // only when there are no rows yet.
                setUIState(failedLoadState(adapter));
            }
        });
    }

    /**
     * The counts are pushed to the activity before the null check, so the titles update even when
     * the list is empty.
     */
    public void handleData(FansListResponse result) {
        List<FansModel> data = result.list;
        Integer[] numbers = {result.myfan_num, result.fangroup_num};
        refreshTitles(numbers);

        // A null list on page 1 means there are no fans, so the message is shown and the rows are
        // cleared. On a later page it only means the end was reached. The blank layout stays
        // hidden and existing rows are kept.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }

        } else {
            setUIState(NORMAL);
            // A page of fewer than 11 rows sets loading state 0, the value every non-loading state
            // uses. For example, 10 rows gives 0, while 11 or more gives 2. A non-null empty list
            // also takes the NORMAL branch, so on page 1 the blank layout stays hidden and the
            // list becomes empty.
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }


    /**
     * 更新标题数量
     */
    private void refreshTitles(Integer[] titles) {
        // The host must be a MyFansActivity, or this cast throws a ClassCastException. titles[0]
        // is myfan_num and titles[1] is fangroup_num.
        MyFansActivity activity = (MyFansActivity) getActivity();
        activity.notifyDataSetChanged(titles);
    }

    /**
     * Every branch ends by stopping the refresh spinner, LOADING included. A value matching no
     * case only stops the spinner. NULL also sets the empty text and hides the retry button.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("还没有粉丝噢");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                break;
            case LOADING:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case ERROR:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                break;
            case COMPLETE:
                if (mBlankLayout != null)
                    mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick({R.id.attention_time, R.id.fans_num, R.id.total_added})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention_time:
                mAttentionTime.setTextColor(getResources().getColor(R.color.holo_green_light));
                mFansNum.setTextColor(getResources().getColor(R.color.black_c0));
                mTotalAdded.setTextColor(getResources().getColor(R.color.black_c0));
                if (!isTime) {
                    mAttentionTime.setText("关注时间↾");
                    selectConditionData(1);
                    isTime = true;
                } else {
                    mAttentionTime.setText("关注时间⇂");
                    selectConditionData(0);
                    isTime = false;
                }
                break;
            case R.id.fans_num:
                mAttentionTime.setTextColor(getResources().getColor(R.color.black_c0));
                mFansNum.setTextColor(getResources().getColor(R.color.holo_green_light));
                mTotalAdded.setTextColor(getResources().getColor(R.color.black_c0));
                if (!isFans) {
                    mFansNum.setText("粉丝数量↾");
                    selectConditionData(3);
                    isFans = true;
                } else {
                    mFansNum.setText("粉丝数量⇂");
                    selectConditionData(2);
                    isFans = false;
                }
                break;
            case R.id.total_added:
                mAttentionTime.setTextColor(getResources().getColor(R.color.black_c0));
                mFansNum.setTextColor(getResources().getColor(R.color.black_c0));
                mTotalAdded.setTextColor(getResources().getColor(R.color.holo_green_light));
                if (!isTotalSale) {
                    mTotalAdded.setText("累计销售额↾");
                    selectConditionData(5);
                    isTotalSale = true;
                } else {
                    mTotalAdded.setText("累计销售额⇂");
                    selectConditionData(4);
                    isTotalSale = false;
                }
                break;
        }
    }


    /**
     * Restarts from page 1, so the result replaces the list. sort_type is stored, so later
     * loadData calls (refresh, next page) send it too.
     */
    private void selectConditionData(int sort_type) {
        sortType = sort_type;
        page = 1;
        FansListRequest request = new FansListRequest(page);
        request.type = types;
        request.sort_type = sort_type;
        // Unlike loadData, a failure here only stops the spinner. The blank layout and the loading
        // footer keep their current state.
        UserNetManager.Instance.fanList(request, new CallBack<FansListResponse>(getActivity()) {
            @Override
            protected void onSuccess(FansListResponse result) {
                if (mRefresh == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and a late network callback sees that and skips
        // its UI work.
        ButterKnife.unbind(this);
    }

}
