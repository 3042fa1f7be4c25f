/*
 * Lists every brand from the mall service in alphabetical groups, with a side letter bar for quick
 * jumps. onCreateView binds the views and starts the request at once. On success, handleData
 * merges hot brands, tagged "热门", with regular brands tagged by the first letter of their pinyin,
 * sorts them with PinyinComparator and wires up the adapter and letter bar. Touching a letter
 * scrolls to that group's first row. The brand list, comparator and adapter are rebuilt on every
 * successful response.
 */
package com.lorrevel.remay.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.response.BrandModel;
import com.lorrevel.remay.net.model.response.MallBrandResponse;
import com.lorrevel.remay.ui.base.BaseFragment;
import com.lorrevel.remay.util.ChineseToEnglishUtils;
import com.lorrevel.remay.util.PinyinComparator;
import com.lorrevel.remay.view.MyLetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//所有品牌
public class AllSortGoodsFragment extends BaseFragment {

    @Bind(R.id.list_brands)
    ListView mListbrands;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.right_letter)
    MyLetterView mRightLetter;
    @Bind(R.id.layout_list)
    RelativeLayout mLayoutList;
    private AllSortGoodsAdapter adapter;
    private ChineseToEnglishUtils chineseToEnglishUtils;
    private PinyinComparator pinyinComparator;
    private List<BrandModel> brands;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_sort_goods, container, false);
        // initData must come after binding, since its callback reads the bound fields.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    public void initView() {

    }

    private void initData() {
        MallNetManager.Instance.typeToBrand(new BaseRequest(), new CallBack<MallBrandResponse>(getActivity()) {
            @Override
            protected void onSuccess(MallBrandResponse result) {
                // Both fields are null once onDestroyView has unbound the views, so a response
                // arriving after that is ignored.
                if (mRightLetter == null || mListbrands == null) {
                    return;
                }
                handleData(result);
            }

            @Override
            protected void onFailure(int code) {
            }
        });

    }

    //数据处理
    private void handleData(MallBrandResponse result) {
        chineseToEnglishUtils = ChineseToEnglishUtils.getInstance();
        pinyinComparator = new PinyinComparator();
        brands = new ArrayList<>();
        // Hot brands are added first and all share one "热门" group; where that group ends up after
        // sorting depends on PinyinComparator.
        for (int i = 0; i < result.hot_brand_list.size(); i++) {
            BrandModel brand = new BrandModel();
            brand.setBrand_id(result.hot_brand_list.get(i).brand_id);
            // The name is trimmed for display, but getPingYin below receives the untrimmed name.
            brand.setName(result.hot_brand_list.get(i).name.trim());
            brand.setIcon(result.hot_brand_list.get(i).icon);
            brand.setSortLetters("热门");
            brands.add(brand);
        }
        for (int i = 0; i < result.brand_list.size(); i++) {
            BrandModel brand = new BrandModel();
            brand.setBrand_id(result.brand_list.get(i).brand_id);
            brand.setName(result.brand_list.get(i).name.trim());
            brand.setIcon(result.brand_list.get(i).icon);
            String pinyin = chineseToEnglishUtils.getPingYin(result.brand_list.get(i).name);
            // Needs pinyin that is non-empty after trimming, because substring(0, 1) throws on an
            // empty string. Example: pinyin "nike" gives "N", which matches [A-Z] and becomes the
            // group letter, while a leading digit or symbol falls to "#".
            String sortString = pinyin.trim().substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                brand.setSortLetters(sortString.toUpperCase());
            } else {
                brand.setSortLetters("#");
            }
            brands.add(brand);
        }
        Collections.sort(brands, pinyinComparator);
        mRightLetter.setTextDialog(mDialog);
        adapter = new AllSortGoodsAdapter(getActivity(), brands);
        mRightLetter.setOnTouchingLetterChangedListener(new MyLetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's first character is matched against each row's upper-cased
                // first sort character. A result of -1 means no brand starts with it, so the list
                // stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListbrands.setSelection(position);
                }
            }
        });
        // The adapter is attached last, so the list only ever shows the finished, sorted data.
        mListbrands.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
