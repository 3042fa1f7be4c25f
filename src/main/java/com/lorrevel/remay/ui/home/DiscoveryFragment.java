/*
 * Shows the discovery home screen: a banner carousel, three hot-topic tiles and a list of
 * recommended labels, all filled from one discoveryHome request. initView sizes the views,
 * registers a broadcast receiver whose onShare reloads the data, wires the adapter and
 * pull-to-refresh, and then loads. handleData fills the carousel, the tiles and the list, and
 * setUIState toggles the blank layout and always ends the refresh spinner. Taps reach onClick for
 * tiles and see-more, onItemClick for labels, and the carousel listeners, which pick a screen by
 * skip_type. Label and topic banners first fetch a detail record to get a title. topicData keeps
 * the last hot topics so tile taps can find their ids.
 */
package com.lorrevel.remay.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.LabelDetailRequest;
import com.lorrevel.remay.net.model.request.TopicDetailRequest;
import com.lorrevel.remay.net.model.response.DiscoveryHomeResponse;
import com.lorrevel.remay.net.model.response.HotTopicModel;
import com.lorrevel.remay.net.model.response.LabelDetailResponse;
import com.lorrevel.remay.net.model.response.LabelRecomModel;
import com.lorrevel.remay.net.model.response.TopicDetailResponse;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.ui.shop.GoodsListActivity;
import com.lorrevel.remay.util.DensityUtil;
import com.lorrevel.remay.util.PicUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ValidationUtils;
import com.lorrevel.remay.view.RecycleRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现主页面列表
 */
public class DiscoveryFragment extends BaseListFragment implements NoticeReceiver.OnShareStatusListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.slider)
    SliderLayout mSlider;
    @Bind(R.id.indicator)
    PagerIndicator mIndicator;
    @Bind(R.id.container)
    FrameLayout mContainer;
    @Bind(R.id.topic_image1)
    ImageView mTopicImage1;
    @Bind(R.id.topic_name1)
    TextView mTopicName1;
    @Bind(R.id.topic_layout1)
    LinearLayout mTopicLayout1;
    @Bind(R.id.topic_image2)
    ImageView mTopicImage2;
    @Bind(R.id.topic_name2)
    TextView mTopicName2;
    @Bind(R.id.topic_layout2)
    LinearLayout mTopicLayout2;
    @Bind(R.id.topic_image3)
    ImageView mTopicImage3;
    @Bind(R.id.topic_name3)
    TextView mTopicName3;
    @Bind(R.id.topic_layout3)
    LinearLayout mTopicLayout3;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.see_more)
    TextView mSeeMore;
    @Bind(R.id.list_container)
    FrameLayout mListContainer;
    @Bind(R.id.refresh)
    RecycleRefreshLayout mRefresh;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Kept across onCreateView calls, so a recreated view reuses the tree inflated the first time.
     */
    private View mRootView;
    private DiscoveryAdapter adapter;
    /**
     * Registered in initView and unregistered in onDestroyView.
     */
    private NoticeReceiver receiver;//刷新
    /**
     * Side length in pixels of each hot-topic tile image, set in initView.
     */
    private int width;
    /**
     * Null until the first successful load, which is why every tile tap checks it before indexing.
     */
    private List<HotTopicModel> topicData;

    /**
     * The title is stored in the argument bundle under "title".
     */
    public static DiscoveryFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);

        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_discovery, null);
        }
        // Binding runs on every call, even for a reused root, because onDestroyView unbinds and
        // clears the fields.
        ButterKnife.bind(this, mRootView);

        //新手引导图
        setGuideResId(new Integer[]{R.mipmap.bg_guide_attention, R.mipmap.bg_guide_note});

        return mRootView;
    }

    @Override
    public void initView() {
        // Three tiles share the screen width less 40dp. For example, 1080 - 120 = 960, and 960 / 3
        // = 320px at density 3.
        width = (RMApp.sWidth - DensityUtil.dip2px(getActivity(), 40.0F)) / 3;

        // Gives the carousel a 16:9 box using integer division. For example, 1080 * 9 / 16 = 607.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 16));

        receiver = new NoticeReceiver();
        receiver.setOnShareStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_share_refresh");
        // For ordered broadcasts, a higher priority means this receiver gets the refresh action
        // ahead of lower-priority ones.
        filter.setPriority(1000);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, filter);
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. handleData later fills it through replaceItems.
        adapter = new DiscoveryAdapter(getActivity(), null);
        mRecycler.setAdapter(adapter);
        // The fragment is both the item click listener, through onItemClick, and the refresh
        // listener.
        adapter.setOnItemClickListener(this);
        mRefresh.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only while the scroll view is at the top, so a downward drag
        // mid-page scrolls instead of refreshing. Returning false lets the scroll view still
        // handle the touch.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getScrollY() == 0) {
                    mRefresh.setEnabled(true);
                } else {
                    mRefresh.setEnabled(false);
                }
                return false;
            }
        });

        loadData();
    }

    @Override
    public void loadData() {

        // The request carries no parameters beyond the base request.
        ShareNetManager.Instance.discoveryHome(new BaseRequest(), new CallBack<DiscoveryHomeResponse>(getActivity()) {
            @Override
            protected void onSuccess(DiscoveryHomeResponse result) {
                // mRefresh is null once the view has been unbound, so a response that arrives
                // after onDestroyView is dropped.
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
                // On failure only the spinner is stopped, and the previously shown content stays
                // on screen.
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void handleData(final DiscoveryHomeResponse result) {

        // A new list is built for each response, so the tiles always map to the latest hot topics.
        topicData = new ArrayList<>();

        if (!ValidationUtils.isNullOrEmpty(result.hot_topic)) {
            topicData.addAll(result.hot_topic);
        }

        //轮播
        if (result.ads != null && result.ads.size() > 0) {

            // Old slides are removed first so that a refresh does not append duplicates.
            mSlider.removeAllSliders();
            for (int i = 0; i < result.ads.size(); i++) {

                // The loop index is copied into a final local so each slide's listener reads its
                // own ad.
                final int pos = i;

                DefaultSliderView slider = new DefaultSliderView(getActivity());
                String image_uri = PicUtils.getUri(result.ads.get(i).image);
                slider.image(image_uri).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // skip_type chooses the target: 0 opens a web page, 1 opens goods detail,
                        // and 2 through 4 all open the goods list with type 1. 5 opens a label, 6
                        // opens a topic and 7 opens a note. Any other value does nothing.
                        switch (result.ads.get(pos).skip_type) {
                            case 0://外部链接
                                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                                // The ad URL is passed through PrefHelper.withToken before it
                                // reaches the web view.
                                intent1.putExtra("urls", PrefHelper.withToken(getActivity(), result.ads.get(pos).url));
                                intent1.putExtra("isUrl", true);
                                startActivity(intent1);
                                break;
                            case 1://商品
                                Intent intent2 = new Intent(getActivity(), GoodsDetailActivity.class);
                                intent2.putExtra("goods_id", result.ads.get(pos).aim_id);
                                startActivity(intent2);
                                break;
                            case 2:
                                Intent intent3 = new Intent(getActivity(), GoodsListActivity.class);
                                intent3.putExtra("type", 1);
                                intent3.putExtra("type_id", result.ads.get(pos).aim_id);
                                startActivity(intent3);
                                break;
                            case 3:
                                Intent intent4 = new Intent(getActivity(), GoodsListActivity.class);
                                intent4.putExtra("type", 1);
                                intent4.putExtra("type_id", result.ads.get(pos).aim_id);
                                startActivity(intent4);
                                break;
                            case 4:
                                Intent intent5 = new Intent(getActivity(), GoodsListActivity.class);
                                intent5.putExtra("type", 1);
                                intent5.putExtra("type_id", result.ads.get(pos).aim_id);
                                startActivity(intent5);
                                break;
                            case 5://标签
                                // Label and topic ads carry only an id, so a detail request
                                // supplies the title before the screen opens.
                                getLabelTitle(result.ads.get(pos).aim_id);
                                break;
                            case 6://话题
                                getTopicTitle(result.ads.get(pos).aim_id);
                                break;
                            case 7://笔记
                                Intent intent8 = new Intent(getActivity(), NoteDetailActivity.class);
                                intent8.putExtra("note_id", result.ads.get(pos).aim_id);
                                startActivity(intent8);
                                break;
                            default:
                                break;
                        }
                    }
                }).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                mSlider.addSlider(slider);
            }

            mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mSlider.setCustomIndicator(mIndicator);
            // Cycling starts with a 5 s delay and a 5 s period, and it resumes automatically after
            // the user touches the carousel.
            mSlider.startAutoCycle(5000L, 5000L, true);

            // A single ad does not cycle and has its indicator hidden. Two or more keep cycling.
            if (result.ads.size() <= 1) {
                mSlider.stopAutoCycle();
                mSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            } else {
                mSlider.startAutoCycle();
            }
        }

        // A tile whose topic has an empty cover keeps its earlier image and name. Tapping it still
        // opens the topic at the same index in topicData.
        if (result.hot_topic != null) {
            //热门
            if (result.hot_topic.size() >= 1 && !ValidationUtils.isNullOrEmpty(result.hot_topic.get(0).topic_cover)) {
                PicUtils.loadSquareImage(getActivity(), result.hot_topic.get(0).topic_cover, mTopicImage1, width);
                mTopicName1.setText(result.hot_topic.get(0).topic_name);
            }
            if (result.hot_topic.size() >= 2 && !ValidationUtils.isNullOrEmpty(result.hot_topic.get(1).topic_cover)) {
                PicUtils.loadSquareImage(getActivity(), result.hot_topic.get(1).topic_cover, mTopicImage2, width);
                mTopicName2.setText(result.hot_topic.get(1).topic_name);
            }
            if (result.hot_topic.size() >= 3 && !ValidationUtils.isNullOrEmpty(result.hot_topic.get(2).topic_cover)) {
                PicUtils.loadSquareImage(getActivity(), result.hot_topic.get(2).topic_cover, mTopicImage3, width);
                mTopicName3.setText(result.hot_topic.get(2).topic_name);
            }
        }

        //标签
        List<LabelRecomModel> data = result.recommend_label;
        // A null label list shows the empty state, while an empty but non-null list stays NORMAL
        // with zero rows.
        if (data == null) {
            setUIState(NULL);
            adapter.clear();
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                adapter.setLoadingState(0);
            } else {
                adapter.setLoadingState(0);
            }
            // The whole adapter list is replaced, so refreshing does not append to older labels.
            adapter.replaceItems(data);
        }
    }

    /**
     * Every state ends by stopping the refresh spinner. mBlankLayout, mMessage and mRetry come
     * from the base fragment.
     */
    public void setUIState(int resultState) {

        switch (resultState) {
            case NORMAL://有数据
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;
            case NULL://无数据
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                // In the empty state the list area becomes 4:3 of the screen width to hold the
                // blank message. For example, 1080 * 9 / 12 = 810.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RMApp.sWidth, RMApp.sWidth * 9 / 12);
                mListContainer.setLayoutParams(params);

                adapter.setLoadingState(0);
                mMessage.setText("还没有标签噢");
                // The retry button is hidden because an empty label list is a valid result, not an
                // error.
                mRetry.setVisibility(View.GONE);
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
                // Only LOADING passes 1 to setLoadingState. Every other state passes 0.
                adapter.setLoadingState(1);
                break;
            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                adapter.setLoadingState(0);
                break;
            default:
                break;
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClick(View view, int position) {

        // position indexes the adapter's current data, which replaceItems last set.
        LabelRecomModel model = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), LabelDetailActivity.class);
        intent.putExtra("title", model.label_name);
        intent.putExtra("label_id", model.label_id);
        startActivity(intent);
    }

    @OnClick({R.id.topic_layout1, R.id.topic_layout2, R.id.topic_layout3, R.id.see_more})
    public void onClick(View view) {
        // Each tile checks topicData's size before indexing, so tapping a tile with no topic
        // behind it does nothing.
        switch (view.getId()) {
            case R.id.topic_layout1:
                if (topicData == null || topicData.size() < 1) {
                    break;
                }
                Intent intent1 = new Intent(getActivity(), TopicDetailActivity.class);
                intent1.putExtra("topic_id", topicData.get(0).topic_id);
                intent1.putExtra("title", topicData.get(0).topic_name);
                startActivity(intent1);
                break;
            case R.id.topic_layout2:
                if (topicData == null || topicData.size() < 2) {
                    break;
                }
                Intent intent2 = new Intent(getActivity(), TopicDetailActivity.class);
                intent2.putExtra("topic_id", topicData.get(1).topic_id);
                intent2.putExtra("title", topicData.get(1).topic_name);
                startActivity(intent2);
                break;
            case R.id.topic_layout3:
                if (topicData == null || topicData.size() < 3) {
                    break;
                }
                Intent intent3 = new Intent(getActivity(), TopicDetailActivity.class);
                intent3.putExtra("topic_id", topicData.get(2).topic_id);
                intent3.putExtra("title", topicData.get(2).topic_name);
                startActivity(intent3);
                break;
            case R.id.see_more:
                startActivity(new Intent(getActivity(), MoreTopicActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onShare() {
        // The refresh broadcast reloads the whole page, including the carousel, the tiles and the
        // labels.
        loadData();
    }

    /**
     * Opens the label screen only after its detail arrives. On failure nothing happens, so the
     * banner tap has no visible effect.
     */
    private void getLabelTitle(final int label_id) {
        ShareNetManager.Instance.labelDetail(new LabelDetailRequest(label_id), new CallBack<LabelDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(LabelDetailResponse result) {
                Intent intent6 = new Intent(getActivity(), LabelDetailActivity.class);
                intent6.putExtra("label_id", label_id);
                intent6.putExtra("title", result.label.label_name);
                startActivity(intent6);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    /**
     * Works like getLabelTitle but for topics. It opens the topic screen with the fetched topic
     * name and does nothing on failure.
     */
    private void getTopicTitle(final int topic_id) {
        ShareNetManager.Instance.topicDetail(new TopicDetailRequest(topic_id), new CallBack<TopicDetailResponse>(getActivity()) {
            @Override
            protected void onSuccess(TopicDetailResponse result) {
                Intent intent7 = new Intent(getActivity(), TopicDetailActivity.class);
                intent7.putExtra("topic_id", topic_id);
                intent7.putExtra("title", result.topic.topic_name);
                startActivity(intent7);
            }

            @Override
            protected void onFailure(int code) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in initView.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        // Clears the bound fields, which the network callbacks rely on to detect that the view is
        // gone.
        ButterKnife.unbind(this);
    }

}
