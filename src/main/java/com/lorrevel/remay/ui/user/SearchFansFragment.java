/*
 * Lets the user search their fans by ID or name and reorder the list by follow time, fan count or
 * total sales. A keyboard search or a tap on a sort header builds a page-1 FansListRequest, stores
 * it in request and sends it through UserNetManager. loadData copies that stored request's key and
 * sort type at the current page. Every reply goes through handleData, which replaces rows on page
 * 1, appends them on later pages, and sets the footer and blank layout through setUIState.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.FansListRequest;
import com.lorrevel.remay.net.model.response.FansListResponse;
import com.lorrevel.remay.net.model.response.FansModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.view.CleanableEditText;
import com.lorrevel.remay.view.SpacesItemDecoration;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.List;

public class SearchFansFragment extends BaseListFragment {
    @Bind(R.id.edit_search)
    CleanableEditText mEditSearch;
    @Bind(R.id.attention_time)
    TextView mAttentionTime;
    @Bind(R.id.fans_num)
    TextView mFansNum;
    @Bind(R.id.total_added)
    TextView mTotalAdded;
    /**
     * Created in initView with no rows; handleData replaces or extends its rows.
     */
    private MyFansAdapter adapter;
    /**
     * The last search or sort request. It is null until the first search or sort, and loadData
     * reads it to repeat its key and sort_type.
     */
    private FansListRequest request;
    /**
     * Each sort header has its own flag, so switching columns keeps the other columns' direction.
     * A header's first tap sends its odd sort_type and the next tap sends the even one.
     */
    private boolean isTime = false;
    private boolean isFans = false;
    private boolean isTotalSale = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Whatever super.onCreateView returns is discarded; this layout becomes rootView.
        rootView = inflater.inflate(R.layout.fragment_search_fans, container, false);
        // Sets the @Bind fields, including the base list views, through
        // SearchFansFragment$$ViewBinder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with a null list; rows arrive only through handleData.
        adapter = new MyFansAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The fragment itself serves as the item-click, load-next and refresh listener.
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        mRecycler.addItemDecoration(new SpacesItemDecoration(10));
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        // Reuses the key and sort type stored by the last search or sort, at the current page, so
        // paging and refresh keep that search key and order.
        FansListRequest pageRequest = request;
        // The stored request is copied, not changed, so its own page stays 1.
        if (request != null) {
            pageRequest = new FansListRequest(page);
            pageRequest.key = request.key;
            pageRequest.sort_type = request.sort_type;
        }
        UserNetManager.Instance.fanList(pageRequest, new CallBack<FansListResponse>(getActivity()) {
            @Override
            protected void onSuccess(FansListResponse result) {
                // mRefresh is null once the views are unbound, so a late reply is dropped instead
                // of touching views.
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
                // A failed page only stops the refresh spinner; the rows and footer state stay as
                // they were.
                mRefresh.setRefreshing(false);
            }
        });
    }

    public void handleData(FansListResponse result){
        // result itself must be non-null; only its list is checked.
        List<FansModel> data = result.list;
        Integer[] integers = {result.myfan_num,result.fangroup_num};
        // A null list on page 1 means no match, so the blank layout is shown and the adapter is
        // emptied. On a later page a null list means no more rows. A non-null empty list takes the
        // else branch.
        if (data == null) {
            if (page == 1) {
                setUIState(NULL);
                adapter.clear();
            } else {
                setUIState(COMPLETE);
            }
        } else {
            setUIState(NORMAL);
            // Eleven rows is the threshold: a page of 10 rows sets footer state 0, and a page of
            // 11 or more, such as 20, sets state 2.
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(2);
            }
            // Every new search or sort sets page to 1, so its results replace the rows; other
            // pages are appended.
            if (page == 1) {
                adapter.replaceItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    /**
     * Maps a result state to the blank layout and the adapter's footer state. mBlankLayout is
     * null-checked here but mRefresh is not, so each caller checks mRefresh first.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }

                // The empty-result state sets footer state 0, puts the no-result message in the
                // blank layout and hides retry.
                adapter.setLoadingState(0);
                mMessage.setText("没有搜到相关粉丝");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case ERROR:
                adapter.setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
        }
        // Every state, including a value not listed in the switch, ends the refresh animation.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {
    }


    @OnEditorAction(R.id.edit_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action sends a request; other actions are still consumed by
        // the final return true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Empty or blank text makes hasSearch show a toast, and nothing is sent.
            if (!hasSearch()) return true;
            final String fansId = mEditSearch.getText().toString().trim();
            // Resets paging and stores the request, so later loadData calls page through this key.
            // sort_type is not set here, so it keeps FansListRequest's default, while the header
            // labels and flags stay as last set.
            page = 1;
            request = new FansListRequest(page);
            request.key = fansId;
            UserNetManager.Instance.fanList(request, new CallBack<FansListResponse>(getActivity()) {
                @Override
                protected void onSuccess(FansListResponse result) {
                    if (mRefresh == null) {
                        return;
                    }
                    handleData(result);
                }

                // On failure nothing changes, including the refresh state.
                @Override
                protected void onFailure(int code) {
                }
            });
        }
        return true;
    }

    private boolean hasSearch() {
        // Trimming first means text made only of spaces counts as empty.
        if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
            ToastUtils.show(getActivity(), "请输入粉丝ID/粉丝名");
            return false;
        }
        return true;
    }

    @OnClick({R.id.attention_time, R.id.fans_num, R.id.total_added})
    public void onClick(View view) {
        // Each branch gives the tapped header the highlight color, greys the other two and flips
        // that header's own flag; the arrow in its label shows which of its two sort_type codes
        // was sent. Example: the first tap on fans_num sends 3, the second sends 2, and the third
        // sends 3 again.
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
     * The request is kept in the field, so loadData pages with the same key and sort type.
     * Sorting restarts at page 1, so handleData replaces the rows.
     */
    private void selectConditionData(int sort_type) {
        // The current search text is used as the key with no hasSearch check, so sorting runs
        // whether or not a search was made, with an empty key if the box is empty.
        page = 1;
        request = new FansListRequest(page);
        request.sort_type = sort_type;
        request.key = mEditSearch.getText().toString().trim();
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
                mRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the bound fields so the null checks in pending
        // callbacks return early.
        ButterKnife.unbind(this);
    }
}
