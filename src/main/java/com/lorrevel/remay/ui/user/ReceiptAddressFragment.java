/*
 * Shows the user's receipt addresses as one unpaged list. When opened in select mode, it returns
 * the tapped address to the calling activity. initView registers a NoticeReceiver for
 * address-refresh broadcasts, reads isSelect from the activity's Intent, sets up the recycler and
 * adapter, and loads the list. loadData fetches the addresses with a plain BaseRequest, and
 * handleData or failedLoadState pass the outcome to setUIState. A refresh broadcast and a
 * successful delete in the adapter both call loadData again, which replaces the rows; the add
 * button opens EditAddressActivity.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.response.Address;
import com.lorrevel.remay.net.model.response.AddressListResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.ui.shop.OrderPreviewActivity;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.List;

/**
 * 收货地址列表页面
 */
public class ReceiptAddressFragment extends BaseListFragment implements NoticeReceiver.OnAddressStatusListener {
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
    @Bind(R.id.add_address)
    TextView mAddAddress;
    @Bind(R.id.address_layout)
    LinearLayout mAddressLayout;

    private ReceiptAddressAdapter adapter;
    private NoticeReceiver receiver;
    private boolean isSelect = false;//是否是选择地址模式


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_receipt_address, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        receiver = new NoticeReceiver();
        receiver.setOnAddressStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_address_refresh");
        filter.setPriority(1000);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);//动态注册广播
        }

        // isSelect comes from the host activity's Intent, not from fragment arguments, and a
        // missing extra means plain list mode.
        isSelect = getActivity().getIntent().getBooleanExtra("isSelect",false);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReceiptAddressAdapter(getActivity(), null, this);
        mRecycler.setAdapter(adapter);
        // Row taps go to onItemClick, which acts only in select mode.
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);

        setUIState(LOADING);
        loadData();
    }


    @Override
    public void loadData() {
        // The request carries no page, so every call asks for the full list. A response that
        // arrives after onDestroyView is dropped because mRefresh is then null.
        UserNetManager.Instance.addressList(new BaseRequest(), new CallBack<AddressListResponse>(getActivity()) {

            @Override
            protected void onSuccess(AddressListResponse result) {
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
                setUIState(failedLoadState(adapter));
            }
        });

    }

    /**
     * A null or empty list shows the empty message and clears the rows. Otherwise the rows are replaced and
     * the footer is set to 0 whatever the size.
     */
    private void handleData(AddressListResponse result) {
        List<Address> data = result.list;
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
            adapter.replaceItems(data);
        }

    }

    /**
     * Same mapping as the order list apart from the empty-list message. Only NULL hides retry and
     * sets the message, ERROR shows the blank layout without touching them, and every state ends
     * the refresh spinner.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case NULL:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                mMessage.setText("\u4f60\u8fd8\u6ca1\u6709\u6536\u8d27\u5730\u5740\u5662");
                mRetry.setVisibility(View.GONE);
                break;


            case ERROR:
                mBlankLayout.setVisibility(View.VISIBLE);
                adapter.setLoadingState(0);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
        }
        mRefresh.setRefreshing(false);
    }

    /**
     * Opens EditAddressActivity with no extras, unlike the adapter's edit button, which passes the
     * row's fields.
     */
    @OnClick(R.id.add_address)
    public void onClick() {
        startActivity(new Intent(getActivity(),EditAddressActivity.class));
    }
    /**
     * In select mode the tapped address goes back to the caller as two extras, and then the
     * activity finishes. "address" is one string: province, city, district and street separated by
     * tabs, then a newline, then the consignee name and mobile. "address_id" holds the row's id.
     * Outside select mode taps do nothing. The Intent names OrderPreviewActivity, but as a
     * setResult Intent it only carries the extras.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(isSelect){
            Address model=adapter.getData().get(position);
            Intent intent=new Intent(getActivity(),OrderPreviewActivity.class);
            intent.putExtra("address",model.province_name+"\t"+model.city_name+"\t"+model.district_name+"\t"+model.address+"\n"+model.consignee_name+"\t"+model.consignee_mobile);
            intent.putExtra("address_id",model.address_id);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }

    }

    @Override
    public void onAddressStatus() {
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters and unbinds after super, which leaves mRefresh null for any late callback.
        super.onDestroyView();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        ButterKnife.unbind(this);
    }
}
