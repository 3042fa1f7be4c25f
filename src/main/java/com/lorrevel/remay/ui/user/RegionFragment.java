/*
 * Lets the user pick a province, then a city, then a district from lists fetched one level at a
 * time. Each request sends curPid as the parent id and type as the level, with parent 0 and level
 * 1 for the top. Tapping a row stores its id, shows its name in a header label, moves down a level
 * and reloads through flashData. A tap on the third level puts the chosen ids and names into the
 * activity result and finishes, and tapping a header label steps back a level. The flag extra from
 * the launching intent decides which result extras are sent.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.RegionRequest;
import com.lorrevel.remay.net.model.response.RegionModel;
import com.lorrevel.remay.net.model.response.RegionResponse;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.util.LinearDecoration;

import java.util.List;

public class RegionFragment extends BaseListFragment
{
    @Bind(R.id.region_province)
    TextView mRegionProvince;
    @Bind(R.id.region_city)
    TextView mRegionCity;
    @Bind(R.id.region_area)
    RecyclerView mRecycler;
    @Bind(R.id.common_message)
    TextView mMessage;
    @Bind(R.id.common_icon)
    View mCommonIcon;
    @Bind(R.id.common_retry)
    Button mRetry;

    private RegionAdapter adapter;
    /**
     * curPid and type hold the request for the level on screen: level 1 with parent 0, level 2
     * with the province id, level 3 with the city id.
     */
    private int curPid = 0;
    private int type = 1;
    /**
     * provinceID and cityID are compared with curPid to tell which level was tapped; pid and cid
     * hold the same ids for the result extras.
     */
    private int provinceID;
    private int cityID;
    private boolean flag;
    private int pid;
    private int cid;


    @OnClick(R.id.region_province)
    void cancleExpandProvince()
    {
        // Returns to the top level by hiding both labels and resetting the request to parent 0,
        // level 1.
        mRegionProvince.setVisibility(View.GONE);
        mRegionCity.setVisibility(View.GONE);
        curPid=0;
        type=1;
        loadData();
    }

    @OnClick(R.id.region_city)
    void cancleExpandCity()
    {
        mRegionCity.setVisibility(View.GONE);
        // Returns to the city list of the chosen province; the province label stays visible.
        curPid=provinceID;
        type=2;
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_region, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView()
    {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RegionAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new LinearDecoration(getActivity(), 1));
        adapter.setOnItemClickListener(this);
        // Read from the hosting activity's intent, false when the extra is absent.
        flag = getActivity().getIntent().getBooleanExtra("flag", false);
        setUIState(LOADING);
        loadData();
    }

    @Override
    public void loadData()
    {
        UserNetManager.Instance.getRegion(new RegionRequest(curPid,type), new CallBack<RegionResponse>(getActivity()) {
            @Override
            protected void onSuccess(RegionResponse result) {
                handleData(result);
            }

            // A failed request changes nothing, so the list stays as it was before the request.
            @Override
            protected void onFailure(int code) {
            }
        });
    }

    private void handleData(RegionResponse result)
    {
        List<RegionModel> data = result.list;
        // A null list shows the blank message; a non-null list, even an empty one, hides it, and
        // fewer than 40 rows sets loading state 0.
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else if (data != null) {
            setUIState(NORMAL);
            if (data.size() < 40)
                adapter.setLoadingState(0);
            else
                adapter.setLoadingState(1);
        }
        if (page == 1)
            adapter.replaceItems(data);
        else
            adapter.addItems(data);
    }

    public void setUIState(int resultState)
    {
        switch (resultState) {
            case COMPLETE:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(0);
                break;
            case LOADING:
                mBlankLayout.setVisibility(View.GONE);
                adapter.setLoadingState(1);
                break;
            case ERROR:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                break;
            case NULL:
                adapter.setLoadingState(0);
                mBlankLayout.setVisibility(View.VISIBLE);
                mMessage.setText("还没有省市信息噢");
                mRetry.setVisibility(View.GONE);
                break;
            case NORMAL:
                mBlankLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position)
    {
        RegionModel regionModel = adapter.getData().get(position);
        // The level is found from type and curPid: type 1 means a province was tapped, curPid
        // equal to provinceID means a city, and curPid equal to cityID means a district.
        if (type==1){
            provinceID = regionModel.id;
            pid = regionModel.id;
            curPid=provinceID;
            type=2;
            mRegionProvince.setVisibility(View.VISIBLE);
            mRegionProvince.setText(regionModel.fullname);
            flashData();
        }else if (curPid==provinceID){
            cityID = regionModel.id;
            cid = regionModel.id;
            curPid=cityID;
            type=3;
            mRegionCity.setVisibility(View.VISIBLE);
            mRegionCity.setText(regionModel.fullname);
            flashData();
        }else if (curPid==cityID){
            if (flag) {
                Intent intent = new Intent(getActivity(), EditAddressActivity.class);
                intent.putExtra("pid", pid);
                intent.putExtra("cid", cid);
                intent.putExtra("did", regionModel.id);
                // With flag set, the result carries all three ids and the three names joined with
                // no separator; labels A and B and row C give ABC.
                intent.putExtra("region", mRegionProvince.getText().toString() + mRegionCity.getText().toString()+regionModel.fullname);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }else {
                // Without flag, only the province and city ids and names are returned; the tapped
                // district is not included.
                Intent intent = new Intent(getActivity(), AddBankActivity.class);
                intent.putExtra("pid", pid);
                intent.putExtra("cid", cid);
                intent.putExtra("region",  mRegionProvince.getText().toString() + mRegionCity.getText().toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            // Finishing hands the result set above back to the activity that started this one.
            getActivity().finish();
        }

    }

    public void flashData()
    {
        // The old level's rows are cleared before the request, so they are not shown under the new
        // header while the reply is pending.
        List<RegionModel> datas = adapter.getData();
        if (datas!=null)
        {
            adapter.clear();
        }
        loadData();
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
