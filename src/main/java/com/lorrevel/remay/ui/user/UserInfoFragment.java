/*
 * Shows the user's profile and sales-tier progress and lets them change avatar, nickname, birthday
 * and signature. initView adjusts the layout for auth level 4 and calls loadInfoData, which
 * fetches the user zone and fills the text views, the progress layout and cached preferences. The
 * edits follow separate paths. Name and signature come back from edit activities under request
 * codes 7 and 9. Birthday comes from a date dialog, and avatar comes from an image result, a crop
 * and an upload. Each path ends in editUserInfo. On success, editUserInfo broadcasts the change,
 * calls initView again to reload and marks the host activity's result OK. year, month and day
 * carry the date the birthday picker opens on, and qr_url keeps the QR page address for
 * skipQrCodeWeb.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.EditUserInfoRequest;
import com.lorrevel.remay.net.model.request.UserInfoRequest;
import com.lorrevel.remay.net.model.response.UserInfoResponse;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.PerformanceProgressLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import org.json.JSONObject;

public class UserInfoFragment extends BaseFragment {

    /**
     * These fields are filled by the generated binder during onCreateView and set back to null in
     * onDestroyView, so code that runs asynchronously must check them before use.
     */
    @Bind(R.id.avatar)
    CircleImageView mAvatar;
    @Bind(R.id.check_time)
    TextView mCheckTime;
    @Bind(R.id.performance_progress)
    PerformanceProgressLayout mPerformanceProgress;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.modify_name)
    LinearLayout mModifyName;
    @Bind(R.id.id)
    TextView mId;
    @Bind(R.id.birthday)
    TextView mBirthday;
    @Bind(R.id.modify_birthday)
    LinearLayout mModifyBirthday;
    @Bind(R.id.signature)
    TextView mSignature;
    @Bind(R.id.modify_signature)
    LinearLayout mModifySignature;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.modify_address)
    LinearLayout mModifyAddress;
    @Bind(R.id.avatar_layout)
    FrameLayout mAvatarLayout;
    @Bind(R.id.recommend)
    TextView mRecommend;
    /**
     * The three values start at today's date. month is zero-based, as Calendar.MONTH and
     * DatePickerDialog expect. onClick overwrites them from the birthday text before the picker
     * opens.
     */
    private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    /**
     * Holds the last picked birthday as year-month-day without zero padding: picking 12 May 1990
     * stores "1990-5-12".
     */
    private String curBirth;
    /**
     * Set on each successful load and read by skipQrCodeWeb; it stays null until the first load
     * succeeds.
     */
    private String qr_url;
    /**
     * Keep the last nickname and signature returned by the edit screens for codes 7 and 9.
     */
    private String extra_name;
    private String extra_sinature;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base call's return value is ignored. The layout is inflated into the inherited
        // rootView with attachToRoot false, because the fragment's container attaches it.
        rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Binding before returning means every view field is set by the time the view is handed
        // back.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // At auth level 4 the progress bar and assessment period are hidden, and the avatar area
        // is resized to full screen width and a quarter of screen height.
        if (4 == PrefHelper.getAuth(getActivity())) {
            mPerformanceProgress.setVisibility(View.GONE);
            mCheckTime.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RMApp.sWidth , RMApp.sHeight / 4);
            mAvatarLayout.setLayoutParams(params);
        }
        // initView also runs after every successful edit, so each edit causes a full reload and
        // repeats the auth check.
        loadInfoData();
    }

    /**
     * 加载信息
     */
    private void loadInfoData() {
        UserNetManager.Instance.userZone(new UserInfoRequest(), new CallBack<UserInfoResponse>(getActivity()) {

            @Override
            protected void onSuccess(UserInfoResponse result) {
                // The response can arrive after onDestroyView has unbound the views. A null avatar
                // field means the view is gone, so nothing is updated.
                if (mAvatar == null) {
                    return;
                }

                // Each field is written only when the server value is non-empty, so an empty value
                // keeps the text already shown. Avatar, nickname and signature are also cached in
                // preferences, and skipQrCodeWeb reads the avatar and nickname back from there.
                if (!ValidationUtils.isNullOrEmpty(result.user_info.wechat_avatar)) {
                    PicUtils.loadEQAvatar(getActivity(), result.user_info.wechat_avatar, mAvatar);
                    PrefHelper.setAvatar(getActivity(), result.user_info.wechat_avatar);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.wechat_nickname)) {
                    mNickName.setText(result.user_info.wechat_nickname);
                    PrefHelper.setNickname(getActivity(), result.user_info.wechat_nickname);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.member_sn)) {
                    mId.setText(result.user_info.member_sn);
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.birthday)) {
                    // onClick later splits this text on "-" as year, month and day to seed the
                    // picker, so the format of getFriendTime mode 1 and that parse must agree.
                    mBirthday.setText(TimeUtil.getFriendTime(result.user_info.birthday, 1));
                }
                if (!ValidationUtils.isNullOrEmpty(result.user_info.personal_introduction)) {
                    mSignature.setText(result.user_info.personal_introduction);
                    PrefHelper.setSignature(getActivity(), result.user_info.personal_introduction);
                }

                if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role)) {
                    // For the role named by this literal, the bar shows level holding instead of
                    // upgrading. The flag is hidden, the right label reads "保级", the right amount
                    // is blank, and the goal is the current role's own group_sale.
                    if ("R°院长".equals(result.user_info.now_role.name)) {
                        mPerformanceProgress.setFlagHiden();
                        mPerformanceProgress.setRightViewText("保级");
                        mPerformanceProgress.setRightText("");
                        if (!ValidationUtils.isNullOrEmpty(result.user_info.sale_moeny)) {
                            if (null != result.user_info.now_role) {
                                // Passes group_sale, 0, group_sale and the sale amount, while the
                                // upgrade branch passes the current group_sale, the current
                                // group_sale, the next role's group_sale and the sale amount.
                                mPerformanceProgress.setHoldLevelValue(result.user_info.now_role.group_sale, 0, result.user_info.now_role.group_sale, result.user_info.sale_moeny);
                            }
                            String sale_moeny = ValidationUtils.DecimalCheck(String.valueOf(result.user_info.sale_moeny));
                            // The gap is clamped at zero. With group_sale 10000 and sales of 7000
                            // it shows 3000, and with sales of 12500 it shows 0 rather than -2500.
                            String up_moeny = ValidationUtils.DecimalCheck(String.valueOf(Math.max(0, result.user_info.now_role.group_sale - result.user_info.sale_moeny)));
                            SpannableStringBuilder builder = new SpannableStringBuilder("本周期销售额" + sale_moeny + "，保级还需" + up_moeny);
                            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow_ff));
                            // The prefix "本周期销售额" is six characters, so the span from 6 to 6 plus
                            // the amount's length colours only the sale amount. For "7000" that is
                            // 6 to 10. Changing the prefix text requires changing this offset too.
                            builder.setSpan(greenSpan, 6, 6 + sale_moeny.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mPerformanceProgress.setConditionText(builder);
                        }
                        if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role)) {
                            if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role.name)) {
                                mPerformanceProgress.setLeftViewText(result.user_info.now_role.name.trim());
                            }
                            mPerformanceProgress.setLeftText(result.user_info.now_role.group_sale + "");
                        }
                    } else {
                        if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role)) {
                            // A current role whose group_sale is 0 hides the flag. The current
                            // role supplies the left label and amount, and the next role supplies
                            // the right ones.
                            if (result.user_info.now_role.group_sale == 0) {
                                mPerformanceProgress.setFlagHiden();
                            }
                            if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role.name)) {
                                mPerformanceProgress.setLeftViewText(result.user_info.now_role.name.trim());
                            }
                            if (!ValidationUtils.isNullOrEmpty(result.user_info.now_role.group_sale)) {
                                mPerformanceProgress.setLeftText(result.user_info.now_role.group_sale + "");
                            }
                        }
                        if (!ValidationUtils.isNullOrEmpty(result.user_info.up_role)) {
                            if (!ValidationUtils.isNullOrEmpty(result.user_info.up_role.name)) {
                                mPerformanceProgress.setRightViewText(result.user_info.up_role.name.trim());
                            }
                            if (!ValidationUtils.isNullOrEmpty(result.user_info.up_role.group_sale)) {
                                mPerformanceProgress.setRightText(result.user_info.up_role.group_sale + "");
                            }
                        }
                        if (!ValidationUtils.isNullOrEmpty(result.user_info.sale_moeny)
                                && null != result.user_info.now_role && null != result.user_info.up_role) {
                            // Unlike the holding branch, this branch requires all three of sale
                            // amount, current role and next role before it draws anything.
                            mPerformanceProgress.setHoldLevelValue(result.user_info.now_role.group_sale, result.user_info.now_role.group_sale, result.user_info.up_role.group_sale, result.user_info.sale_moeny);
                            String sale_moeny = ValidationUtils.DecimalCheck(String.valueOf(result.user_info.sale_moeny));
                            // The upgrade gap comes directly from the server's up_moeny and is not
                            // computed here, unlike the clamped gap in the holding branch.
                            String up_moeny = ValidationUtils.DecimalCheck(String.valueOf(result.user_info.up_moeny));
                            SpannableStringBuilder builder = new SpannableStringBuilder("本周期销售额" + sale_moeny + "，升级还需" + up_moeny);
                            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow_ff));
                            builder.setSpan(greenSpan, 6, 6 + sale_moeny.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mPerformanceProgress.setConditionText(builder);
                        }
                    }
                }
                // The assessment period text is set on every load, even when no role data came
                // back.
                mCheckTime.setText("本周期考核时间:" + TimeUtil.getFriendTime(result.user_info.check_start_time, 3)
                        + "-" + TimeUtil.getFriendTime(result.user_info.check_end_time, 3));
                qr_url = result.user_info.qr_code;
                // The recommender line is written only when up_name is present, so otherwise the
                // layout's text remains.
                if (!ValidationUtils.isNullOrEmpty(result.user_info.up_name))
                    mRecommend.setText("您是由[" + result.user_info.up_name + "]推荐的");
            }

            // Failures are ignored here, and the views keep their previous contents.
            @Override
            protected void onFailure(int code) {
            }
        });
    }

    @OnClick({R.id.avatar, R.id.modify_name, R.id.modify_birthday, R.id.modify_signature, R.id.modify_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                ModifyIcon();
                break;
            case R.id.modify_name:
                // Request code 7 must match the nickname branch in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ModifyNameActivity.class), 7);
                break;
            case R.id.modify_birthday:
                // Birthday text is split on "-": "1990-05-12" gives 1990, 4, 12. The month drops
                // by one because DatePicker months start at 0. Empty or dash-free text leaves the
                // last values, which start at today's date.
                if (!(mBirthday.getText().toString().trim().length() == 0)
                        && mBirthday.getText().toString().trim().contains("-")) {
                    year = Integer.parseInt(mBirthday.getText().toString().trim().split("-")[0]);
                    month = Integer.parseInt(mBirthday.getText().toString().trim().split("-")[1]) - 1;
                    day = Integer.parseInt(mBirthday.getText().toString().trim().split("-")[2]);
                }
                ModifyBirthday();
                break;
            case R.id.modify_signature:
                // Request code 9 must match the signature branch in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ModifySignatureActivity.class), 9);
                break;
            case R.id.modify_address:
                // The address screen is started without a result code, so address changes never
                // pass through editUserInfo here.
                startActivity(new Intent(getActivity(), ReceiptAddressActivity.class));
                break;
        }
    }

    /**
     * 修改头像方法调用
     */
    private void ModifyIcon() {
        // The custom dialog offers gallery and camera. Each choice starts its pick before
        // dismissing the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.add_dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_upload_pic, null);
        builder.setCancelable(true);
        builder.setView(view);
        final Dialog dialog = builder.create();
        dialog.show();
        TextView edit_from_gallery = (TextView) view
                .findViewById(R.id.edit_from_gallery);
        TextView edit_from_camera = (TextView) view
                .findViewById(R.id.edit_from_camera);

        edit_from_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });

        edit_from_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                camera();
                dialog.dismiss();
            }
        });
    }

    /**
     * 修改生日方法调用
     */
    private void ModifyBirthday() {
        // The picker opens on the year, month and day fields. The listener's parameters shadow
        // those fields, so picking a date does not change them, and the next opening re-reads the
        // birthday text instead.
        DateDialog dateDialog = new DateDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // One is added back to the zero-based month. A pick of month 4, day 12 in 1990
                // becomes "1990-5-12" before it is converted to a timestamp.
                curBirth = year + "-" + (month + 1) + "-" + dayOfMonth;
                EditUserInfoRequest request = new EditUserInfoRequest();
                // The converted timestamp is narrowed to int for the request field.
                request.birthday = (int) TimeUtil.strToTimeStamp(curBirth, "yyyy-MM-dd");
                editUserInfo(request);
            }
        }, year, month, day);
        dateDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras keys "nick_name" and "sinature" must match the keys the two edit activities
        // put in their result intents.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            extra_name = data.getExtras().getString("nick_name");
            EditUserInfoRequest request = new EditUserInfoRequest();
            request.wechat_nickname = extra_name;
            editUserInfo(request);
        }
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            extra_sinature = data.getExtras().getString("sinature");
            EditUserInfoRequest request = new EditUserInfoRequest();
            request.personal_introduction = extra_sinature;
            editUserInfo(request);
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // When the image result carries no data, the fileUri set earlier is kept and used
                // as the crop source.
                fileUri = data.getData();
            }
            fileCropUri = getOutputMediaFileUri();
            // A successful image result leads to a 640 by 640 crop into a new output URI, with
            // request code 101, whose result is handled by the next branch.
            cropImageUri(fileUri, fileCropUri, 640, 640, 101);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The crop result is read from fileCropUri, not from data, so the output URI set for
            // the crop must still be in place here.
            String filePath = fileCropUri.getPath();
            uploadPic(filePath);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(final String filePath) {
        try {
            UploadManager uploadManager = new UploadManager();
            // The file name is everything after the last "/", and the key prefixes it with the
            // member id. For example, "/x/y/crop_1.jpg" gives "crop_1.jpg" and a key of
            // "123/crop_1.jpg" for member 123.
            String filename = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
            final String key = PrefHelper.getMemberId(getActivity()) + "/" + filename;
            String token = PrefHelper.getQiNiuToken(getActivity());
            showLoading("正在上传头像...");
            // Uploads the cropped file to Qiniu storage under that key with the cached upload
            // token. No extra upload options are passed.
            uploadManager.put(filePath, key, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // The upload can finish after the fragment has left its activity. In
                            // that case no dialog, toast or request is issued.
                            if (getActivity() == null) {
                                return;
                            }
                            if (info.isOK()) {
                                hideLoading();
                                // The stored avatar address is the host string followed directly
                                // by the key, with no separator added between them.
                                String uri = PrefHelper.getHost(getActivity()) + key;
                                EditUserInfoRequest request = new EditUserInfoRequest();
                                request.wechat_avatar = uri;
                                editUserInfo(request);
                            } else {
                                hideLoading();
                                ToastUtils.show(getActivity(), "上传头像失败！");
                            }
                        }
                    }
                    , null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改个人信息
     */
    private void editUserInfo(final EditUserInfoRequest request) {
        UserNetManager.Instance.editUserInfo(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // Other screens are told that user info changed before this screen updates itself.
                SendBroadcast.getInstance(getActivity(), SendBroadcast.USER_INFO_TYPE);
                ToastUtils.show(getActivity(), "修改成功！");
                // The name and signature are applied only when this request changed them.
                // initView then reloads from the server.
                if (request.wechat_nickname != null) {
                    mNickName.setText(request.wechat_nickname);
                }
                if (request.personal_introduction != null) {
                    mSignature.setText(request.personal_introduction);
                }
                initView();
                // Marks the host activity's result as OK, so the screen that opened it can tell an
                // edit happened.
                getActivity().setResult(Activity.RESULT_OK);
            }

            @Override
            protected void onFailure(int code) {
            }
        });
    }

    /**
     * 跳转到二维码网页
     */
    public void skipQrCodeWeb() {
        // Opens the QR page in the web view. The login token is appended as a query string, and
        // the title, avatar and nickname are passed as extras from preferences.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("urls", qr_url + "?token=" + PrefHelper.getToken(getActivity()));
        intent.putExtra("isUrl", true);
        intent.putExtra("top_title","二维码");
        intent.putExtra("cover",PrefHelper.getAvatar(getActivity()));
        intent.putExtra("name",PrefHelper.getNickname(getActivity()));
        startActivity(intent);
    }

    /**
     * 日期选择Dialog
     */
    public class DateDialog extends DatePickerDialog {

        /**
         * Passes the listener and the initial date straight to DatePickerDialog.
         */
        public DateDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        /**
         * onStop is overridden with an empty body and no super call, so the platform dialog's own
         * stop handling does not run.
         */
        @Override
        protected void onStop() {
        }
    }

    /**
     * 取消绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the load and edit callbacks rely on when they check
        // mAvatar.
        ButterKnife.unbind(this);
    }
}
