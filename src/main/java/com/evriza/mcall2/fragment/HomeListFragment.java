/*
 * Each instance is set up by its kind, type and channel arguments and loads lazily through
 * BaseFragment: the first time its page is shown it refreshes, and paging then adds up to 10 rows
 * per request. The kind picks the adapter, the server method and the reply type (RankBean for
 * ranks, IndexBean otherwise). Refresh and load-more share requestList, with pageIndex as the page
 * being asked for, and a failure rolls it back so a retry asks for the same page. EventBus
 * messages can force a reload of the page on screen or change the social filter.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.ExpertAdapter;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.adapter.RankAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.view.CustomLoadMoreView;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list page of the home and social tabs, 10 a page from the server: the hall and consult lists,
 * experts, volunteers, the social lists (pages 1 and 2 filtered from the header's status dialog) and
 * the rank lists (the first three in the header, the rest in rows from the 4th).
 */
public class HomeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Any kind not matched in requestList falls through to the hall request. VOLUNTEER and SOCIAL
     * use HallListAdapter with 0.
     */
    public static final int HALL = 1, EXPERT = 2, VOLUNTEER = 3, SOCIAL = 4, RANK = 5;
    /**
     * 榜单页 1、2、3 的角标：魅力、财富、魅力
     */
    private static final int[] RANK_TYPES = {2001, 2004, 2003};

    private int kind;
    private int type;
    /**
     * Never null, since args stores null as "".
     */
    private String channel;
    /**
     * Social filter sent as "Status". It is 0 until an offer event sets it and is kept across
     * refreshes.
     */
    private int status;
    /**
     * The 1-based page being requested. Refresh sets it to 1, load-more adds one before the
     * request, and a failed load-more takes it back.
     */
    private int pageIndex = 1;
    private SwipeRefreshLayout swipeLayout;
    private BaseQuickAdapter adapter;
    /**
     * Set only for RANK: the three header slots for the top names.
     */
    private TextView[] topViews;

    /**
     * type: the list's type id (social: the page); channel: the consult channel or the rank list
     */
    public static HomeListFragment newInstance(int kind, int type, String channel) {
        HomeListFragment fragment = new HomeListFragment();
        fragment.setArguments(args(kind, type, channel));
        return fragment;
    }

    static Bundle args(int kind, int type, String channel) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putInt("type", type);
        // Stores "" for null so the request parameters never receive null.
        args.putString("channel", channel == null ? "" : channel);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getArguments().getInt("kind");
        type = getArguments().getInt("type");
        channel = getArguments().getString("channel");
        // Registered for the whole life of the fragment and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment, container, false);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        RecyclerView dataList = view.findViewById(R.id.data_list);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (kind == EXPERT) {
            adapter = new ExpertAdapter(getActivity(), type);
        } else if (kind == RANK) {
            // Example: type 2 picks RANK_TYPES[1], which is 2004.
            adapter = new RankAdapter(getContext(), RANK_TYPES[type - 1], true);
            View header = inflater.inflate(R.layout.live_rank_top_header, dataList, false);
            topViews = new TextView[]{header.findViewById(R.id.tv_top1), header.findViewById(R.id.tv_top2),
                    header.findViewById(R.id.tv_top3)};
            adapter.addHeaderView(header);
        } else {
            // 大厅列表 1 人气推荐（101）、2 潜力心声（102）
            adapter = new HallListAdapter(getActivity(), kind == HALL ? 100 + type : 0);
        }
        dataList.setAdapter(adapter);
        // Ties load-more to the RecyclerView; onLoadMoreRequested fires when its end row comes
        // into view.
        adapter.setOnLoadMoreListener(this, dataList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        isPrepared = true;
        // Reset on every new view, so a recreated view loads again.
        isDataLoaded = false;
        // The pager may have made the page visible before the view existed, when lazyLoad returned
        // early; this call catches that case.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisibleToUser) {
            // The social tab is saved every time the page is shown, not just on the first load.
            if (kind == SOCIAL) {
                //记住社交页签
                SpUtil.putInt(getContext(), "save_tab_key", type);
            }
            // Only the first show loads. Later shows keep the rows until a refresh.
            if (!isDataLoaded) {
                // The spinner is shown by hand because setRefreshing does not call the refresh
                // listener.
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented first so requestList asks for the next page; failed undoes it.
        pageIndex++;
        requestList();
    }

    private void requestList() {
        Map<String, String> params = new HashMap<>();
        // For RANK this TYPE entry is replaced by channel further down, since Map.put overwrites.
        params.put(RequestKeys.TYPE, String.valueOf(type));
        params.put(RequestKeys.PAGE_INDEX, String.valueOf(pageIndex));
        // Captured now because pageIndex can change before the reply arrives.
        final boolean refresh = pageIndex == 1;
        ApiSubscriber subscriber = new ApiSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeLayout.setRefreshing(false);
                failed(refresh);
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                swipeLayout.setRefreshing(false);
                // A reply with a false status is handled like a network error.
                if (!response.isReturnStatus()) {
                    failed(refresh);
                    return;
                }
                // Set only on success, so a failed first load is tried again the next time the
                // page shows.
                isDataLoaded = true;
                // Rank replies nest the rows one level deeper than the IndexBean list.
                showList(refresh, kind == RANK ? ((RankBean) response.getData()).getOnlyOneData().getData()
                        : ((IndexBean) response.getData()).getOnlyOneData());
            }
        };
        switch (kind) {
            case EXPERT:
                params.put(RequestKeys.METHOD_NAME, "GetExpertList");
                ApiClient.getInstance().getExpertList(params, subscriber);
                break;
            case VOLUNTEER:
                params.put(RequestKeys.METHOD_NAME, "GetVolunteerList");
                ApiClient.getInstance().getVolunteerList(params, subscriber);
                break;
            case SOCIAL:
                params.put(RequestKeys.METHOD_NAME, "GetSocialList");
                params.put("Status", String.valueOf(status));
                ApiClient.getInstance().getSocialList(params, subscriber);
                break;
            case RANK:
                params.put(RequestKeys.METHOD_NAME, "GetRankList");
                params.put(RequestKeys.TYPE, channel);
                ApiClient.getInstance().getRankList(params, subscriber);
                break;
            default:
                // Sends METHOD_NAME "GetHallList" and Channel alongside TYPE and PAGE_INDEX. HALL
                // and any other unmatched kind use this branch.
                params.put(RequestKeys.METHOD_NAME, "GetHallList");
                params.put("Channel", channel);
                ApiClient.getInstance().getHallList(params, subscriber);
                break;
        }
    }

    /** A failed page is asked for again when the user taps the load-more row. */
    private void failed(boolean refresh) {
        // A failed refresh keeps the rows already shown and only ends the load-more state;
        // pageIndex is already 1.
        if (refresh) {
            adapter.loadMoreComplete();
        } else {
            // Example: page 3 fails, pageIndex goes back to 2, and the next load-more asks for
            // page 3 again.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @SuppressWarnings("unchecked")
    private void showList(boolean refresh, List list) {
        if (list == null) {
            list = new ArrayList();
        }
        // A page of 10 or more rows means more may follow. The count is taken before the rank top
        // three are cut, so a first rank page of 10 still allows paging.
        boolean more = list.size() >= 10;
        if (kind == RANK && refresh) {
            // Example: 5 rank rows put "01  A", "02  B" and "03  C" in the header and rows 4 and 5
            // in the list. With only 2 rows, the third slot is cleared.
            for (int i = 0; i < topViews.length; i++) {
                topViews[i].setText(i < list.size()
                        ? "0" + (i + 1) + "  " + ((RankBean.OnlyOneDataBean.DataBean) list.get(i)).getNickName() : "");
            }
            // Copied because subList is a view of the reply list. Later rank pages are added in
            // full, with no cut.
            list = list.size() > 3 ? new ArrayList(list.subList(3, list.size())) : new ArrayList();
        }
        if (refresh) {
            // setNewData replaces the rows; addData appends to them.
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (more) {
            adapter.loadMoreComplete();
        } else {
            // Stops further load-more calls; false keeps the end row visible.
            adapter.loadMoreEnd(false);
        }
    }

    /**
     * 社交页 1 按 "offer_type"、页 2 按 "offer_sound" 筛选后重新加载；再点一次底部菜单（"refresh_to"）时正在显示的页从第 1 页重新加载
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // With no threadMode on @Subscribe, EventBus calls this on the posting thread. isPrepared
        // keeps it from touching swipeLayout before the view exists.
        if ("refresh_to".equals(event.getMessage()) && isPrepared && isShownPage()) {
            swipeLayout.setRefreshing(true);
            onRefresh();
        } else if (kind == SOCIAL && (("offer_type".equals(event.getMessage()) && type == 1)
                || ("offer_sound".equals(event.getMessage()) && type == 2))) {
            // The id from MessageEvent(message, id) becomes the filter.
            status = event.getId();
            isDataLoaded = false;
            // Reloads now if the page is visible. Otherwise the cleared flag makes the next show
            // reload.
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; the bus holds registered subscribers until they
        // unregister.
        EventBus.getDefault().unregister(this);
    }
}
