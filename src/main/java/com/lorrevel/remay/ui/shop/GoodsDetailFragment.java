/*
 * Shows one product's detail page inside its hosting activity and handles the purchase actions on
 * it. initView reads goods_id from the activity intent, requests the detail from MallNetManager
 * and passes the response to loadData. loadData fills the slider, prices, promotions, up to three
 * comments, four recommended goods and the HTML description, and caches price, name, cover, share
 * data and goods_id for later handlers. The cart, buy-now, favourite, coupon and share actions
 * read those cached fields, so they depend on loadData having run. For a seckill item a
 * CountDownTimer reloads the page once after the sale ends, and onDestroyView cancels that timer
 * before the views are unbound.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.CartAddRequest;
import com.lorrevel.remay.net.model.request.CollectRequest;
import com.lorrevel.remay.net.model.request.GiftExplainRequest;
import com.lorrevel.remay.net.model.request.GoodsDetailRequest;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.net.model.response.GiftExplainResponse;
import com.lorrevel.remay.net.model.response.GoodsDetailResponse;
import com.lorrevel.remay.net.model.response.OrderGoodsModel;
import com.lorrevel.remay.ui.PhotosShowActivity;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.ui.boradcast.SendBroadcast;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.ui.user.CartActivity;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.DialogUtils;
import com.lorrevel.remay.util.LogUtils;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.ValidationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xinlan.imageeditlibrary.editimage.fragment.StirckerFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment {
    @Bind(R.id.slider)
    SliderLayout mSlider;
    @Bind(R.id.indicator)
    PagerIndicator mIndicator;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.good_name)
    TextView mGoodName;
    @Bind(R.id.current_price)
    TextView mCurrentPrice;
    @Bind(R.id.prime_price)
    TextView mPrimePrice;
    @Bind(R.id.exp_explain)
    TextView mExpExplain;
    @Bind(R.id.postage_explain)
    TextView mPostageExplain;
    @Bind(R.id.activity_layout)
    LinearLayout mActivityLayout;
    @Bind(R.id.image1)
    ImageView mImage1;
    @Bind(R.id.name1)
    TextView mName1;
    @Bind(R.id.current_price1)
    TextView mCurrentPrice1;
    @Bind(R.id.prime_price1)
    TextView mPrimePrice1;
    @Bind(R.id.image2)
    ImageView mImage2;
    @Bind(R.id.name2)
    TextView mName2;
    @Bind(R.id.current_price2)
    TextView mCurrentPrice2;
    @Bind(R.id.prime_price2)
    TextView mPrimePrice2;
    @Bind(R.id.image3)
    ImageView mImage3;
    @Bind(R.id.name3)
    TextView mName3;
    @Bind(R.id.current_price3)
    TextView mCurrentPrice3;
    @Bind(R.id.prime_price3)
    TextView mPrimePrice3;
    @Bind(R.id.image4)
    ImageView mImage4;
    @Bind(R.id.name4)
    TextView mName4;
    @Bind(R.id.current_price4)
    TextView mCurrentPrice4;
    @Bind(R.id.prime_price4)
    TextView mPrimePrice4;
    @Bind(R.id.detail_layout)
    LinearLayout mDetailLayout;
    @Bind(R.id.Layout_buy)
    LinearLayout mLayoutBuy;
    @Bind(R.id.all_comment)
    TextView mAllComment;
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
    @Bind(R.id.photo_layout)
    LinearLayout mPhotoLayout;
    @Bind(R.id.get_coupon)
    TextView mGetCoupon;
    @Bind(R.id.revert_layout1)
    RelativeLayout mRevertLayout1;
    @Bind(R.id.revert_layout2)
    RelativeLayout mRevertLayout2;
    @Bind(R.id.revert_layout3)
    RelativeLayout mRevertLayout3;
    @Bind(R.id.revert_layout4)
    RelativeLayout mRevertLayout4;
    @Bind(R.id.buy_now)
    TextView mBuyNow;
    @Bind(R.id.go_cart)
    TextView mGoCart;
    @Bind(R.id.collect)
    TextView mCollect;
    @Bind(R.id.add_cart)
    TextView mAddCart;

    /**
     * Copied from the goods response. Any value other than 0 disables the minus and plus buttons
     * in the buy dialog.
     */
    private int is_seckill;
    /**
     * Discount and regular price, cached for the buy dialog, where dicount is shown plainly and
     * price is struck through.
     */
    private double dicount;
    private double price;
    private String cover;
    private String name;
    /**
     * Side length in pixels of each square recommended-goods image, computed in initView.
     */
    private int width;
    /**
     * Id of the goods on screen, set near the end of loadData. The cart, favourite, coupon,
     * comment and buy requests all use it, and it is 0 until the first load succeeds.
     */
    private int goods_id;
    /**
     * Favourite state, mirrored in mCollect's selected flag. setmCollect flips it before its
     * request and operateCollect flips it back if the request fails.
     */
    private boolean is_collect=false;
    /**
     * Ids of the four recommended goods in tile order. A tile with no matching entry in the list
     * keeps whatever id it held before.
     */
    private int goods_id1;
    private int goods_id2;
    private int goods_id3;
    private int goods_id4;
    @Bind(R.id.title1)
    TextView mTitle1;
    @Bind(R.id.service)
    TextView mService;
    @Bind(R.id.cart_num)
    TextView mCartNum;
    /**
     * Set in loadData and read by callSharePlatform. shareUrlWx serves the two WeChat targets and
     * shareUrl serves the QQ ones.
     */
    private String shareTitle;
    private String shareContent;
    private String shareCover;
    private String shareUrl;
    private String shareUrlWx;
    /**
     * Set by the timer's onFinish before the one reload after a seckill ends. loadData reads it to
     * start no second countdown and to append the labels only once.
     */
    private boolean isRefresh=false;
    /**
     * Rebuilt on every showDialog call. The quantity handlers read and write its mOperate_num
     * text.
     */
    private DialogUtils.BottomGoodsNumDialog goodsNumDialog;
    /**
     * Full photo URIs in slider order, handed to PhotosShowActivity. The list is cleared and
     * refilled on each load, so a tapped slide's position indexes the current list.
     */
    private ArrayList<String> urls=new ArrayList<>();


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to container to the
        // framework. ButterKnife.bind then fills every @Bind field from rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Fits four tiles across the screen width minus 40dp of spacing. For example, with sWidth
        // 1080 and a density that makes 40dp equal 120px, each side is (1080 - 120) / 4 = 240px.
        width=(RMApp.sWidth- DensityUtil.dip2px(getActivity(),40))/4;
        // Replaces whatever size the layout XML gave each image with a width-by-width square.
        mImage1.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage2.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage3.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        mImage4.setLayoutParams(new RelativeLayout.LayoutParams(width,width));
        // A missing extra yields 0, which is still sent as the request id. This local shadows the
        // goods_id field, which is set only from the response in loadData.
        final int goods_id = getActivity().getIntent().getIntExtra("goods_id", 0);
        // This is also the reload path: the timer's onFinish calls initView again, so the image
        // sizes are reset and a fresh detail is fetched.
        MallNetManager.Instance.goodsDetail(new GoodsDetailRequest(goods_id), new CallBack<GoodsDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(GoodsDetailResponse result) {
                // is_collection 0 means not collected, and any other value counts as collected.
                // The state is set before loadData so the button matches the server on a reload
                // too.
                if (result.is_collection==0){
                    is_collect=false;
                    mCollect.setSelected(false);
                }else {
                    is_collect=true;
                    mCollect.setSelected(true);
                }
                loadData(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });

    }
    /**
     * Fills every part of the page from one response and caches the values the later handlers
     * need. It can run twice for the same goods, the second time with isRefresh true. For that
     * reason it clears containers before refilling them and guards the text it appends.
     */
    private void loadData(final GoodsDetailResponse result) {
        cover = result.goods.cover;
        name = result.goods.name;
        price = result.goods.price;
        dicount=result.goods.discount;
        if (result.goods!=null){
            //是秒杀
            is_seckill=result.goods.is_seckill;
            // is_seckill 1 switches the title label to the seckill text and shows seckill_price as
            // the current price.
            if (result.goods.is_seckill==1){
                mTitle1.setText("秒杀价");
                if (!ValidationUtils.isNullOrEmpty(result.goods.seckill_price))
                {
                    mCurrentPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods.seckill_price)));
                }

                // Corrects the end time for device clock skew. With server_time 1000, device time
                // 990 and end_time 1100, the offset is 10 and the count is 1100 - 990 - 10 = 100
                // seconds, the time left by the server's clock.
                long systemTime = System.currentTimeMillis() / 1000;
                int offsetTime = (int)(result.goods.server_time - systemTime);
                int count_down_time = (int)(result.goods.end_time-systemTime - offsetTime);
                // An already ended sale (count ≤ 0) starts no timer. The server ends the sale only
                // once end_time has passed, so the reload comes one second after it.
                if (count_down_time>0&&!isRefresh){
                    startTimer(count_down_time + 1);
                }
            } else {
                // Items that are not on seckill get the regular price label and start no timer.
                mTitle1.setText("现价");
            }

        }

        // The slider is rebuilt only when photos exist; without photos the previous slides stay as
        // they were.
        if (result.goods.photos != null&&result.goods.photos.length>0) {
            mSlider.removeAllSliders();
            urls.clear();
            for (int i = 0; i < result.goods.photos.length; i++) {
                // The gallery list and the slider image build their URIs through two different
                // helpers, ValidationUtils.getUri and PicUtils.getUri.
                urls.add(ValidationUtils.getUri(result.goods.photos[i]));
                // pos captures the loop index for the listener, so tapping slide i opens the
                // gallery at i.
                final int pos = i;
                DefaultSliderView slider = new DefaultSliderView(getActivity());
                String image_uri = PicUtils.getUri(result.goods.photos[i]);
                slider.image(image_uri).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent intent=new Intent(getActivity(), PhotosShowActivity.class);
                        intent.putStringArrayListExtra("urls",urls);
                        intent.putExtra("position",pos);
                        startActivity(intent);
                    }
                })
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSlider.addSlider(slider);
            }
            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomIndicator(mIndicator);
            // Sets a 5-second delay and interval. With a single photo the next branch stops
            // cycling and hides the indicator, since there is nothing to page through.
            mSlider.startAutoCycle(5000, 5000, true);
            if (result.goods.photos.length > 1) {
                mSlider.startAutoCycle();
            } else {
                mSlider.stopAutoCycle();
                mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }
        }
        mGoodName.setText(result.goods.name);
        // This also runs for seckill items, so a present discount replaces the seckill price
        // written above.
        if (!ValidationUtils.isNullOrEmpty(result.goods.discount))
        {
            mCurrentPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods.discount)));
        }
        if (!ValidationUtils.isNullOrEmpty(result.goods.price))
        {
            mPrimePrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.goods.price)));
        }
        // Strikes through the original price whether or not a price was written into it.
        Common.addStrike(mPrimePrice);
        mExpExplain.setText(result.exp_explain);
        mPostageExplain.setText(result.postage_explain);
        // Cleared first so a reload does not stack a second copy of the promotion rows.
        mActivityLayout.removeAllViews();
        if (!ValidationUtils.isNullOrEmpty(result.activity_list)) {
            for (int i = 0; i < result.activity_list.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_activity_goods_detail, null);
                LinearLayout gift_layout = (LinearLayout) view.findViewById(R.id.gift_layout);
                TextView type_name = (TextView) view.findViewById(R.id.type_name);
                TextView type_content = (TextView) view.findViewById(R.id.type_content);
                TextView change = (TextView) view.findViewById(R.id.change);
                ImageView get_gift = (ImageView) view.findViewById(R.id.get_gift);
                type_name.setText(result.activity_list.get(i).activity_type_name);
                type_content.setText(result.activity_list.get(i).activity_name);
                get_gift.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                // give_type 1 shows the gift icon and makes the row tappable to fetch that
                // activity's gift. index captures i for the listener.
                if (result.activity_list.get(i).give_type==1){
                    get_gift.setVisibility(View.VISIBLE);
                    final int index=i;
                    gift_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showGiftData(result.activity_list.get(index).activity_id);
                        }
                    });
                }
                if (result.activity_list.get(i).activity_type==5){
                    change.setVisibility(View.VISIBLE);
                    change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                mActivityLayout.addView(view);
            }
        }

        // Comment previews are capped at three by the break at i == 3. For 10 comments, only
        // indices 0, 1 and 2 are shown.
        mPhotoLayout.removeAllViews();
        if (!ValidationUtils.isNullOrEmpty(result.comment_list)) {
            for (int i = 0; i < result.comment_list.size(); i++) {
                if (i==3){
                    break;
                }
                View view = View.inflate(getActivity(), R.layout.item_goods_comment, null);
                LinearLayout image_layout=(LinearLayout)view.findViewById(R.id.image_layout);
                ImageView photo1 = (ImageView) view.findViewById(R.id.photo1);
                ImageView photo2 = (ImageView) view.findViewById(R.id.photo2);
                ImageView photo3 = (ImageView) view.findViewById(R.id.photo3);
                CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
                TextView nick_name = (TextView) view.findViewById(R.id.nick_name);
                TextView time = (TextView) view.findViewById(R.id.time);
                TextView content = (TextView) view.findViewById(R.id.content);
                ImageView[] photos = new ImageView[3];
                photos[0] = photo1;
                photos[1] = photo2;
                photos[2] = photo3;
                PicUtils.loadEQAvatar(getActivity(), result.comment_list.get(i).user.wechat_avatar, avatar);
                nick_name.setText(result.comment_list.get(i).user.wechat_nickname);
                time.setText(TimeUtil.getFriendTime(result.comment_list.get(i).create_time, 0));
                content.setText(result.comment_list.get(i).content);
                // Blank photo strings are skipped. The image row becomes visible once a non-empty
                // photo is found, and photo j loads into image view j.
                if (!ValidationUtils.isNullOrEmpty(result.comment_list.get(i).photos)&&result.comment_list.get(i).photos.length>0) {
                    for (int j = 0; j < result.comment_list.get(i).photos.length; j++) {
                        if (!result.comment_list.get(i).photos[j].equals("")){
                            image_layout.setVisibility(View.VISIBLE);
                            PicUtils.loadEQAvatar(getActivity(), result.comment_list.get(i).photos[j], photos[j]);
                        }
                    }
                }
                // Copied into finals so each avatar opens the profile of its own commenter.
                final String name=result.comment_list.get(i).user.wechat_nickname;
                final int member_id=result.comment_list.get(i).user.member_id;
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SeeUserInfoActivity.class);
                        intent.putExtra("title",name);
                        intent.putExtra("member_id",member_id);
                        startActivity(intent);
                    }
                });
                mPhotoLayout.addView(view);
            }

        }
        // append keeps the label already in the view. For example, 12 comments add "(12)" after
        // it. The reload after a sale ends appends nothing again.
        if (!isRefresh) {
            mAllComment.append("(" + result.comment_num + ")");
        }
        // Fills the four fixed tiles from the first four recommendations. With 2 entries, tiles 3
        // and 4 keep their earlier content and goods_id3 and goods_id4 keep their earlier values.
        if (result.recommend_goods_list != null) {
            if (result.recommend_goods_list.size()>=1){
                // The image is loaded at sWidth / 4, while the view itself was sized in initView.
                PicUtils.loadEqualRatioImages(getActivity(), result.recommend_goods_list.get(0).cover, mImage1, RMApp.sWidth / 4);
                mName1.setText(result.recommend_goods_list.get(0).name);
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(0).discount))
                {
                    mCurrentPrice1.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(0).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(0).price)) {
                    mPrimePrice1.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(0).price)));
                }
                goods_id1 = result.recommend_goods_list.get(0).goods_id;
            }
            if (result.recommend_goods_list.size()>=2){
                PicUtils.loadEqualRatioImages(getActivity(), result.recommend_goods_list.get(1).cover, mImage2, RMApp.sWidth / 4);
                mName2.setText(result.recommend_goods_list.get(1).name);
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(1).discount))
                {
                    mCurrentPrice2.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(1).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(1).price)) {
                    mPrimePrice2.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(1).price)));
                }
                goods_id2 = result.recommend_goods_list.get(1).goods_id;
            }
            if (result.recommend_goods_list.size()>=3){
                PicUtils.loadEqualRatioImages(getActivity(), result.recommend_goods_list.get(2).cover,mImage3, RMApp.sWidth/4);
                mName3.setText(result.recommend_goods_list.get(2).name);
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(2).discount))
                {
                    mCurrentPrice3.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(2).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(2).price)){
                    mPrimePrice3.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(2).price)));
                }
                goods_id3 = result.recommend_goods_list.get(2).goods_id;
            }
            if (result.recommend_goods_list.size()>=4){
                PicUtils.loadEqualRatioImages(getActivity(), result.recommend_goods_list.get(3).cover, mImage4, RMApp.sWidth / 4);
                mName4.setText(result.recommend_goods_list.get(3).name);
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(3).discount))
                {
                    mCurrentPrice4.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(3).discount)));
                }
                if (!ValidationUtils.isNullOrEmpty(result.recommend_goods_list.get(3).price)){
                    mPrimePrice4.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(result.recommend_goods_list.get(3).price)));
                }
                goods_id4 = result.recommend_goods_list.get(3).goods_id;
            }
        }
        // Strikes through all four original-price views, including tiles that were left unfilled.
        Common.addStrike(mPrimePrice1);
        Common.addStrike(mPrimePrice2);
        Common.addStrike(mPrimePrice3);
        Common.addStrike(mPrimePrice4);

        // Falls back to the app's default share text when the server sends no substr.
        if (result.goods.substr==null) {
            shareContent = getResources().getString(R.string.share_content);
        }else {
            shareContent = result.goods.substr;
        }
        // The cover becomes a full URI through the same helper the gallery uses, for the share
        // image.
        shareCover= ValidationUtils.getUri(result.goods.cover);
        shareUrl= result.share_url;
        shareUrlWx=result.share_url_wx;


        if (result.goods != null && !isRefresh) {
            // Each field is appended after the label text the layout already holds, and only when
            // the server sent it, once: the reload after a sale ends shows the same goods.
            if (result.goods.spec != null) {
                mSpec.append(result.goods.spec);
            }
            if (result.goods.effect != null) {
                mEffect.append(result.goods.effect);
            }
            if (result.goods.guarantee != null) {
                mGuarantee.append(result.goods.guarantee);
            }
            if (result.goods.suit != null) {
                mSuit.append(result.goods.suit);
            }
            if (result.goods.skin != null) {
                mSkin.append(result.goods.skin);
            }
            if (result.goods.goods_sn_inter != null) {
                mGoodsSnInter.append(result.goods.goods_sn_inter);
            }
        }
        // With a null base URL, the HTML is loaded with no page address for its relative links to
        // resolve against.
        mDetail.loadDataWithBaseURL(null, result.goods.detail, "text/html", "UTF-8", null);
        // The id comes from the response, not the intent, so every handler uses the id the server
        // returned.
        this.goods_id = result.goods.goods_id;
        // Refreshes the cart badge once the page is filled.
        getCartNum();

    }



    /**
     * Fetches the gift for one promotion and opens the dialog only on success; a failed request
     * shows nothing.
     */
    private void showGiftData(int activity_id) {
        MallNetManager.Instance.giftExplain(new GiftExplainRequest(activity_id), new CallBack<GiftExplainResponse>(getActivity()) {
            @Override
            protected void onSuccess(GiftExplainResponse result) {
                showGiftDialog(result);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
    private void showGiftDialog(final GiftExplainResponse response) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.add_dialog);
        View hintView = View.inflate(getActivity(), R.layout.dialog_gift_explain, null);
        builder.setCancelable(false);
        builder.setView(hintView);
        final Dialog dialog = builder.create();
        // Set after create so that a touch outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        RelativeLayout gift_layout=(RelativeLayout)hintView.findViewById(R.id.gift_layout);
        TextView activity_name=(TextView)hintView.findViewById(R.id.activity_name);
        TextView activity_explain=(TextView)hintView.findViewById(R.id.activity_explain);
        TextView goods_name=(TextView)hintView.findViewById(R.id.goods_name);
        TextView price=(TextView)hintView.findViewById(R.id.price);
        ImageView cover=(ImageView)hintView.findViewById(R.id.cover);
        PicUtils.loadEQAvatar(getActivity(),response.gift.cover,cover);
        if (response.activity_name!=null){
            activity_name.setText(response.activity_name);
        }
        if (response.gift.name!=null){
            goods_name.setText(response.gift.name);
        }
        if (!ValidationUtils.isNullOrEmpty(response.gift.price)) {
            price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(response.gift.price)));
        }
        if (response.activity_remark!=null){
            // append keeps the explanation label from the layout and adds the remark after it.
            activity_explain.append(response.activity_remark);
        }

        // Tapping the gift closes the dialog and opens the gift's detail page, keyed by the gift's
        // goods_id.
        gift_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), GiftDetailActivity.class);
                intent.putExtra("gift_id",response.gift.goods_id);
                startActivity(intent);
            }
        });

    }

    /**
     * Shared handler for several buttons, routed by view id. collect is listed but has no case, so
     * its click is handled only by setmCollect.
     */
    @OnClick({R.id.go_cart, R.id.add_cart, R.id.buy_now, R.id.get_coupon, R.id.all_comment,R.id.collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_cart:
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
            case R.id.add_cart:
                // Adding to the cart always sends quantity 1 for the current goods_id; only
                // buy-now uses the quantity picker.
                List<OrderGoodsModel> goods = new ArrayList<>();
                OrderGoodsModel model = new OrderGoodsModel();
                model.goods_id = goods_id;
                model.num = 1;
                goods.add(model);
                addCart(goods);
                break;
            case R.id.buy_now:
                // Buy-now does not order directly. It opens the quantity dialog, whose confirm
                // button leads to checkGoodsNumStatus.
                showDialog();
                break;
            case R.id.get_coupon:
                Intent intent = new Intent(getActivity(), GetCouponActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
            case R.id.all_comment:
                Intent intent2 = new Intent(getActivity(), GoodsCommentActivity.class);
                intent2.putExtra("goods_id", goods_id);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Each tile opens a new GoodsDetailActivity with the goods_id field that loadData saved for
     * that tile.
     */
    @OnClick({R.id.revert_layout1, R.id.revert_layout2, R.id.revert_layout3, R.id.revert_layout4})
    public void setmRelateGoods(View view) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        switch (view.getId()) {
            case R.id.revert_layout1:
                intent.putExtra("goods_id", goods_id1);
                break;
            case R.id.revert_layout2:
                intent.putExtra("goods_id", goods_id2);
                break;
            case R.id.revert_layout3:
                intent.putExtra("goods_id", goods_id3);
                break;
            case R.id.revert_layout4:
                intent.putExtra("goods_id", goods_id4);
                break;
        }
        startActivity(intent);
    }

    private void addCart(List<OrderGoodsModel> goods) {
        // The loading indicator is hidden on both success and failure.
        showLoading("正在添加");
        OrderNetManager.Instance.cartAdd(new CartAddRequest(goods), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                hideLoading();
                ToastUtils.show(getActivity(), "添加成功");
                // After a success the badge here is refreshed, and SendBroadcast is called with
                // CART_NUM_TYPE for other screens.
                getCartNum();
                SendBroadcast.getInstance(getActivity(), SendBroadcast.CART_NUM_TYPE);
            }

            @Override
            protected void onFailure(int code) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.collect)
    public void setmCollect() {
        // Flips the state and the button before the request, so the button changes at once. Action
        // 1 adds to favourites, 0 removes, and operateCollect reverts the change on failure.
        final Integer[] id = new Integer[]{goods_id};
        if (is_collect) {
            is_collect = false;
            mCollect.setSelected(is_collect);
            operateCollect(0, id);
        } else {
            is_collect = true;
            mCollect.setSelected(is_collect);
            operateCollect(1, id);
        }
    }

    /**
     * No-argument overload, reached only from the service view. It opens the customer-service chat
     * in WebViewActivity, with the member id from PrefHelper appended to the chat address.
     */
    @OnClick(R.id.service)
    public void onClick() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("urls", "http://app.shop.example/udesk/chat/member_id/" + PrefHelper.getMemberId(getActivity()));
        intent.putExtra("isUrl",true);
        intent.putExtra("top_title","客服");
        getActivity().startActivity(intent);
    }
    /**
     * On failure the state returns to what it was before the click: a failed removal (action 0)
     * restores collected, and a failed add restores not collected.
     */
    private void operateCollect(final int action, Integer[] aim_id) {
        ShareNetManager.Instance.collect(new CollectRequest(0, action, aim_id), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                if (action == 0) {
                    ToastUtils.show(getActivity(), "取消收藏成功");
                } else {
                    ToastUtils.show(getActivity(), "收藏成功");
                }
            }

            @Override
            protected void onFailure(int code) {
                is_collect = action == 0;
                mCollect.setSelected(is_collect);
            }
        });
    }

    /**
     * Built anew on each call, so the dialog shows the values from the last loadData. dicount
     * fills mPrime_price, and price fills mPrice, which is then struck through.
     */
    private void showDialog() {
        goodsNumDialog = DialogUtils.initBottomGoodsNumDialog(getActivity(), mSelectInfoOnClick);
        PicUtils.loadEQAvatar(getActivity(), cover, goodsNumDialog.mCover);
        goodsNumDialog.mName.setText(name);
        goodsNumDialog.mPrime_price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(dicount)));
        goodsNumDialog.mPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(price)));
        Common.addStrike(goodsNumDialog.mPrice);
        if (!goodsNumDialog.isShowing()) {
            goodsNumDialog.show();
        }
    }

    /**
     * Passed into the bottom dialog and dispatches on the ids of the dialog's own buttons.
     */
    View.OnClickListener mSelectInfoOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    goodsNumDialog.dismiss();
                    break;
                case R.id.subtract:
                    // The quantity is fixed for seckill items: minus and plus act only when
                    // is_seckill is 0.
                    if (is_seckill==0){
                        subGoodsNum();
                    }
                    break;
                case R.id.add:
                    if (is_seckill==0){
                        addGoodsNum();
                    }
                    break;
                case R.id.confirm:
                    checkGoodsNumStatus();
                    break;
            }
        }
    };
    /**
     * Counts above 99 show as 99+, so 150 gives 99+, and 0 hides the badge. This runs from
     * onResume, after addCart and at the end of loadData.
     */
    private void getCartNum() {
        OrderNetManager.Instance.cartNum(new BaseRequest(), new CallBack<CartNumResponse>(getActivity()) {
            @Override
            protected void onSuccess(CartNumResponse result) {
                if (result.num != 0) {
                    mCartNum.setVisibility(View.VISIBLE);
                    if (result.num > 99) {
                        mCartNum.setText("99+");
                    } else {
                        mCartNum.setText(String.valueOf(result.num));
                    }
                } else {
                    mCartNum.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
    /**
     * Stops at 1: the text 1 gives a notice, 5 becomes 4, and a parsed value below 1, such as 0,
     * is reset to 1.
     */
    private void subGoodsNum() {
                if (goodsNumDialog.mOperate_num.getText().toString().equals("1")) {
                    ToastUtils.show(getActivity(), "商品数量不能再减少了");
                } else {
                    // Integer.valueOf throws NumberFormatException if the text is not an integer.
                    int num = Integer.valueOf(goodsNumDialog.mOperate_num.getText().toString());
                    if (num < 1) {
                        goodsNumDialog.mOperate_num.setText("1");
                    } else {
                        goodsNumDialog.mOperate_num.setText(num - 1 + "");
                    }
                }
    }

    /**
     * Caps the quantity at 50: 49 becomes 50, and 50 or more is set to 50.
     */
    private void addGoodsNum() {
                int num = Integer.valueOf(goodsNumDialog.mOperate_num.getText().toString());
                if (num > 49) {
                    goodsNumDialog.mOperate_num.setText("50");
                } else {
                    goodsNumDialog.mOperate_num.setText(num + 1 + "");
                }
    }
    /**
     * The server checks goods_id and quantity first. Only on success does the dialog close and
     * OrderPreviewActivity open with both values; a failure leaves the dialog open.
     */
    private void checkGoodsNumStatus() {
        final int num = Integer.valueOf(goodsNumDialog.mOperate_num.getText().toString());

        List<OrderGoodsModel> list = new ArrayList<>();
        OrderGoodsModel model = new OrderGoodsModel();
        model.goods_id = goods_id;
        model.num = num;
        list.add(model);
        OrderNetManager.Instance.checkGoodsStatus(new CartAddRequest(list), new CallBack<BaseResponse>(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                goodsNumDialog.dismiss();
                Intent intent = new Intent(getActivity(), OrderPreviewActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("num", num);
                startActivity(intent);

            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }
    /**
     * The timer is cancelled before unbinding, so onFinish cannot call initView after the views
     * have been cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ButterKnife.unbind(this);
    }
    /**
     * Created only for a seckill item with time left, on the first pass through loadData.
     */
    private CountDownTimer countDownTimer;
    private void startTimer(int downtime) {
        // downtime is in seconds, and multiplying by 1000L computes the milliseconds as a long.
        // onTick does nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(downtime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // isRefresh is set before the reload, so that pass starts no new timer and skips
                // the one-time appends.
                if (!isRefresh){
                    isRefresh=true;
                    initView();
                }

            }
        };
        countDownTimer.start();
    }
    /**
     * Refreshes the badge each time the fragment resumes, for example after returning from the
     * cart screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCartNum();
    }
    private DialogUtils.BottomShareDialog bottomShareDialog;
    /**
     * Public entry point; each call builds a new share dialog.
     */
    public void shareGoods() {
        bottomShareDialog = DialogUtils.initBottomShareDialog(getActivity(), mSelectShareOnClick);
        if (!bottomShareDialog.isShowing()) {
            bottomShareDialog.show();
        }
    }

    View.OnClickListener mSelectShareOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two WeChat targets get the WeChat URL and QQ and QZone get shareUrl. The dialog
            // closes after any click, even one whose id matches no case.
            switch (v.getId()) {
                case R.id.wx:
                    callSharePlatform(SHARE_MEDIA.WEIXIN, true);
                    break;
                case R.id.wx_circle:
                    callSharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE, true);
                    break;
                case R.id.qzone:
                    callSharePlatform(SHARE_MEDIA.QZONE, false);
                    break;
                case R.id.qq:
                    callSharePlatform(SHARE_MEDIA.QQ, false);
                    break;
            }
            bottomShareDialog.dismiss();
        }
    };

    /**
     * Reports each outcome with a short toast that names the platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads only fields set by loadData: the title comes from name, the text from shareContent,
     * the image from shareCover and the link from the chosen platform's URL.
     */
    private void callSharePlatform(SHARE_MEDIA share_media, boolean isWx_url) {
        //①. 创建分享内容对象
        UMImage image = new UMImage(getActivity(), shareCover);
        String share_url;
        if (isWx_url){
            share_url=shareUrlWx;
        }else {
            share_url=shareUrl;
        }
        //②. 创建shareAction, 设置分享内容
        new ShareAction(getActivity()).setPlatform(share_media)
                .withTitle(name)
                .withText(shareContent)
                .withTargetUrl(share_url)
                .setCallback(shareListener)
                .withMedia(image).share();
        // Logs the share values under StirckerFragment's tag.
        LogUtils.d(StirckerFragment.TAG, "GoodDEtailshareCover =" + shareCover);
        LogUtils.d(StirckerFragment.TAG, "GoodDEtailshareContent =" + shareContent);
    }
}
