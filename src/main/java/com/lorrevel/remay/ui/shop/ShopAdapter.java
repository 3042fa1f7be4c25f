/*
 * Renders a shop home screen in a RecyclerView from the first MallHomeResponse in the inherited
 * data list; later entries are never read. getItemCount and getItemViewType map positions onto a
 * fixed order of sections: header, flash-sale title, flash-sale panel, sales title, one row per
 * use_list entry, recommend title, and a bottom recommend row. onCreateViewHolder inflates a
 * layout for each type, and each holder fills its fields through ButterKnife in its constructor.
 * onBindViewHolder fills each holder class and installs click listeners that start goods,
 * goods-list, web, note, label or topic screens. Label and topic screens open only after a network
 * lookup returns their title.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.LabelDetailRequest;
import com.lorrevel.remay.net.model.request.TopicDetailRequest;
import com.lorrevel.remay.net.model.response.AdsModel;
import com.lorrevel.remay.net.model.response.LabelDetailResponse;
import com.lorrevel.remay.net.model.response.MallHomeResponse;
import com.lorrevel.remay.net.model.response.TopicDetailResponse;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.LabelDetailActivity;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.ui.home.TopicDetailActivity;
import com.lorrevel.remay.util.AsyncImageLoader;
import com.lorrevel.remay.util.Common;
import com.lorrevel.remay.util.CountDownTimerUtil;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.TimeUtil;
import com.lorrevel.remay.util.ValidationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Items, context and data come from BasePageListAdapter. Every read goes through data.get(0), and
 * the positions of the sections shift with the size of its use_list, so the count, the types and
 * the binding all depend on that one response.
 */
public class ShopAdapter extends BasePageListAdapter<MallHomeResponse> {

    /**
     * Sections appear on screen in the order of these values, top to bottom; getItemViewType
     * returns them and onCreateViewHolder switches on them to choose a layout and a holder class.
     */
    public static final int TYPE_HEADER = 0; //轮播图和推荐入口
    public static final int TYPE_SECKILLING_TITLE = 1;//秒杀标题
    public static final int TYPE_SECKILLING = 2;//秒杀详情
    public static final int TYPE_SALES_TITLE = 3;//促销标题
    public static final int TYPE_SALES = 4;//促销详情
    public static final int TYPE_RECOMMEND_TITLE = 5;//推荐标题
    public static final int TYPE_RECOMMEND = 6;  //底部推荐

    /**
     * Target size passed to PicUtils for each sales goods image; set once in the constructor from
     * the screen width.
     */
    private int sale_width;
    /**
     * Width of a flash-sale item's status overlay and of its cover load, roughly half the screen
     * after a margin; set once in the constructor.
     */
    private int width;
    /**
     * Number of sales rows. Every getItemViewType call rewrites it from use_list, with null and
     * empty both giving 0, and no other method reads it.
     */
    private int useListSize;

    /**
     * Maps a position to a section: positions 0 to 3 are fixed, the next useListSize positions are
     * sales rows, then one recommend title, then the recommend row. With a use_list of size 2: 0
     * is the header, 1 the flash-sale title, 2 the flash-sale panel, 3 the sales title, 4 and 5
     * are sales rows, 6 the recommend title and 7 the recommend row. getItemCount gives 8, so 7 is
     * the last position.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // With no response loaded, the single item reported by getItemCount becomes a header,
        // which onBindViewHolder leaves unfilled because it skips all binding while data is empty.
        if (data == null || data.size() == 0) {
            viewType = TYPE_HEADER;
            return viewType;
        }

        // Null and empty use_list both count as zero here, as in getItemCount, so the two methods
        // agree on how many sales rows exist.
        if (data.get(0).use_list == null || data.get(0).use_list.size() == 0) {
            useListSize = 0;
        } else {
            useListSize = data.get(0).use_list.size();
        }

        // The first four positions do not depend on the response's contents.
        if (position == 0) {
            viewType = TYPE_HEADER;
        } else if (position == 1) {
            viewType = TYPE_SECKILLING_TITLE;
        } else if (position == 2) {
            viewType = TYPE_SECKILLING;
        } else if (position == 3) {
            viewType = TYPE_SALES_TITLE;
        } else if (position > 3 && position <= 3 + useListSize) {
            viewType = TYPE_SALES;
        } else if (position == 4 + useListSize) {
            viewType = TYPE_RECOMMEND_TITLE;
        } else {
            // Reached for position 5 + useListSize, the last item getItemCount allows; any larger
            // position would also map here.
            viewType = TYPE_RECOMMEND;
        }
        return viewType;
    }

    /**
     * Counts four fixed rows, one sales row per use_list entry, a recommend title and one
     * recommend row, giving 6 plus the use_list size; a null use_list counts as zero. With no
     * data, a single placeholder item is reported.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (data != null && data.size() != 0) {
            if (data.get(0).use_list == null) {
                itemCount = 6;
            } else {
                itemCount = 6 + data.get(0).use_list.size();
            }
        } else {
            itemCount = 1;
        }
        return itemCount;
    }

    /**
     * Left empty: this adapter inflates its own layout for each view type in onCreateViewHolder
     * instead of using a single item resource.
     */
    @Override
    public void setItemResourceId() {
    }

    /**
     * Left empty: binding happens in the overridden onBindViewHolder, which works on
     * RecyclerView.ViewHolder and does not call this method.
     */
    @Override
    public void distributeData(ItemViewHolder viewHolder, MallHomeResponse data) {
    }

    /**
     * Both widths depend only on RMApp.sWidth and the context's density, so they stay fixed for
     * the adapter's lifetime.
     */
    public ShopAdapter(Context context, List<MallHomeResponse> data) {
        super(context, data);
        // Screen width less a 15 dp margin, halved: with sWidth 1080 and dip2px returning 45,
        // width is (1080 - 45) / 2 = 517.
        width = (RMApp.sWidth - DensityUtil.dip2px(context, 15)) / 2;
        // Screen width less 35 dp, times two sevenths: with sWidth 1080 and dip2px returning 105,
        // (1080 - 105) * 2 / 7 = 1950 / 7 = 278 after integer division.
        sale_width = (RMApp.sWidth - DensityUtil.dip2px(context, 35)) * 2 / 7;
    }

    /**
     * Inflates the layout for the requested type with attachToRoot false, so RecyclerView adds the
     * view itself; a type outside the seven constants leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_SECKILLING_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_seckilling_title, parent, false);
                holder = new TitleSeckillViewHolder(view);
                break;
            case TYPE_SECKILLING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_seckilling, parent, false);
                holder = new ShopSeckillViewHolder(view);
                break;
            case TYPE_SALES_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_sales_title, parent, false);
                holder = new TitleSaleViewHolder(view);
                break;
            case TYPE_SALES:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_sales, parent, false);
                holder = new ShopSalesViewHolder(view);
                break;
            case TYPE_RECOMMEND_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_recommend_title, parent, false);
                holder = new TitleRecommendViewHolder(view);
                break;
            case TYPE_RECOMMEND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_bottom, parent, false);
                holder = new BottomRecommendViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Chooses what to bind by the holder's class rather than by the position. The three title
     * holders have no branch here and keep only what their layouts show. Every branch reads
     * data.get(0) directly, and most click listeners read it again when tapped, so they see the
     * list as it stands at click time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while data is null or empty, which leaves the single placeholder header
        // blank.
        if (data != null && data.size() != 0) {
            // The header fills the carousel, the five category slots and the three activity
            // images, and sets a listener on each slot and image.
            if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                // The slider frame spans the full screen width at a 16:9 ratio: sWidth 1080 gives
                // a height of 1080 * 9 / 16 = 607.
                viewHolder.mContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 16));
                // The carousel is rebuilt only when ad_list has entries; with a null or empty list
                // the slider keeps whatever it showed before.
                final List<AdsModel> adModels = data.get(0).ad_list;
                if (adModels != null && adModels.size() > 0) {
                    // Clearing first keeps a rebound or recycled header from stacking a second
                    // copy of every slide.
                    viewHolder.mSlider.removeAllSliders();
                    for (int i = 0; i < adModels.size(); i++) {
                        // pos is a final copy made on each pass, so each slide's listener looks up
                        // its own ad in adModels, the list captured when the header was bound.
                        final int pos = i;
                        DefaultSliderView slider = new DefaultSliderView(context);
                        String image_uri = PicUtils.getUri(adModels.get(i).image);
                        slider.image(image_uri).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // skip_type picks the destination: 0 a web page, 1 goods detail, 2
                                // to 4 a goods list, 5 a label, 6 a topic and 7 a note; any other
                                // value does nothing on tap.
                                switch (adModels.get(pos).skip_type) {
                                    case 0: //web page
                                        Intent intent0 = new Intent(context, WebViewActivity.class);
                                        // The ad url passes through PrefHelper.withToken before
                                        // WebViewActivity receives it, and isUrl is set to true.
                                        intent0.putExtra("urls", PrefHelper.withToken(context, adModels.get(pos).url));
                                        intent0.putExtra("isUrl",true);
                                        context.startActivity(intent0);
                                        break;
                                    case 1://detail
                                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                                        intent.putExtra("goods_id", adModels.get(pos).aim_id);
                                        context.startActivity(intent);
                                        break;
                                    // Types 2, 3 and 4 behave the same way, opening
                                    // GoodsListActivity with type 1 and the ad's aim_id as
                                    // type_id.
                                    case 2:
                                        Intent intent2 = new Intent(context, GoodsListActivity.class);
                                        intent2.putExtra("type", 1);
                                        intent2.putExtra("type_id", adModels.get(pos).aim_id);
                                        context.startActivity(intent2);
                                        break;
                                    case 3:
                                        Intent intent3 = new Intent(context, GoodsListActivity.class);
                                        intent3.putExtra("type", 1);
                                        intent3.putExtra("type_id", adModels.get(pos).aim_id);
                                        context.startActivity(intent3);
                                        break;
                                    case 4:
                                        Intent intent4 = new Intent(context, GoodsListActivity.class);
                                        intent4.putExtra("type", 1);
                                        intent4.putExtra("type_id", adModels.get(pos).aim_id);
                                        context.startActivity(intent4);
                                        break;
                                    // Label and topic screens need a title first, so these cases
                                    // start a network request and open the screen only from its
                                    // success callback.
                                    case 5://label
                                        getLabelTitle(adModels.get(pos).aim_id);
                                        break;
                                    case 6://topic
                                        getTopicTitle(adModels.get(pos).aim_id);
                                        break;
                                    // Notes open directly, with aim_id passed as note_id.
                                    case 7://note
                                        Intent intent7 = new Intent(context, NoteDetailActivity.class);
                                        intent7.putExtra("note_id", adModels.get(pos).aim_id);
                                        context.startActivity(intent7);
                                        break;
                                }
                            }
                        }).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        viewHolder.mSlider.addSlider(slider);
                    }
                    // The default transformer and the centre-bottom preset are set before the
                    // custom indicator replaces it with the layout's own mIndicator.
                    viewHolder.mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                    viewHolder.mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    viewHolder.mSlider.setCustomIndicator(viewHolder.mIndicator);
                    // Cycling starts with both timing arguments at 5000 ms. The size test below
                    // then stops cycling and hides the indicator for a single ad, or restarts
                    // cycling for two or more ads.
                    viewHolder.mSlider.startAutoCycle(5000, 5000, true);
                    if (adModels.size() <= 1) {
                        viewHolder.mSlider.stopAutoCycle();
                        viewHolder.mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    } else {
                        viewHolder.mSlider.startAutoCycle();
                    }
                }

                // Up to three purpose_list entries fill the first three category slots, with icons
                // loaded at a fifth of the screen width (1080 gives 216); a slot without an entry
                // keeps its previous content.
                if (data.get(0).purpose_list.size() >= 1) {
                    PicUtils.loadEqualRatioImages(context, data.get(0).purpose_list.get(0).purpose_icon, viewHolder.mTypeImage1, RMApp.sWidth / 5);
                    viewHolder.mTypeName1.setText(data.get(0).purpose_list.get(0).purpose_name);
                }
                if (data.get(0).purpose_list.size() >= 2) {
                    viewHolder.mTypeName2.setText(data.get(0).purpose_list.get(1).purpose_name);
                    PicUtils.loadEqualRatioImages(context, data.get(0).purpose_list.get(1).purpose_icon, viewHolder.mTypeImage2, RMApp.sWidth / 5);
                }
                if (data.get(0).purpose_list.size() >= 3) {
                    viewHolder.mTypeName3.setText(data.get(0).purpose_list.get(2).purpose_name);
                    PicUtils.loadEqualRatioImages(context, data.get(0).purpose_list.get(2).purpose_icon, viewHolder.mTypeImage3, RMApp.sWidth / 5);
                }
                // Slots 4 and 5 show fixed images fetched by a new AsyncImageLoader on each bind,
                // with R.mipmap.ic_default_avatar passed as the default resource.
                AsyncImageLoader asynImageLoader = new AsyncImageLoader();
                String new_url = "http://img.shop-cdn.example/new.png";
                asynImageLoader.showImageAsyn(viewHolder.mTypeImage4, new_url, R.mipmap.ic_default_avatar);
                String all_url = "http://img.shop-cdn.example/all.png";
                asynImageLoader.showImageAsyn(viewHolder.mTypeImage5, all_url, R.mipmap.ic_default_avatar);

                // ValidationUtils.isNullOrEmpty checks image_list and then each entry it uses, and
                // entries 1 and 2 also need the list to be long enough. Entry 0 fills the
                // full-width image, and entries 1 and 2 fill the two images loaded at half width.
                if (!ValidationUtils.isNullOrEmpty(data.get(0).image_list)) {
                    if (!ValidationUtils.isNullOrEmpty(data.get(0).image_list.get(0))) {
                        PicUtils.loadOriginalRatioImages(context, data.get(0).image_list.get(0).image, viewHolder.mActivityImage1, RMApp.sWidth);
                    }
                    if (data.get(0).image_list.size() > 1 && !ValidationUtils.isNullOrEmpty(data.get(0).image_list.get(1))) {
                        PicUtils.loadOriginalRatioImages(context, data.get(0).image_list.get(1).image, viewHolder.mActivityImage2, RMApp.sWidth / 2);
                    }
                    if (data.get(0).image_list.size() > 2 && !ValidationUtils.isNullOrEmpty(data.get(0).image_list.get(2))) {
                        PicUtils.loadOriginalRatioImages(context, data.get(0).image_list.get(2).image, viewHolder.mActivityImage3, RMApp.sWidth / 2);
                    }
                }

                // Category listeners read purpose_list when tapped, so slot n opens a type 1
                // GoodsListActivity for the purpose_id that entry n-1 holds at that moment.
                viewHolder.mTypeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("type_id", data.get(0).purpose_list.get(0).purpose_id);
                        context.startActivity(intent);
                    }
                });

                viewHolder.mTypeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("type_id", data.get(0).purpose_list.get(1).purpose_id);
                        context.startActivity(intent);
                    }
                });

                viewHolder.mTypeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("type_id", data.get(0).purpose_list.get(2).purpose_id);
                        context.startActivity(intent);
                    }
                });

                // Slot 4 opens NewGoodsActivity with board_id 0.
                viewHolder.mTypeLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewGoodsActivity.class);
                        intent.putExtra("board_id", 0);
                        context.startActivity(intent);
                    }
                });
                // Slot 5 opens AllSortActivity; neither this slot nor slot 4 depends on the
                // response.
                viewHolder.mTypeLayout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, AllSortActivity.class));
                    }
                });
                // An activity image routes on its url. One containing /detail/goods_id/ opens
                // goods detail for the number after the last slash. Any other url opens, with the
                // token added, in WebViewActivity with a fixed top title and the entry's image as
                // cover.
                viewHolder.mActivityImage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=data.get(0).image_list.get(0).url;
                        if(url.contains("/detail/goods_id/")){
                            // Takes everything after the last slash: a url ending in
                            // /detail/goods_id/42 yields 42, which Integer.valueOf turns into the
                            // goods id extra.
                            String id = url.substring(url.lastIndexOf("/") + 1, url.length());
                            Intent intent=new Intent(context,GoodsDetailActivity.class);
                            intent.putExtra("goods_id",Integer.valueOf(id));
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("urls", PrefHelper.withToken(context, url));
                            intent.putExtra("isUrl",true);
                            intent.putExtra("top_title","活动详情");
                            intent.putExtra("cover",data.get(0).image_list.get(0).image);
                            context.startActivity(intent);
                        }
                    }
                });
                // Same routing as the first image, applied to image_list entry 1.
                viewHolder.mActivityImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=data.get(0).image_list.get(1).url;
                        if(url.contains("/detail/goods_id/")){
                            String id = url.substring(url.lastIndexOf("/") + 1, url.length());
                            Intent intent=new Intent(context,GoodsDetailActivity.class);
                            intent.putExtra("goods_id",Integer.valueOf(id));
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("urls", PrefHelper.withToken(context, url));
                            intent.putExtra("isUrl",true);
                            intent.putExtra("top_title","活动详情");
                            intent.putExtra("cover",data.get(0).image_list.get(1).image);
                            context.startActivity(intent);
                        }
                    }
                });
                // Same routing again, applied to image_list entry 2.
                viewHolder.mActivityImage3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=data.get(0).image_list.get(2).url;
                        if(url.contains("/detail/goods_id/")){
                            String id = url.substring(url.lastIndexOf("/") + 1, url.length());
                            Intent intent=new Intent(context,GoodsDetailActivity.class);
                            intent.putExtra("goods_id",Integer.valueOf(id));
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("urls", PrefHelper.withToken(context, url));
                            intent.putExtra("isUrl",true);
                            intent.putExtra("top_title","活动详情");
                            intent.putExtra("cover",data.get(0).image_list.get(2).image);
                            context.startActivity(intent);
                        }

                    }
                });
            }
            // The flash-sale panel opens on session 0 of seckill_list as the today tab and uses
            // session 1 for the tomorrow tab; both sessions' start stamps are read on every bind.
            if (holder instanceof ShopSeckillViewHolder) {
                final ShopSeckillViewHolder viewHolder = (ShopSeckillViewHolder) holder;
                viewHolder.mTitle.setText(data.get(0).seckill_list.get(0).seckill_title);
                // Both start stamps are formatted as yyyy-MM-dd, so splitting on "-" gives year,
                // month and day in that order.
                String today_time = TimeUtil.timeStampToDate(data.get(0).seckill_list.get(0).seckill_start, "yyyy-MM-dd");
                String tomorrow_time = TimeUtil.timeStampToDate(data.get(0).seckill_list.get(1).seckill_start, "yyyy-MM-dd");
                String todayDate = today_time.split("-")[1];
                String todayTime = today_time.split("-")[2];
                String tomorrowDate = tomorrow_time.split("-")[1];
                String tomorrowTime = tomorrow_time.split("-")[2];
                // Indexes 1 and 2 of those parts build a month.day label on each tab, followed on
                // a new line by that tab's fixed status text.
                viewHolder.mSeckillToday.setText(todayDate + "." + todayTime + "\n即将开始");
                viewHolder.mSeckillTomorrow.setText(tomorrowDate + "." + tomorrowTime + "\n明日预告");

                // Hands the six time views and the hint to CountDownTimerUtil, marks the today tab
                // with flag false, then restarts the countdown of the instance from getInstance()
                // with session 0's start and end. The tab handlers below repeat the last two steps
                // for the chosen session.
                CountDownTimerUtil.setCountDownTimeShow(viewHolder.mTime1, viewHolder.mTime2, viewHolder.mTime3, viewHolder.mTime4, viewHolder.mTime5, viewHolder.mTime6, viewHolder.mDownHint);
                CountDownTimerUtil.setItemStatus(viewHolder.mSeckillToday, false);
                CountDownTimerUtil.getInstance().restartCountDown(data.get(0).seckill_list.get(0).seckill_start, data.get(0).seckill_list.get(0).seckill_end);
                // Cleared before filling, so a rebound or recycled panel drops goods from an
                // earlier bind; a null goods list leaves the container empty.
                viewHolder.mContainerLayout.removeAllViews();
                if (data.get(0).seckill_list.get(0).seckill_goods_list != null) {
                    for (int i = 0; i < data.get(0).seckill_list.get(0).seckill_goods_list.size(); i++) {
                        // Each goods entry gets a freshly inflated detail view with no parent,
                        // added to the container at the end of the pass.
                        View detailView = View.inflate(context, R.layout.item_shop_seckilling_detail,
                                null);
                        ImageView image = ((ImageView) detailView
                                .findViewById(R.id.good_image));
                        TextView seckill_price = ((TextView) detailView
                                .findViewById(R.id.seckill_price));
                        TextView price = ((TextView) detailView
                                .findViewById(R.id.price));
                        ImageView seckill_status = ((ImageView) detailView
                                .findViewById(R.id.seckill_status));
                        // The status overlay is width pixels wide and 540/980 of that tall: width
                        // 517 gives 517 * 540 / 980 = 284 after integer division.
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                width, width * 540 / 980);
                        seckill_status.setLayoutParams(lp);
                        if (data.get(0).seckill_list.get(0).seckill_goods_list.get(i).cover != null) {
                            String pic = data.get(0).seckill_list.get(0).seckill_goods_list.get(i).cover;
                            PicUtils.loadOriginalRatioImages(context, pic, image, width);
                        }
                        // Both price lines are written only when seckill_price passes
                        // ValidationUtils.isNullOrEmpty, and each value is turned into a string
                        // and passed through ValidationUtils.DecimalCheck before the currency sign
                        // is added.
                        if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)) {
                            seckill_price.setText("秒杀价￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)));
                        }
                        if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)) {
                            price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).price)));
                        }
                        // Common.addStrike is applied to the original-price view whether or not
                        // text was set on it.
                        Common.addStrike(price);
                        // Statuses 0 to 3 each make the overlay visible with one of four icons;
                        // any other value leaves the overlay as the freshly inflated layout
                        // defines it.
                        switch (data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_status) {
                            case 0:
                                seckill_status.setVisibility(View.VISIBLE);
                                seckill_status.setImageResource(R.mipmap.ic_shop_next);
                                break;
                            case 1:
                                seckill_status.setVisibility(View.VISIBLE);
                                seckill_status.setImageResource(R.mipmap.ic_shopping);
                                break;
                            case 2:
                                seckill_status.setVisibility(View.VISIBLE);
                                seckill_status.setImageResource(R.mipmap.ic_shop_null);
                                break;
                            case 3:
                                seckill_status.setVisibility(View.VISIBLE);
                                seckill_status.setImageResource(R.mipmap.ic_shop_finish);
                                break;
                            default:
                                break;
                        }
                        // goods_id is copied into a final local, so each image's listener opens
                        // the detail for its own goods.
                        final int id = data.get(0).seckill_list.get(0).seckill_goods_list.get(i).goods_id;
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", id);
                                context.startActivity(intent);
                            }
                        });
                        viewHolder.mContainerLayout.addView(detailView);
                    }
                }
                // Tapping today highlights that tab, restores session 0's title and countdown, and
                // rebuilds the goods list from session 0 with the same steps as the first bind.
                viewHolder.mSeckillToday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Colours come from resources through the adapter's context, and the other
                        // tab is reset to black so that only one tab stays highlighted.
                        viewHolder.mSeckillToday.setTextColor(context.getResources().getColor(R.color.holo_green_light));
                        viewHolder.mSeckillTomorrow.setTextColor(context.getResources().getColor(R.color.black));
                        viewHolder.mTitle.setText(data.get(0).seckill_list.get(0).seckill_title);
                        CountDownTimerUtil.setItemStatus(viewHolder.mSeckillToday, false);
                        CountDownTimerUtil.getInstance().restartCountDown(data.get(0).seckill_list.get(0).seckill_start, data.get(0).seckill_list.get(0).seckill_end);
                        viewHolder.mContainerLayout.removeAllViews();
                        // A null goods list returns right after the clear, leaving the container
                        // empty.
                        if (data.get(0).seckill_list.get(0).seckill_goods_list == null) {
                            return;
                        } else {
                            for (int i = 0; i < data.get(0).seckill_list.get(0).seckill_goods_list.size(); i++) {
                                View detailView = View.inflate(context, R.layout.item_shop_seckilling_detail,
                                        null);
                                ImageView image = ((ImageView) detailView
                                        .findViewById(R.id.good_image));
                                TextView seckill_price = ((TextView) detailView
                                        .findViewById(R.id.seckill_price));
                                TextView price = ((TextView) detailView
                                        .findViewById(R.id.price));
                                ImageView seckill_status = ((ImageView) detailView
                                        .findViewById(R.id.seckill_status));
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        width, width * 540 / 980);
                                seckill_status.setLayoutParams(lp);
                                if (data.get(0).seckill_list.get(0).seckill_goods_list.get(i).cover != null) {
                                    String pic = data.get(0).seckill_list.get(0).seckill_goods_list.get(i).cover;
                                    PicUtils.loadOriginalRatioImages(context, pic, image, width);
                                }
                                if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)) {
                                    seckill_price.setText("秒杀价￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)));
                                }
                                if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_price)) {
                                    price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(0).seckill_goods_list.get(i).price)));
                                }
                                Common.addStrike(price);
                                switch (data.get(0).seckill_list.get(0).seckill_goods_list.get(i).seckill_status) {
                                    case 0:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_next);
                                        break;
                                    case 1:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shopping);
                                        break;
                                    case 2:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_null);
                                        break;
                                    case 3:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_finish);
                                        break;
                                    default:
                                        break;
                                }

                                final int id = data.get(0).seckill_list.get(0).seckill_goods_list.get(i).goods_id;
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                                        intent.putExtra("goods_id", id);
                                        context.startActivity(intent);
                                    }
                                });
                                viewHolder.mContainerLayout.addView(detailView);
                            }
                        }
                    }
                });
                // Tapping tomorrow does the same for session 1, marking its tab with flag true for
                // CountDownTimerUtil.setItemStatus and restarting the countdown with session 1's
                // start and end.
                viewHolder.mSeckillTomorrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.mSeckillToday.setTextColor(context.getResources().getColor(R.color.black));
                        viewHolder.mSeckillTomorrow.setTextColor(context.getResources().getColor(R.color.holo_green_light));
                        viewHolder.mTitle.setText(data.get(0).seckill_list.get(1).seckill_title);
                        CountDownTimerUtil.setItemStatus(viewHolder.mSeckillTomorrow, true);
                        CountDownTimerUtil.getInstance().restartCountDown(data.get(0).seckill_list.get(1).seckill_start, data.get(0).seckill_list.get(1).seckill_end);
                        viewHolder.mContainerLayout.removeAllViews();
                        // As for today, a null goods list for session 1 leaves the container
                        // empty.
                        if (data.get(0).seckill_list.get(1).seckill_goods_list == null) {
                            return;
                        } else {
                            for (int i = 0; i < data.get(0).seckill_list.get(1).seckill_goods_list.size(); i++) {
                                View detailView = View.inflate(context, R.layout.item_shop_seckilling_detail,
                                        null);
                                ImageView image = ((ImageView) detailView
                                        .findViewById(R.id.good_image));
                                TextView seckill_price = ((TextView) detailView
                                        .findViewById(R.id.seckill_price));
                                TextView price = ((TextView) detailView
                                        .findViewById(R.id.price));
                                ImageView seckill_status = ((ImageView) detailView
                                        .findViewById(R.id.seckill_status));
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        width, width * 540 / 980);
                                seckill_status.setLayoutParams(lp);
                                if (data.get(0).seckill_list.get(1).seckill_goods_list.get(i).cover != null) {
                                    String pic = data.get(0).seckill_list.get(1).seckill_goods_list.get(i).cover;
                                    PicUtils.loadOriginalRatioImages(context, pic, image, width);
                                }
                                if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(1).seckill_goods_list.get(i).seckill_price)) {
                                    seckill_price.setText("秒杀价￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(1).seckill_goods_list.get(i).seckill_price)));
                                }
                                if (!ValidationUtils.isNullOrEmpty(data.get(0).seckill_list.get(1).seckill_goods_list.get(i).seckill_price)) {
                                    price.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).seckill_list.get(1).seckill_goods_list.get(i).price)));
                                }
                                Common.addStrike(price);
                                switch (data.get(0).seckill_list.get(1).seckill_goods_list.get(i).seckill_status) {
                                    case 0:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_next);
                                        break;
                                    case 1:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shopping);
                                        break;
                                    case 2:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_null);
                                        break;
                                    case 3:
                                        seckill_status.setVisibility(View.VISIBLE);
                                        seckill_status.setImageResource(R.mipmap.ic_shop_finish);
                                        break;
                                    default:
                                        break;
                                }

                                final int id = data.get(0).seckill_list.get(1).seckill_goods_list.get(i).goods_id;
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                                        intent.putExtra("goods_id", id);
                                        context.startActivity(intent);
                                    }
                                });
                                viewHolder.mContainerLayout.addView(detailView);
                            }
                        }
                    }
                });
            }
            // A sales row shows one use_list entry: a banner loaded at full screen width, then one
            // detail view for each of the entry's goods.
            if (holder instanceof ShopSalesViewHolder) {
                ShopSalesViewHolder viewHolder = (ShopSalesViewHolder) holder;
                // Emptied first, so a recycled row drops the goods of the entry it showed before.
                viewHolder.mContainerLayout.removeAllViews();
                // Sales rows start at position 4, so position 4 maps to use_list index 0; with
                // useListSize 2, positions 4 and 5 map to indexes 0 and 1.
                int index = position - 3 - 1;
                PicUtils.loadOriginalRatioImages(context, data.get(0).use_list.get(index).cover, viewHolder.mActiviyImage, RMApp.sWidth);
                // use_id is shared by the banner and the more-all button, and both open
                // GoodsListActivity with type 3 for this entry.
                final int use_id = data.get(0).use_list.get(index).use_id;
                viewHolder.mActiviyImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("type_id", use_id);
                        context.startActivity(intent);
                    }
                });
                // Each goods entry of this use_list entry gets its own inflated detail view, added
                // to the container in list order.
                for (int j = 0; j < data.get(0).use_list.get(index).use_goods_list.size(); j++) {
                    View detailView = View.inflate(context, R.layout.item_shop_sales_detail,
                            null);
                    LinearLayout layout = ((LinearLayout) detailView.findViewById((R.id.Layout)));
                    ImageView goodsImage = (ImageView) detailView.findViewById((R.id.good_image));
                    TextView goodsName = (TextView) detailView.findViewById(R.id.good_name);
                    TextView goodsDescribe = (TextView) detailView.findViewById(R.id.good_describe);
                    TextView currentPrice = (TextView) detailView.findViewById((R.id.current_price));
                    TextView primePrice = (TextView) detailView.findViewById((R.id.prime_price));
                    // The cover loads at sale_width, substr fills the description, discount is
                    // shown as the current price and price as the original.
                    PicUtils.loadEqualRatioImages(context, data.get(0).use_list.get(index).use_goods_list.get(j).cover, goodsImage, sale_width);
                    goodsName.setText(data.get(0).use_list.get(index).use_goods_list.get(j).name);
                    goodsDescribe.setText(data.get(0).use_list.get(index).use_goods_list.get(j).substr);
                    currentPrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).use_list.get(index).use_goods_list.get(j).discount)));
                    primePrice.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).use_list.get(index).use_goods_list.get(j).price)));
                    // Only the original price gets Common.addStrike; the discount price is left
                    // plain.
                    Common.addStrike(primePrice);
                    viewHolder.mContainerLayout.addView(detailView);
                    // goods_id is copied into a final local, so tapping this item's Layout opens
                    // the detail for its own goods.
                    final int id = data.get(0).use_list.get(index).use_goods_list.get(j).goods_id;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", id);
                            context.startActivity(intent);
                        }
                    });
                }
                viewHolder.mMoreAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsListActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("type_id", use_id);
                        context.startActivity(intent);
                    }
                });
            }

            // The recommend row has five fixed slots filled from goods_list entries 0 to 4.
            // Entries past the fifth are not shown, and slots beyond the list's size are left as
            // they are.
            if (holder instanceof BottomRecommendViewHolder) {
                BottomRecommendViewHolder viewHolder = (BottomRecommendViewHolder) holder;
                // With a null goods_list no slot is written, though the listeners below are still
                // installed.
                if(data.get(0).goods_list != null) {
                    if (data.get(0).goods_list.size() >= 1) {
                        viewHolder.mGoodName1.setText(data.get(0).goods_list.get(0).name);
                        viewHolder.mPrice1.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(0).discount)));
                        // Covers load at 3/10 of the screen width (1080 gives 324), and each
                        // slot's country_icon goes through PicUtils.loadEQAvatar into its region
                        // icon.
                        PicUtils.loadOriginalRatioImages(context, data.get(0).goods_list.get(0).cover, viewHolder.mGoodImage1, RMApp.sWidth * 3 / 10);
                        PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(0).country_icon, viewHolder.mIconRegion1);
                    }
                    if (data.get(0).goods_list.size() >= 2) {
                        viewHolder.mGoodName2.setText(data.get(0).goods_list.get(1).name);
                        viewHolder.mPrice2.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(1).discount)));
                        PicUtils.loadOriginalRatioImages(context, data.get(0).goods_list.get(1).cover, viewHolder.mGoodImage2, RMApp.sWidth * 3 / 10);
                        PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(1).country_icon, viewHolder.mIconRegion2);
                    }
                    if (data.get(0).goods_list.size() >= 3) {
                        viewHolder.mGoodName3.setText(data.get(0).goods_list.get(2).name);
                        viewHolder.mPrice3.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(2).discount)));
                        PicUtils.loadOriginalRatioImages(context, data.get(0).goods_list.get(2).cover, viewHolder.mGoodImage3, RMApp.sWidth * 3 / 10);
                        PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(2).country_icon, viewHolder.mIconRegion3);
                    }
                    if (data.get(0).goods_list.size() >= 4) {
                        viewHolder.mGoodName4.setText(data.get(0).goods_list.get(3).name);
                        viewHolder.mPrice4.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(3).discount)));
                        PicUtils.loadOriginalRatioImages(context, data.get(0).goods_list.get(3).cover, viewHolder.mGoodImage4, RMApp.sWidth * 3 / 10);
                        PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(3).country_icon, viewHolder.mIconRegion4);
                    }
                    if (data.get(0).goods_list.size() >= 5) {
                        viewHolder.mGoodName5.setText(data.get(0).goods_list.get(4).name);
                        viewHolder.mPrice5.setText("￥" + ValidationUtils.DecimalCheck(String.valueOf(data.get(0).goods_list.get(4).discount)));
                        PicUtils.loadOriginalRatioImages(context, data.get(0).goods_list.get(4).cover, viewHolder.mGoodImage5, RMApp.sWidth * 3 / 10);
                        PicUtils.loadEQAvatar(context, data.get(0).goods_list.get(4).country_icon, viewHolder.mIconRegion5);
                    }
                }
                // Each slot's listener checks goods_list and its size again when tapped, so
                // tapping a slot with no matching entry does nothing.
                viewHolder.mLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.get(0).goods_list != null) {
                            if (data.get(0).goods_list.size() >= 1) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.get(0).goods_list.get(0).goods_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                viewHolder.mLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.get(0).goods_list != null) {
                            if (data.get(0).goods_list.size() >= 2) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.get(0).goods_list.get(1).goods_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                viewHolder.mLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.get(0).goods_list != null) {
                            if (data.get(0).goods_list.size() >= 3) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.get(0).goods_list.get(2).goods_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                viewHolder.mLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.get(0).goods_list != null) {
                            if (data.get(0).goods_list.size() >= 4) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.get(0).goods_list.get(3).goods_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                viewHolder.mLayout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.get(0).goods_list != null) {
                            if (data.get(0).goods_list.size() >= 5) {
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", data.get(0).goods_list.get(4).goods_id);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }

    }

    /**
     * Looks up a label by id and, only when the request succeeds, opens LabelDetailActivity with
     * that id and the returned label_name as its title.
     */
    private void getLabelTitle(final int label_id) {
        ShareNetManager.Instance.labelDetail(new LabelDetailRequest(label_id), new CallBack<LabelDetailResponse>(context) {

            // The intent and startActivity use the adapter's context through ShopAdapter.this.
            @Override
            protected void onSuccess(LabelDetailResponse result) {
                Intent intent_label = new Intent(ShopAdapter.this.context, LabelDetailActivity.class);
                intent_label.putExtra("label_id", label_id);
                intent_label.putExtra("title",result.label.label_name);
                ShopAdapter.this.context.startActivity(intent_label);
            }

            // A failed request is ignored: nothing opens and the tap has no visible effect.
            @Override
            protected void onFailure(int code) {
            }
        });
    }

    /**
     * Same flow as getLabelTitle, for topics: on success it opens TopicDetailActivity with
     * topic_id and the returned topic_name as title, and on failure it does nothing.
     */
    private void getTopicTitle(final int topic_id) {
        ShareNetManager.Instance.topicDetail(new TopicDetailRequest(topic_id), new CallBack<TopicDetailResponse>(context) {

            @Override
            protected void onSuccess(TopicDetailResponse result) {
                Intent intent_topic = new Intent(ShopAdapter.this.context, TopicDetailActivity.class);
                intent_topic.putExtra("topic_id", topic_id);
                intent_topic.putExtra("title",result.topic.topic_name);
                ShopAdapter.this.context.startActivity(intent_topic);
            }

            @Override
            protected void onFailure(int code) {
            }
        });
    }

    /**
     * Holds the header's views: the 16:9 slider frame with its slider and indicator, five category
     * slots (the fifth has no name view) and three activity images.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.container)
        FrameLayout mContainer;
        @Bind(R.id.slider)
        SliderLayout mSlider;
        @Bind(R.id.indicator)
        PagerIndicator mIndicator;
        @Bind(R.id.type_image1)
        CircleImageView mTypeImage1;
        @Bind(R.id.type_name1)
        TextView mTypeName1;
        @Bind(R.id.type_layout1)
        LinearLayout mTypeLayout1;
        @Bind(R.id.type_image2)
        CircleImageView mTypeImage2;
        @Bind(R.id.type_name2)
        TextView mTypeName2;
        @Bind(R.id.type_layout2)
        LinearLayout mTypeLayout2;
        @Bind(R.id.type_image3)
        CircleImageView mTypeImage3;
        @Bind(R.id.type_name3)
        TextView mTypeName3;
        @Bind(R.id.type_layout3)
        LinearLayout mTypeLayout3;
        @Bind(R.id.type_image4)
        CircleImageView mTypeImage4;
        @Bind(R.id.type_image5)
        CircleImageView mTypeImage5;
        @Bind(R.id.type_name4)
        TextView mTypeName4;
        @Bind(R.id.type_layout4)
        LinearLayout mTypeLayout4;
        @Bind(R.id.type_layout5)
        LinearLayout mTypeLayout5;
        @Bind(R.id.activity_image1)
        ImageView mActivityImage1;
        @Bind(R.id.activity_image2)
        ImageView mActivityImage2;
        @Bind(R.id.activity_image3)
        ImageView mActivityImage3;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the flash-sale title row; onBindViewHolder has no branch for it, so its image
     * shows only what its layout sets.
     */
    class TitleSeckillViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.seckilling_image)
        ImageView mSeckillingImage;

        public TitleSeckillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the flash-sale panel; the tab listeners set in onBindViewHolder capture it and
     * update its title, tabs and container when tapped.
     */
    class ShopSeckillViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time1)
        TextView mTime1;
        @Bind(R.id.time2)
        TextView mTime2;
        @Bind(R.id.time3)
        TextView mTime3;
        @Bind(R.id.time4)
        TextView mTime4;
        @Bind(R.id.time5)
        TextView mTime5;
        @Bind(R.id.time6)
        TextView mTime6;
        @Bind(R.id.seckill_today)
        TextView mSeckillToday;
        @Bind(R.id.seckill_tomorrow)
        TextView mSeckillTomorrow;
        @Bind(R.id.container_layout)
        LinearLayout mContainerLayout;
        @Bind(R.id.down_hint)
        TextView mDownHint;

        public ShopSeckillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the sales title row, which keeps its layout's text because onBindViewHolder has
     * no branch for it.
     */
    class TitleSaleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;

        public TitleSaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one sales row; mContainerLayout is emptied and refilled with goods detail views
     * on each bind.
     */
    class ShopSalesViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.activiy_image)
        ImageView mActiviyImage;
        @Bind(R.id.more_all)
        ImageView mMoreAll;
        @Bind(R.id.container_layout)
        LinearLayout mContainerLayout;

        public ShopSalesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the recommend title row; onBindViewHolder binds nothing to it.
     */
    class TitleRecommendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recommend_image)
        ImageView mRecommendImage;
        @Bind(R.id.title)
        TextView mTitle;

        public TitleRecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the five-slot recommend row; slot n's image, region icon, name, price and layout
     * all show goods_list entry n-1.
     */
    class BottomRecommendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.good_image1)
        ImageView mGoodImage1;
        @Bind(R.id.icon_region1)
        ImageView mIconRegion1;
        @Bind(R.id.good_name1)
        TextView mGoodName1;
        @Bind(R.id.price1)
        TextView mPrice1;
        @Bind(R.id.good_image2)
        ImageView mGoodImage2;
        @Bind(R.id.icon_region2)
        ImageView mIconRegion2;
        @Bind(R.id.good_name2)
        TextView mGoodName2;
        @Bind(R.id.price2)
        TextView mPrice2;
        @Bind(R.id.good_image3)
        ImageView mGoodImage3;
        @Bind(R.id.icon_region3)
        ImageView mIconRegion3;
        @Bind(R.id.good_name3)
        TextView mGoodName3;
        @Bind(R.id.price3)
        TextView mPrice3;
        @Bind(R.id.good_image4)
        ImageView mGoodImage4;
        @Bind(R.id.icon_region4)
        ImageView mIconRegion4;
        @Bind(R.id.good_name4)
        TextView mGoodName4;
        @Bind(R.id.price4)
        TextView mPrice4;
        @Bind(R.id.good_image5)
        ImageView mGoodImage5;
        @Bind(R.id.icon_region5)
        ImageView mIconRegion5;
        @Bind(R.id.good_name5)
        TextView mGoodName5;
        @Bind(R.id.price5)
        TextView mPrice5;
        @Bind(R.id.layout1)
        RelativeLayout mLayout1;
        @Bind(R.id.layout2)
        RelativeLayout mLayout2;
        @Bind(R.id.layout3)
        RelativeLayout mLayout3;
        @Bind(R.id.layout4)
        RelativeLayout mLayout4;
        @Bind(R.id.layout5)
        RelativeLayout mLayout5;

        public BottomRecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
