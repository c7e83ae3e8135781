/*
 * Shows a two-tab header over a ViewPager of rank pages and switches the header between two colour
 * themes as content scrolls. newInstance stores the rank types and start page, onCreate reads them
 * back, and onCreateView binds the views and then runs initTabs and initViewPager in that order.
 * Page selection and tab clicks both end in updateTabStyle, which restyles the tabs and reloads
 * their titles from stored JSON. The static scrollListener is set in initTabs and cleared in
 * onDestroy, so scroll reports from elsewhere reach onScrollDistance only while this fragment
 * exists.
 */
package com.evriza.mcall2.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LivePopularMainFragment extends BaseFragment {

    /**
     * Default titles, one per tab. loadTabTitles overwrites them in place, so the array must stay
     * at length two to match the two tab views.
     */
    private String[] tabTitles = new String[]{"本期", "上期"};

    @BindView(R.id.firstTabLine)
    View firstTabLine;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.tv_firstTab)
    TextView tvFirstTab;
    @BindView(R.id.secondTabLine)
    View secondTabLine;
    @BindView(R.id.tv_secondTab)
    TextView tvSecondTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private ArrayList<Integer> rankTypes;
    /**
     * Start page from the arguments; 0 when none were given.
     */
    private int position;
    /**
     * This and the colour and indicator fields below are all filled by updateTabColors and must be
     * set before updateTabStyle or onScrollDistance reads them.
     */
    private Drawable tabLineBackground;
    private int selectedColor;
    private int unselectedColor;
    private Drawable indicatorBackground;
    /**
     * Static, so scrolling content can report without a reference to this fragment. It holds a
     * lambda bound to this instance, and callers must null-check it because onDestroy clears it.
     */
    public static OnScrolledListener scrollListener;

    @Override
    protected void lazyLoad() {

    }

    /**
     * The selected tab gets bold text, the selected colour and a visible underline, and the other
     * tab is greyed with its underline hidden. A position other than 0 or 1 leaves the styling as
     * it was and only reloads the titles.
     */
    private void updateTabStyle(int position) {
        Logger.d("position =" + position);
        TextPaint firstTabPaint = tvFirstTab.getPaint();
        TextPaint secondTabPaint = tvSecondTab.getPaint();
        if (position == 0) {
            firstTabPaint.setFakeBoldText(true);
            secondTabPaint.setFakeBoldText(false);
            tvFirstTab.setTextColor(selectedColor);
            tvSecondTab.setTextColor(unselectedColor);
            firstTabLine.setBackground(tabLineBackground);
            firstTabLine.setVisibility(View.VISIBLE);
            secondTabLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            firstTabPaint.setFakeBoldText(false);
            secondTabPaint.setFakeBoldText(true);
            tvFirstTab.setTextColor(unselectedColor);
            tvSecondTab.setTextColor(selectedColor);
            firstTabLine.setVisibility(View.INVISIBLE);
            secondTabLine.setBackground(tabLineBackground);
            secondTabLine.setVisibility(View.VISIBLE);
        }
        // Titles are reloaded on every restyle, so newly stored titles appear at the next page
        // change or scroll report.
        loadTabTitles();
    }

    /**
     * 更新tab颜色
     */
    private void updateTabColors(boolean isWhite) {
        // True gives pink text on a white bar and false gives white text on a translucent bar.
        // Only fields change here, and no view is touched until updateTabStyle and the indicator
        // setBackground run.
        if (isWhite) {
            selectedColor = ContextCompat.getColor(getContext(), R.color.pink_protocol);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.gray_middle);
            indicatorBackground = getContext().getResources().getDrawable(R.color.white);
            tabLineBackground = getContext().getResources().getDrawable(R.drawable.pink_round_line_shape);
        } else {
            selectedColor = ContextCompat.getColor(getContext(), R.color.white);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.fourty_percent_white);
            indicatorBackground = getContext().getResources().getDrawable(R.color.translucent);
            tabLineBackground = getContext().getResources().getDrawable(R.drawable.white_round_line_shape);
        }
    }

    private void onScrollDistance(int totalDistance){
        Logger.d("totalDistance =" + totalDistance);
        int minY = 5;
        // The distance is converted to dp before the 5 dp test. At density 3, 18 px is 6 dp and
        // selects the white theme, while 15 px is 5 dp, which is not above 5 and keeps the
        // translucent theme.
        if (ScreenUtils.px2dip(getContext(), totalDistance) > minY) {
            updateTabColors(true);
        } else {
            updateTabColors(false);
        }
        updateTabStyle(mViewPager.getCurrentItem());
        llIndicator.setBackground(indicatorBackground);
    }

    /***
     * 加载标题
     */
    private void loadTabTitles() {
        // Returns early on an empty string, a null bean or a null rank2 list, leaving the current
        // titles. Otherwise it copies the first min(2, size) titles, so a one-entry list replaces
        // only the first tab title.
        String json = SpUtil.getString(getActivity(), "rank_list_text", "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        RankTextBean bean = new Gson().fromJson(json, RankTextBean.class);
        if (bean == null) {
            return;
        }
        List<RankTextBean.OnlyOneDataBean.Rank2Bean> rank2List = bean.getOnlyOneData().getRank2();
        if (rank2List == null) {
            return;
        }
        Logger.d(" --rank2-- " + new Gson().toJson(rank2List));
        for (int i = 0; i < tabTitles.length; i++) {
            if (i < rank2List.size()) {
                tabTitles[i] = rank2List.get(i).getTitle();
            }
        }
        tvFirstTab.setText(tabTitles[0]);
        tvSecondTab.setText(tabTitles[1]);
    }

    private void initTabs() {
        tvFirstTab.setText(tabTitles[0]);
        tvSecondTab.setText(tabTitles[1]);
        // Sets the translucent theme first, because initViewPager runs next and styles the tabs
        // with these colours.
        updateTabColors(false);
        scrollListener = distance -> onScrollDistance(distance);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The rank types come from the fragment arguments and may be null when none were passed.
        RankFragmentAdapter adapter = new RankFragmentAdapter(getChildFragmentManager(), rankTypes, 300);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when switching between the two tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The tabs are styled directly because a starting page that is already current may produce
        // no selection event.
        updateTabStyle(position);
        mViewPager.setCurrentItem(position);
    }

    /**
     * Clicks only move the pager, and the restyle follows through onPageSelected.
     */
    @OnClick({R.id.ll_firstTab, R.id.ll_secondTab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_firstTab:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_secondTab:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            rankTypes = args.getIntegerArrayList("rankTypes");
            position = args.getInt("position",0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_popular_main_fragment, null);
        ButterKnife.bind(this, view);
        initTabs();
        initViewPager();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops it from referencing this destroyed fragment.
        scrollListener = null;
    }

    /**
     * The list and start page go into the arguments so onCreate can read them back after the
     * fragment is recreated.
     */
    public static LivePopularMainFragment newInstance(ArrayList<Integer> rankTypes,int position) {
        Bundle fragmentArgs = new Bundle();
        LivePopularMainFragment fragment = new LivePopularMainFragment();
        fragmentArgs.putIntegerArrayList("rankTypes", rankTypes);
        fragmentArgs.putInt("position",position);
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    public interface OnScrolledListener {
        void onScrolled(int distance);
    }
}
