/*
 * Lists label or goods matches for the text typed in NoteSearchActivity and hands the tapped one
 * back as that activity's result. The activity calls loadNoteData for labels or loadGoodsData for
 * goods. Each request takes a number from its own counter, and the callback handles a response
 * only if that number is still the latest, so a slow reply to older text cannot overwrite newer
 * results. handleData and handlesData rebuild the list with a new adapter on each response.
 * onItemClick uses is_type, set by the last load call, to pick which adapter to read.
 */
package com.lorrevel.remay.ui.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.request.LabelListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.LabelListResponse;
import com.lorrevel.remay.net.model.response.LabelModel;
import com.lorrevel.remay.ui.base.BaseListFragment;
import com.lorrevel.remay.view.listener.RecyclerLoadNextListener;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchFragment extends BaseListFragment {


    /**
     * Holds the keywords of the last goods search, which loadData reuses.
     */
    private String key;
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

    private NoteSearchAdapter noteAdapter;
    private GoodsSearchAdapter goodsAdapter;
    /**
     * Set to 0 for labels and 1 for goods by each load call, and read by initView and onItemClick.
     */
    private int is_type;
    /**
     * Each load increments its own counter, and the callback compares the value it captured with
     * the current one. For example, typing "a" and then "ab" issues 1 and 2, and the reply for 1
     * is ignored whenever it arrives.
     */
    private int noteSeq;
    private int goodsSeq;
    /**
     * These fields are public so the activity can set them; is_change decides whether
     * loadGoodsData sends a request at all.
     */
    public boolean is_search = false;
    public boolean is_change = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.common_no_refresh_page_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // This reloads only after a goods search has already been made, for example when the view
        // is created again; with the initial false and 0 nothing loads here.
        if (is_search) {
            if (is_type == 1) {
                loadFirst();
            }
        }
    }

    @Override
    public void loadData() {
        // Reuses the last keywords, but sends nothing unless is_change is still set, and onSuccess
        // clears that flag.
        loadGoodsData(key, true, 1);
    }

    public void loadGoodsData(String keywords, boolean is_search, int type) {
        is_type = type;
        this.is_search = is_search;
        this.key = keywords;
        // When is_change is false the request is skipped, although is_type, is_search and key have
        // still been updated.
        if (is_change) {
            final int seq = ++goodsSeq;
            GoodsListRequest request = new GoodsListRequest(200, 1);
            request.type = 7;
            request.key = keywords;
            MallNetManager.Instance.goodsList(request,
                    new CallBack<GoodsListResponse>(getActivity()) {

                        @Override
                        protected void onSuccess(GoodsListResponse result) {
                            // The flag is cleared even for a stale reply, so later loadGoodsData
                            // calls stay silent until the activity sets it again.
                            is_change = false;
                            if (seq == goodsSeq) {
                                handlesData(result);
                            }

                        }

                        @Override
                        protected void onFailure(int code) {
                        }
                    });
        }
    }

    private void handlesData(GoodsListResponse result) {
        List<GoodsModel> data = result.list;

        // A new layout manager and adapter for each response drop all previous rows. The adapter
        // must exist before setUIStates runs, because setUIStates calls goodsAdapter.
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new GoodsSearchAdapter(getActivity(), null);
        mRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
        mRecycler.addOnScrollListener(new RecyclerLoadNextListener(this));
        // Only a null list counts as no result here; an empty list that is not null takes the
        // second branch and shows zero rows.
        if (data == null) {
            setUIStates(0);
            goodsAdapter.clear();
        } else {
            setUIStates(3);
            // Eleven or more results also mark the adapter ready to load a next page; both
            // branches reset the loading state to 0.
            if (data.size() < 11) {
                goodsAdapter.setLoadingState(0);
            } else {
                goodsAdapter.setLoadingState(0);
                goodsAdapter.setReadyToLoadNext(true);
            }
            goodsAdapter.replaceItems(data);
        }
    }

    /**
     * Goods-mode counterpart of setUIState, switching on the base class's state constants. Every
     * case except NORMAL and default calls goodsAdapter, so this must not run before handlesData
     * has created one.
     */
    public void setUIStates(int resultState) {
        switch (resultState) {
            case NULL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                goodsAdapter
                        .setLoadingState(0);
                mMessage.setText("没有搜到相关信息");
                mRetry.setVisibility(View.GONE);
                break;

            case ERROR:
                goodsAdapter
                        .setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;

            case NORMAL:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;

            case LOADING:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                goodsAdapter.setLoadingState(1);
                break;

            case COMPLETE:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                goodsAdapter.setLoadingState(0);
                break;

            default:
                break;
        }
    }

    /**
     * Unlike loadGoodsData, this always sends its request; keywords is final so the callback can
     * pass it to handleData.
     */
    public void loadNoteData(final String keywords, int type) {
        is_type = type;
        final int seq = ++noteSeq;
        LabelListRequest request = new LabelListRequest();
        request.type = 2;
        request.keywords = keywords;
        ShareNetManager.Instance.labelList(request,
                new CallBack<LabelListResponse>(getActivity()) {

                    @Override
                    protected void onSuccess(LabelListResponse result) {
                        if (seq == noteSeq) {
                            handleData(result, keywords);
                        }
                    }

                    @Override
                    protected void onFailure(int code) {
                    }
                });
    }

    private void handleData(LabelListResponse response, String keywords) {
        // Copying into a fresh list turns a null label_list into an empty one, so the no-match
        // branch below covers both cases.
        List<LabelModel> data = new ArrayList<LabelModel>();
        if (response.label_list != null) {
            data.addAll(response.label_list);

        }


        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        noteAdapter = new NoteSearchAdapter(getActivity(), null);
        mRecycler.setAdapter(noteAdapter);
        noteAdapter.setOnItemClickListener(this);
        if (data.size() == 0) {
            // No match: offer the typed keywords as a new label
            LabelModel model = new LabelModel();
            // Only the name is set, so picking this row returns the typed text with label_id left
            // at its default.
            model.label_name = keywords;
            data.add(model);
            noteAdapter.replaceItems(data);
        } else {
            setUIState(NORMAL);
            if (data.size() < 11) {
                noteAdapter.setLoadingState(0);
            } else {
                noteAdapter.setLoadingState(0);
            }
            noteAdapter.replaceItems(data);
        }

    }

    /**
     * Label-mode counterpart of setUIStates, switching on raw numbers. Cases 0, 2, 5 and 6 call
     * noteAdapter, so it must exist first.
     */
    public void setUIState(int resultState) {
        switch (resultState) {
            case 0:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                noteAdapter
                        .setLoadingState(0);
                mMessage.setText("没有搜到相关信息");
                mRetry.setVisibility(View.GONE);
                break;

            case 2:
                noteAdapter
                        .setLoadingState(0);
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                break;

            case 5:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                noteAdapter.setLoadingState(1);
                break;

            case 6:
                if (mBlankLayout != null) {
                    mBlankLayout.setVisibility(View.GONE);
                }
                noteAdapter.setLoadingState(0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // is_type reflects the most recent load call, so the tapped position is read from the
        // adapter for that mode.
        if (is_type == 0) {
            LabelModel labelmodel = noteAdapter.getData().get(position);
            // This intent only carries extras back through setResult; finishing delivers them to
            // whoever started the activity for a result.
            Intent intent = new Intent(getActivity(), NoteSearchActivity.class);
            intent.putExtra("label_id", labelmodel.label_id);
            intent.putExtra("label_name", labelmodel.label_name);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            GoodsModel goodsmodel = goodsAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), NoteSearchActivity.class);
            intent.putExtra("goods_id", goodsmodel.goods_id);
            intent.putExtra("goods_cover", goodsmodel.cover);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here clears the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }


}
