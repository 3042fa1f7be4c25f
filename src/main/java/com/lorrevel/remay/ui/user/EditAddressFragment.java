/*
 * Shows a delivery-address form and saves it through UserNetManager.setAddress, either as a new
 * address or as an edit of one described by the host activity's intent. initView prefills the
 * fields and the province, city and district ids from that intent. onClick opens RegionActivity,
 * whose answer arrives in onActivityResult under request code 4, toggles the default checkbox, or
 * submits. addAddress validates, builds a SetAddrssRequest and, on success, broadcasts and
 * finishes the activity. isDefalut, pID, cID and dID carry the state between these steps.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.SetAddrssRequest;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;

/**
 * 标题：编辑收货信息
 */
public class EditAddressFragment extends BaseFragment {

    @Bind(R.id.consignee_name)
    EditText mConsigneeName;
    @Bind(R.id.contact_way)
    EditText mContactWay;
    @Bind(R.id.region)
    TextView mRegion;
    @Bind(R.id.address)
    EditText mAddress;
    @Bind(R.id.select_check)
    CheckBox mSelectCheck;
    @Bind(R.id.default_address)
    LinearLayout mDefaultAddress;
    @Bind(R.id.confirm)
    Button mConfirm;
    /**
     * Holds the inverse of the checkbox: true means unchecked, so the next tap on the row or the
     * box will check it.
     */
    private boolean isDefalut = true;
    /**
     * Province, city and district ids sent with the request; they stay 0 until they are set from
     * pcd_id or from the region picker's result.
     */
    private int pID;
    private int cID;
    private int dID;
    /**
     * True only when the intent carried a non-empty consignee_name; it decides whether address_id
     * goes into the request.
     */
    private boolean isEditAddress = false;
    private int address_id;
    /**
     * Read from the intent in edit mode, but addAddress overwrites it from the checkbox before any
     * request is sent.
     */
    private int is_defalut;
    private SetAddrssRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_edit_address, container, false);
        // Binding fills the @Bind fields from rootView; they are null before this runs and again
        // after onDestroyView unbinds them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Prefill values come from the host activity's intent rather than fragment arguments; a
        // missing address_id or is_default reads as 0.
        address_id = getActivity().getIntent().getIntExtra("address_id", 0);
        String consignee_name = getActivity().getIntent().getStringExtra("consignee_name");
        String consignee_mobile = getActivity().getIntent().getStringExtra("consignee_mobile");
        String region = getActivity().getIntent().getStringExtra("region");
        String pcd_id = getActivity().getIntent().getStringExtra("pcd_id");
        String address = getActivity().getIntent().getStringExtra("address");
        int default_address = getActivity().getIntent().getIntExtra("is_default", 0);

        // A non-empty consignee name is what marks edit mode. The default flag is read only in
        // that case, so a new address starts unchecked with isDefalut true.
        if (!ValidationUtils.isNullOrEmpty(consignee_name)) {
            is_defalut = default_address;

            if (default_address == 1) {
                isDefalut = false;
                mSelectCheck.setChecked(true);
            } else {
                isDefalut = true;
                mSelectCheck.setChecked(false);
            }

            isEditAddress = true;
            mConsigneeName.setText(consignee_name);
        }
        if (!ValidationUtils.isNullOrEmpty(consignee_mobile)) {
            mContactWay.setText(consignee_mobile);
        }
        if (!ValidationUtils.isNullOrEmpty(region)) {
            mRegion.setText(region);
        }
        if (!ValidationUtils.isNullOrEmpty(address)) {
            mAddress.setText(address);
        }
        // pcd_id is split on "-" into province, city and district; for example "3-45-678" gives
        // pID 3, cID 45 and dID 678. A value with fewer than three parts throws on indexing, and a
        // non-numeric part throws from parseInt.
        if (!ValidationUtils.isNullOrEmpty(pcd_id)) {
            int  pID = Integer.parseInt(pcd_id.trim().split("-")[0]);
            int  cID = Integer.parseInt(pcd_id.trim().split("-")[1]);
            int  dID = Integer.parseInt(pcd_id.trim().split("-")[2]);
                    // The locals shadow the fields, so the explicit this. is what stores the
                    // parsed ids.
                    this.pID = pID;
                this.cID = cID;
            this.dID = dID;
        }
    }

    @OnClick({R.id.region, R.id.default_address, R.id.select_check, R.id.confirm})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.region:
                Intent intent1 = new Intent(getActivity(), RegionActivity.class);
                intent1.putExtra("flag", true);
                // Request code 4 must match the check in onActivityResult, which reads the chosen
                // ids and region text.
                startActivityForResult(intent1, 4);
                break;
            // The row and the checkbox share this branch, so a tap on either flips isDefalut and
            // sets the box to match.
            case R.id.default_address:
            case R.id.select_check:
                if (isDefalut) {
                    isDefalut = false;
                    mSelectCheck.setChecked(true);
                } else {
                    isDefalut = true;
                    mSelectCheck.setChecked(false);
                }
                break;
            case R.id.confirm:
                addAddress();
                break;
        }
    }

    /**
     * Checks name, phone, region and detail address in that order and stops at the first failure,
     * shaking that field; a request is sent only when all four pass.
     */
    private void addAddress() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        String consignee_name = mConsigneeName.getText().toString();
        String consignee_mobile = mContactWay.getText().toString();
        String region = mRegion.getText().toString();
        String address = mAddress.getText().toString();

        // A fresh request object is created on every submit, including one that then fails
        // validation.
        request = new SetAddrssRequest();

        if (consignee_name.length() == 0) {
            ToastUtils.show(getActivity(), "请填写收货人");
            mConsigneeName.startAnimation(shake);
        } else if (!ValidationUtils.PhoneNumberCheck(getActivity(), consignee_mobile)) {
            mContactWay.startAnimation(shake);
        } else if (region.length() == 0) {
            ToastUtils.show(getActivity(), "请选择区域");
            mRegion.startAnimation(shake);
        } else if (address.length() == 0) {
            ToastUtils.show(getActivity(), "请填写详细地址");
            mAddress.startAnimation(shake);
        } else {
            // The default flag that is sent comes from the checkbox at submit time, not from the
            // value the intent supplied.
            if (mSelectCheck.isChecked()) {
                is_defalut = 1;
            } else {
                is_defalut = 0;
            }

            // The two branches differ only in address_id; a new address leaves it unset in the
            // request.
            if (isEditAddress) {
                request.address_id = address_id;
                request.consignee_name = consignee_name;
                request.consignee_mobile = consignee_mobile;
                request.province_id = pID;
                request.city_id = cID;
                request.district_id = dID;
                request.address = address;
                request.is_default = is_defalut;
            } else {
                request.consignee_name = consignee_name;
                request.consignee_mobile = consignee_mobile;
                request.province_id = pID;
                request.city_id = cID;
                request.district_id = dID;
                request.address = address;
                request.is_default = is_defalut;
            }
            // On success the address broadcast goes out and then the host activity finishes;
            // onFailure does nothing in this class.
            UserNetManager.Instance.setAddress(request, new CallBack<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse result) {
                    SendBroadcast.getInstance(getActivity(), SendBroadcast.ADDRESS_TYPE);
                    getActivity().finish();
                }

                @Override
                protected void onFailure(int code) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the region picker's result (code 4) with RESULT_OK is handled; a cancelled pick
        // keeps the earlier ids and region text.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                // A missing id extra reads as 0 and still replaces any id taken from pcd_id; the
                // region text comes from the extras bundle.
                this.pID = data.getIntExtra("pid", 0);
                this.cID = data.getIntExtra("cid", 0);
                this.dID = data.getIntExtra("did", 0);
                String region = bundle.getString("region");
                mRegion.setText(region);

                Log.v("-----测试------pid", String.valueOf(pID));
                Log.v("-----测试------cid", String.valueOf(cID));

            }
        }
    }
}
