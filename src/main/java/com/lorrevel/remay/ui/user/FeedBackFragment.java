/*
 * Lets the user pick one of six feedback categories, type a suggestion and an email, and send them
 * through UserNetManager. Clicks arrive in onClick, which either moves the single selection
 * through isSelectItem or runs getData. getData reads the selected state of the six labels back
 * into feed_type, validates the input, and hands the values to submitData. submitData shows a
 * loading indicator until the network callback ends. The view fields are bound in onCreateView and
 * released in onDestroyView, so the click path only works between the two.
 */
package com.lorrevel.remay.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.FeedBackRequest;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    @Bind(R.id.shopping)
    TextView mShopping;
    @Bind(R.id.logistics)
    TextView mLogistics;
    @Bind(R.id.service)
    TextView mService;
    @Bind(R.id.coupon)
    TextView mCoupon;
    @Bind(R.id.news_advice)
    TextView mNewsAdvice;
    @Bind(R.id.other_advice)
    TextView mOtherAdvice;
    @Bind(R.id.ideas)
    EditText mIdeas;
    @Bind(R.id.contact_email)
    EditText mContactEmail;
    @Bind(R.id.submit)
    Button mSubmit;
    /**
     * Set only inside getData, which resets it to empty before each check; it holds the category
     * text sent as the feedback type.
     */
    private String feed_type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the base class's field; inflating with attachToRoot false leaves adding the
        // view to the container to the fragment framework. Binding must follow inflation because
        // the views are looked up in rootView.
        rootView = inflater.inflate(R.layout.fragment_feed_back, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Preselects shopping so that, even if the user never taps a label, getData still resolves
        // a category.
        mShopping.setSelected(true);
    }

    /**
     * The ids listed here match the ids given listeners in the binder; an id without a case below
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.shopping, R.id.logistics, R.id.service, R.id.coupon, R.id.news_advice, R.id.other_advice, R.id.submit})
    public void onClick(View view) {
        // Maps each label to an index from 0 to 5; for example, tapping coupon calls
        // isSelectItem(3).
        switch (view.getId()) {
            case R.id.shopping:
                isSelectItem(0);
                break;
            case R.id.logistics:
                isSelectItem(1);
                break;
            case R.id.service:
                isSelectItem(2);
                break;
            case R.id.coupon:
                isSelectItem(3);
                break;
            case R.id.news_advice:
                isSelectItem(4);
                break;
            case R.id.other_advice:
                isSelectItem(5);
                break;
            case R.id.submit:
                getData();
                break;
        }
    }

    /**
     * Keeps the six labels mutually exclusive: each case selects one label and paints it white,
     * and clears and paints the other five black. Example: type 3 leaves only mCoupon selected, so
     * getData later sets feed_type to the coupon category. Any value outside 0 to 5 changes
     * nothing.
     */
    private void isSelectItem(int type) {
        switch (type) {
            case 0:
                mShopping.setSelected(true);
                mLogistics.setSelected(false);
                mService.setSelected(false);
                mCoupon.setSelected(false);
                mNewsAdvice.setSelected(false);
                mOtherAdvice.setSelected(false);
                // Colours are read from resources on every call, so the fragment must be attached.
                // getData reads only the selected state; the colour is purely visual.
                mShopping.setTextColor(getResources().getColor(R.color.white));
                mLogistics.setTextColor(getResources().getColor(R.color.black));
                mService.setTextColor(getResources().getColor(R.color.black));
                mCoupon.setTextColor(getResources().getColor(R.color.black));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.black));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                mShopping.setSelected(false);
                mLogistics.setSelected(true);
                mService.setSelected(false);
                mCoupon.setSelected(false);
                mNewsAdvice.setSelected(false);
                mOtherAdvice.setSelected(false);
                mShopping.setTextColor(getResources().getColor(R.color.black));
                mLogistics.setTextColor(getResources().getColor(R.color.white));
                mService.setTextColor(getResources().getColor(R.color.black));
                mCoupon.setTextColor(getResources().getColor(R.color.black));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.black));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                mShopping.setSelected(false);
                mLogistics.setSelected(false);
                mService.setSelected(true);
                mCoupon.setSelected(false);
                mNewsAdvice.setSelected(false);
                mOtherAdvice.setSelected(false);
                mShopping.setTextColor(getResources().getColor(R.color.black));
                mLogistics.setTextColor(getResources().getColor(R.color.black));
                mService.setTextColor(getResources().getColor(R.color.white));
                mCoupon.setTextColor(getResources().getColor(R.color.black));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.black));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                mShopping.setSelected(false);
                mLogistics.setSelected(false);
                mService.setSelected(false);
                mCoupon.setSelected(true);
                mNewsAdvice.setSelected(false);
                mOtherAdvice.setSelected(false);
                mShopping.setTextColor(getResources().getColor(R.color.black));
                mLogistics.setTextColor(getResources().getColor(R.color.black));
                mService.setTextColor(getResources().getColor(R.color.black));
                mCoupon.setTextColor(getResources().getColor(R.color.white));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.black));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                mShopping.setSelected(false);
                mLogistics.setSelected(false);
                mService.setSelected(false);
                mCoupon.setSelected(false);
                mNewsAdvice.setSelected(true);
                mOtherAdvice.setSelected(false);
                mShopping.setTextColor(getResources().getColor(R.color.black));
                mLogistics.setTextColor(getResources().getColor(R.color.black));
                mService.setTextColor(getResources().getColor(R.color.black));
                mCoupon.setTextColor(getResources().getColor(R.color.black));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.white));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.black));
                break;
            case 5:
                mShopping.setSelected(false);
                mLogistics.setSelected(false);
                mService.setSelected(false);
                mCoupon.setSelected(false);
                mNewsAdvice.setSelected(false);
                mOtherAdvice.setSelected(true);
                mShopping.setTextColor(getResources().getColor(R.color.black));
                mLogistics.setTextColor(getResources().getColor(R.color.black));
                mService.setTextColor(getResources().getColor(R.color.black));
                mCoupon.setTextColor(getResources().getColor(R.color.black));
                mNewsAdvice.setTextColor(getResources().getColor(R.color.black));
                mOtherAdvice.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void getData() {
        // The shake animation is loaded on every call but played only when the suggestion is
        // empty.
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // Both texts are taken as typed, with no trimming, so a suggestion of spaces passes the
        // empty check. The email is not checked at all and may be empty.
        String feed_suggext = mIdeas.getText().toString();
        String email = mContactEmail.getText().toString();
        // Each check overwrites feed_type, so if several labels were selected the last one checked
        // wins. isSelectItem keeps only one selected; with none it stays empty.
        feed_type = "";
        if (mShopping.isSelected()) {
            feed_type = "购物流程";
        }
        if (mLogistics.isSelected()) {
            feed_type = "物流问题";
        }
        if (mService.isSelected()) {
            feed_type = "售后服务";
        }
        if (mCoupon.isSelected()) {
            feed_type = "积分/优惠券";
        }
        if (mNewsAdvice.isSelected()) {
            feed_type = "新品建议";
        }
        if (mOtherAdvice.isSelected()) {
            feed_type = "其他建议";
        }
        // The checks run in order. A missing category shows a toast asking for one, then an empty
        // suggestion shakes the input, and only when both pass is anything sent.
        if (feed_type.length() == 0) {
            ToastUtils.show(getActivity(), "请选择您要反馈问题的类型");
        } else if (feed_suggext.length() == 0) {
            mIdeas.startAnimation(shake);
        } else {
            submitData(feed_type, feed_suggext, email);
        }
    }

    /**
     * The parameters shadow the feed_type field. The values are copied into a FeedBackRequest
     * whose address field is named mail.
     */
    private void submitData(String feed_type, String feed_suggest, String email) {
        FeedBackRequest request = new FeedBackRequest();
        request.feed_type = feed_type;
        request.feed_suggest = feed_suggest;
        request.mail = email;
        // Shown before the request starts; each of the two callbacks hides it, so the indicator
        // ends on both outcomes.
        showLoading("正在提交");
        UserNetManager.Instance.feedback(request, new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                // On success only a toast appears. The inputs keep their text and the fragment
                // stays open, so pressing submit again sends another request.
                ToastUtils.show(FeedBackFragment.this.getActivity(), "提交成功");
                FeedBackFragment.this.hideLoading();
            }

            @Override
            protected void onFailure(int code) {
                FeedBackFragment.this.hideLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown; onClick must not run after this, since
        // every view field is then null.
        ButterKnife.unbind(this);
    }
}
