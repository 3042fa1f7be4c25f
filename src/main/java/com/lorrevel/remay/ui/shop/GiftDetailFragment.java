/*
 * Shows the details of one gift. onCreateView inflates the layout and binds the widget fields.
 * initView reads the gift id from the hosting activity's intent and requests the details through
 * MallNetManager. Its success callback passes the response to handleData, which fills an image
 * slider with the gift's photos and writes the name, price and descriptive texts into the bound
 * views. The bound fields are only set between onCreateView and onDestroyView.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GiftDetailRequest;
import com.lorrevel.remay.net.model.response.GiftDetailResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.PicUtils;

public class GiftDetailFragment extends BaseFragment {

    @Bind(R.id.slider)
    SliderLayout mSlider;
    @Bind(R.id.indicator)
    PagerIndicator mIndicator;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.spec)
    TextView mSpec;
    @Bind(R.id.effect)
    TextView mEffect;
    @Bind(R.id.guarantee)
    TextView mGuarantee;
    @Bind(R.id.suit)
    TextView mSuit;
    @Bind(R.id.skin)
    TextView mSkin;
    @Bind(R.id.goods_sn_inter)
    TextView mGoodsSnInter;
    @Bind(R.id.detail)
    WebView mDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stores the inflated view in the inherited rootView field. attachToRoot is false, so the
        // fragment machinery attaches it rather than the inflater.
        rootView = inflater.inflate(R.layout.fragment_gift_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {

        // Reads the id from the activity's intent, not from fragment arguments. A missing
        // "gift_id" extra yields 0, which is still sent as the request id.
        int gift_id = getActivity().getIntent().getIntExtra("gift_id", 0);
        // The callback is built with the activity. A failure is ignored, leaving every view with
        // its layout defaults.
        MallNetManager.Instance.giftDetail(new GiftDetailRequest(gift_id), new CallBack<GiftDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(GiftDetailResponse result) {
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Fills the photos first, then name and price, then six optional texts. The texts are appended
     * rather than set, so each follows whatever text the layout already gives its view. Calling
     * this twice would append the texts a second time.
     */
    private void handleData(GiftDetailResponse response) {
        if (response.gift.photos != null && response.gift.photos.length > 0) {
            // Clears earlier slides so the slider shows only this response's photos, in array
            // order.
            mSlider.removeAllSliders();
            for (int i = 0; i < response.gift.photos.length; i++) {
                DefaultSliderView slider = new DefaultSliderView(getActivity());
                // PicUtils.getUri turns each photo entry into the address the slide loads.
                String image_uri = PicUtils.getUri(response.gift.photos[i]);
                slider
                        .image(image_uri)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {

                            }
                        })
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);

                mSlider.addSlider(slider);
            }

            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomIndicator(mIndicator);
            // Starts cycling with a 5000 ms delay and 5000 ms period, resuming after touch. The
            // branch below then either stops it or restarts it.
            mSlider.startAutoCycle(5000, 5000, true);
            // A single photo has nothing to cycle through, so cycling stops and the indicator is
            // hidden. For example, one photo gives a still image with no dots, while three photos
            // keep rotating every 5 seconds.
            if (response.gift.photos.length <= 1) {
                mSlider.stopAutoCycle();
                mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            } else {
                mSlider.startAutoCycle();
            }
        }

        // Name and price are set outright and run even when photos is null or empty. The price
        // goes through String.valueOf, so it appears in the default text form of its field type.
        mName.setText(response.gift.name);
        mPrice.setText(String.valueOf(response.gift.price));
        if (response.gift != null) {
            // Each optional text is appended only when non-null, so a missing value leaves that
            // view's layout text unchanged.
            if (response.gift.spec != null) {
                mSpec.append(response.gift.spec);
            }
            if (response.gift.effect != null) {
                mEffect.append(response.gift.effect);
            }
            if (response.gift.guarantee != null) {
                mGuarantee.append(response.gift.guarantee);
            }
            if (response.gift.suit != null) {
                mSuit.append(response.gift.suit);
            }
            if (response.gift.skin != null) {
                mSkin.append(response.gift.skin);
            }
            if (response.gift.goods_sn_inter != null) {
                mGoodsSnInter.append(response.gift.goods_sn_inter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
