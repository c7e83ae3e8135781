/*
 * Shows one period of a rank list: a header with three text views for the top entries, above a
 * RecyclerView of the remaining rows. onCreateView builds the list and its header. lazyLoad then
 * sends one LiveRankList request once the view exists and the page is visible. The reply fills the
 * header and gives the rest to the adapter. Vertical scroll offsets are summed and passed to the
 * static listener on LivePopularMainFragment, so the surrounding screen can react to them.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.adapter.RankListAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the popularity list: the first three in the header, the rest in rows from the 4th.
 * The rank kind is the screen's "rankType", the period (1 本期, 2 上期) this page's entry.
 */
public class LiveRankListFragment extends BaseFragment {

    /**
     * The header's three rank slots, in order from first to third.
     */
    private TextView[] topViews;
    private RankListAdapter adapter;
    /**
     * Running total of vertical scroll since this instance was created; dy is negative when
     * scrolling back up, so the total falls again.
     */
    private int scrollDistance;

    /**
     * The period is stored in the arguments so that it survives the fragment being recreated.
     */
    public static LiveRankListFragment newInstance(int period) {
        Bundle args = new Bundle();
        args.putInt("period", period);
        LiveRankListFragment fragment = new LiveRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_rank_list_fragment, container, false);
        RecyclerView dataList = view.findViewById(R.id.data_list);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        View header = inflater.inflate(R.layout.live_rank_top_header, dataList, false);
        topViews = new TextView[]{header.findViewById(R.id.tv_top1), header.findViewById(R.id.tv_top2),
                header.findViewById(R.id.tv_top3)};
        adapter = new RankListAdapter(getContext(), 1002);
        adapter.addHeaderView(header);
        // 头像打开他的资料页，直播状态进入他的直播间
        adapter.setOnItemChildClickListener((a, clicked, position) -> {
            RankBean.OnlyOneDataBean.DataBean row = adapter.getData().get(position);
            if (clicked.getId() == R.id.iv_avatar) {
                AccountUtils.toUserInfoActivity(getContext(), row.getUserID(), "live_rank");
            } else if (clicked.getId() == R.id.ll_liveStatus && !TextUtils.isEmpty(row.getLiveID())) {
                AccountUtils.joinLiveRoom(getContext(), row.getLiveID());
            }
        });
        dataList.setAdapter(adapter);
        dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                if (LivePopularMainFragment.scrollListener != null) {
                    LivePopularMainFragment.scrollListener.onScrolled(scrollDistance);
                }
            }
        });
        isPrepared = true;
        // This is called here as well because the page may already be visible before its views
        // exist; the flags in lazyLoad prevent a second request.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisibleToUser && !isDataLoaded) {
            requestRankList();
        }
    }

    private void requestRankList() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "LiveRankList");
        // The rank kind is read from the hosting activity's intent on every request, and is 1 when
        // the extra is absent.
        params.put(RequestKeys.TYPE, String.valueOf(getActivity().getIntent().getIntExtra("rankType", 1)));
        params.put("DateType", String.valueOf(getArguments().getInt("period")));
        ApiClient.getInstance().getLiveRankList(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // A failed reply, or one that arrives after the view is gone, changes nothing;
                // isDataLoaded stays false, so a later lazyLoad can ask again.
                if (!response.isReturnStatus() || getView() == null) {
                    return;
                }
                isDataLoaded = true;
                List<RankBean.OnlyOneDataBean.DataBean> list = ((RankBean) response.getData()).getOnlyOneData().getData();
                for (int i = 0; i < topViews.length; i++) {
                    // Each slot reads as a two-digit place, two spaces and the nickname, for
                    // example "02  " plus the nickname. Slots past the end of the list are
                    // cleared, so a two-entry list leaves the third slot blank.
                    topViews[i].setText(i < list.size() ? "0" + (i + 1) + "  " + list.get(i).getNickName() : "");
                }
                // Rows from index 3 go to the adapter as a copy, because subList is only a view of
                // list. With 5 entries the adapter gets entries 3 and 4; with 3 or fewer it gets
                // an empty list.
                adapter.setNewData(list.size() > 3 ? new ArrayList<>(list.subList(3, list.size())) : new ArrayList<>());
            }
        });
    }
}
