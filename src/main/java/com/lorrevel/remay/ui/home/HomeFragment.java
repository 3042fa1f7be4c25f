package com.lorrevel.remay.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BaseFragment;

/**
 * Tab 0 of MainActivity (分享). MainActivity hides its toolbar for this tab, so the fragment draws
 * its own header: the 关注 / 发现 tabs and the search entry. Opens on 发现.
 */
public class HomeFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String[] TITLES = {"关注", "发现"};
    private static final int PAGE_ATTENTION = 0;
    private static final int PAGE_DISCOVERY = 1;

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.search)
    ImageView mSearch;

    /**
     * Both parameters are kept in the arguments; MainActivity passes empty strings.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // Child fragment manager, so the pages live and die with this fragment.
        mPager.setAdapter(new SectionPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(PAGE_DISCOVERY);
    }

    /**
     * Search starts on notes (type 0); SearchActivity's selector switches to goods or users.
     */
    @OnClick(R.id.search)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_ATTENTION) {
                return AttentionFragment.newInstance(TITLES[PAGE_ATTENTION]);
            }
            return DiscoveryFragment.newInstance(TITLES[PAGE_DISCOVERY]);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
