/*
 * Collects an after-sale request for one order and submits it. initView reads the order id, total
 * price and type from the host activity's intent, sets up a four-column picture grid, and loads
 * the reason list into the spinner, whose selection is copied into mReasonChoose. Tapping submit
 * validates the amount against the total, then either submits at once or uploads the adapter's
 * photo paths one at a time to Qiniu, collecting each resulting URL in photos. The last successful
 * upload triggers submitReturned, which sends the form and on success opens ApplyFinishActivity
 * and finishes the host activity.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.model.request.AfterMarketRequest;
import com.lorrevel.remay.net.model.response.MarketReasonResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AfterMarketFragment extends BaseFragment {

    @Bind(R.id.check_name)
    TextView mCheckName;
    @Bind(R.id.check_type)
    CheckBox mCheckType;
    @Bind(R.id.type_layout1)
    LinearLayout mTypeLayout1;
    @Bind(R.id.spinner)
    Spinner mSpinner;
    @Bind(R.id.reason_choose)
    TextView mReasonChoose;
    @Bind(R.id.account)
    TextView mAccount;
    @Bind(R.id.input_amount)
    EditText mInputAmount;
    @Bind(R.id.input_note)
    EditText mInputNote;
    @Bind(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @Bind(R.id.submit)
    TextView mSubmit;
    private AfterMarketAdapter afterMarketAdapter;
    /**
     * order_id and type come from intent extras and default to 0 when missing; position is derived
     * from type in initView and is only forwarded to ApplyFinishActivity.
     */
    private int order_id, type, position;
    private double totalPrice;
    /**
     * Handed to AfterMarketAdapter at construction; the paths that actually get uploaded are read
     * from the adapter's photoPaths.
     */
    ArrayList<String> selectedGoodsPhotos = new ArrayList<>();
    private List<Integer> goods = new ArrayList<>();
    /**
     * URLs of the uploaded pictures, in upload order; cleared at every submit so a retry does not
     * resend URLs from an earlier attempt.
     */
    private List<String> photos = new ArrayList<>();

    /**
     * Count of uploads finished in the current submit, which is also the position of the next path
     * to upload.
     */
    private int index = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_after_market, container, false);
        // Fills the @Bind fields from rootView; onDestroyView releases them again with unbind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        order_id = getActivity().getIntent().getIntExtra("order_id", 0);
        totalPrice = getActivity().getIntent().getDoubleExtra("total_price", 0);
        // String.valueOf on a double always keeps a fraction part, so a total of 50 is shown as
        // 50.0.
        mAccount.setText(("(最多" + String.valueOf(totalPrice) + ")"));
        type = getActivity().getIntent().getIntExtra("type", 0);
        // Type 0 is labelled refund only and gets position 2; any other type is labelled return
        // and refund and gets position 4.
        if (type == 0) {
            mCheckName.setText("仅退款");
            position = 2;
        } else {
            mCheckName.setText("退货退款");
            position = 4;
        }
        mRecyclerPic.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        afterMarketAdapter = new AfterMarketAdapter(getActivity(), selectedGoodsPhotos, mRecyclerPic, 8, this);
        mRecyclerPic.setAdapter(afterMarketAdapter);
        // The reasons arrive asynchronously, so mReasonChoose keeps its layout text until the
        // spinner is filled.
        loadChooseReason();
    }

    private void loadChooseReason() {
        OrderNetManager.Instance.aftermarketReason(new BaseRequest(), new CallBack<MarketReasonResponse>(getActivity()) {
            @Override
            protected void onSuccess(MarketReasonResponse result) {
                // Final so the selection listener below can index into the same list the spinner
                // shows.
                final List<String> reasons = result.list;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(AfterMarketFragment.this.getActivity(), R.layout.my_spinner_item, reasons);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinner.setAdapter(adapter);
                // Selecting index 0 makes the first reason current, and the listener copies
                // whichever reason is selected into mReasonChoose, which submitReturned reads.
                mSpinner.setSelection(0);
                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mReasonChoose.setText(reasons.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Checks run in order: empty, not parseable, above totalPrice. With a total of 50, "" and
     * "abc" fail the first two, "60" is too large, and "50" passes because only a strictly larger
     * amount is rejected.
     */
    @OnClick(R.id.submit)
    public void onClick() {
        Animation shake;
        shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        String amount = mInputAmount.getText().toString();
        String remark = mInputNote.getText().toString();
        if (amount.length() == 0) {
            ToastUtils.show(getActivity(), "金额不能为空!");
            mInputAmount.startAnimation(shake);
        } else if (!isNumber(amount)) {
            ToastUtils.show(getActivity(), "金额格式不正确!");
            mInputAmount.startAnimation(shake);
        } else if (Double.valueOf(amount) > Double.valueOf(totalPrice)) {
            ToastUtils.show(getActivity(), "金额超出了!");
            mInputAmount.startAnimation(shake);
        } else {
            // Both the counter and the URL list must start fresh, or the completion checks in
            // uploadPic would count an earlier attempt.
            index = 0;
            photos.clear();
            // With no pictures chosen, the request goes out straight away with an empty image
            // list.
            if (afterMarketAdapter.photoPaths.size() != 0) {
                // The loading indicator is hidden once the final upload completes or an upload fails.
                showLoading("正在上传凭证...");
                uploadPic(afterMarketAdapter.photoPaths.get(0));
            } else {
                submitReturned();
            }
        }
    }

    /**
     * Anything Double.valueOf can parse counts as a number; only a NumberFormatException makes it
     * false.
     */
    private boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uploads one path and starts the next one from the completion callback, so the uploads run
     * strictly one after another and photos keeps their order.
     */
    private void uploadPic(String photoPath) {
        try {
            UploadManager uploadManager = new UploadManager();
            // For "/sdcard/a.jpg" this gives "a.jpg"; a path with no slash gives lastIndexOf -1,
            // so substring starts at 0 and keeps the whole path.
            int slashIndex = photoPath.lastIndexOf("/");
            String fileName = photoPath.substring(slashIndex + 1, photoPath.length());
            // The key is prefixed with the member id, and the stored URL is later the host
            // followed by this same key.
            String key = PrefHelper.getMemberId(getActivity()) + "/" + fileName;
            String token = PrefHelper.getQiNiuToken(getActivity());
            uploadManager.put(photoPath, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // The callback can arrive after the fragment has left its activity, in which
                    // case nothing is touched.
                    if (getActivity() == null) {
                        return;
                    }
                    // A failed upload ends the chain: the loading indicator is hidden and nothing
                    // is submitted.
                    if (info == null || !info.isOK()) {
                        hideLoading();
                        ToastUtils.show(getActivity(), "凭证上传失败!");
                        return;
                    }
                    String filePath = PrefHelper.getHost(getActivity()) + key;

                    // Upload the pictures one after another, submit once the last one is done
                    photos.add(filePath);
                    index++;
                    // With three paths, the first completion makes index 1 and starts the second,
                    // and the third makes index 3, which equals the size and triggers the submit
                    // below; the two checks never both hold.
                    if (index < afterMarketAdapter.photoPaths.size()) {
                        uploadPic(afterMarketAdapter.photoPaths.get(index));
                    }

                    if (index == afterMarketAdapter.photoPaths.size()) {
                        hideLoading();
                        submitReturned();
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitReturned() {
        // The fields are read at send time, which is after all uploads have completed.
        final String amount = mInputAmount.getText().toString();
        final String reason = mReasonChoose.getText().toString();
        final String remark = mInputNote.getText().toString();

        AfterMarketRequest request = new AfterMarketRequest();
        request.order_id = order_id;
        request.type = type;
        request.reason = reason;
        request.amount = Double.valueOf(amount);
        request.remark = remark;
        // The URLs in upload order, or an empty array when no pictures were chosen.
        request.images = photos.toArray(new String[photos.size()]);

        OrderNetManager.Instance.applyAftermarket(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                Intent intent = new Intent(getActivity(), ApplyFinishActivity.class);
                intent.putExtra("refund_type", type);
                intent.putExtra("refund_reason", reason);
                // The amount is passed on as the text typed, not as the parsed double.
                intent.putExtra("refund_amount", amount);
                intent.putExtra("refund_note", remark);
                intent.putExtra("position", position);
                startActivity(intent);
                // Finishing the host activity keeps Back from returning to the filled-in form.
                getActivity().finish();
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local photos list hides the field of the same name, so uploaded URLs are not
        // touched here.
        ArrayList<String> photos = new ArrayList<>();
        ArrayList<String> Modifyphotos = new ArrayList<>();
        // Request code 15 appends the returned paths, and 16 replaces photos starting at the
        // adapter's current position.
        if (requestCode == 15 && resultCode == Activity.RESULT_OK && data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            afterMarketAdapter.addPhotos(photos);
        }
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            Modifyphotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            int index = afterMarketAdapter.getPosition();
            afterMarketAdapter.ModifyPhotos(Modifyphotos, index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
