/*
 * Shows a two-column grid of live rooms for one column, loaded page by page with pull-to-refresh
 * and load-more. For type 0 it also adds a header holding an image banner and a rank banner built
 * from the column data passed in the arguments. newInstance fills the arguments, and onCreate
 * reads them and registers for EventBus. onCreateView inflates the view once, sets up the list,
 * marks the fragment prepared and calls lazyLoad, which starts requestLiveList. The fields
 * isRefresh and pageIndex are shared by onRefresh, onLoadMoreRequested, failed and the reply
 * handler, which must agree on which request is in flight.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.adapter.LiveItemAdapter;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.entity.bean.LiveRankBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.CustomLoadMoreView;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.data_list)
    RecyclerView mDataList;
    /**
     * One-based page number. It is incremented before each load-more request and decremented by
     * failed when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Replaced whenever a refresh succeeds, and read by the item click handler to find the tapped
     * room.
     */
    private List<LiveItemBean.OnlyOneDataBean> liveItems = new ArrayList<>();
    /**
     * True while the latest request is a page-1 refresh and false for load-more. The reply handler
     * compares it with the value captured when the request was sent.
     */
    private boolean isRefresh = true;
    /**
     * Kept so that a later onCreateView reuses the same view tree instead of inflating and binding
     * again.
     */
    private View rootView;
    private Context context;
    private View headerView;
    /**
     * Type 0 enables the header and the reading of column data in onCreate.
     */
    private int type;
    private LiveItemAdapter adapter;
    private BGABanner banner;
    private List<BannerBean> banners;
    private BGABanner rankBanner;
    LiveColumnList.OnlyOneDataBean columnData;
    private String[] rankTitles;
    /**
     * Together with rankPositions, filled with fixed values in initHeader and passed unchanged to
     * the popularity list screen.
     */
    private List<Integer> rankTypeIds;
    private int columnId;
    private List<Integer> rankPositions;
    /**
     * Selects adapter mode 1002 when true and 1001 otherwise.
     */
    private boolean attention;

    @Override
    protected void lazyLoad() {
        // Loads only once the view is built and visible, and only until one reply succeeds.
        // isDataLoaded is set only on a successful status, so a failed first load is tried again
        // whenever lazyLoad runs.
        if(isPrepared && isVisibleToUser){
            if(!isDataLoaded){
                mSwipeLayout.setRefreshing(true);
                requestLiveList();
            }
        }
    }
    /**
     * 填充banner视图
     */
    private void fillBannerView(View view, BannerBean bannerBean) {
        // The height is the screen width minus 30 dp. For example, a 1080 px screen at density 3
        // gives a 90 px margin and a 990 px height, which is passed to the loader together with
        // the banner.
        int margin = ScreenUtils.dip2px(context, 30);
        int bannerWidth = ScreenUtils.getScreenWidth(context);
        int bannerHeight = bannerWidth - margin;
        RoundedImageView imageView = view.findViewById(R.id.img_live);
        if (!TextUtils.isEmpty(bannerBean.getImg())) {
            ImageLoader.getInstance().loadBannerImage(context, imageView, bannerBean.getImg(), bannerHeight, banner);
        }
    }

    /**
     * 填充榜单view
     */
    private void fillRankView(View view, LiveRankBean bean) {
        TextView tvType = view.findViewById(R.id.tvType);
        ImageView ivRight = view.findViewById(R.id.ivRight);
        ImageView ivMiddle = view.findViewById(R.id.ivMiddle);
        ImageView ivLeft = view.findViewById(R.id.ivLeft);
        tvType.setText(bean.getTitle());
        List<String> images = bean.getData();
        Logger.d("收礼榜单 --- "+images);
        if (images == null) {
            return;
        }
        // Only the first three images are used, placed left, middle and right. Further entries are
        // ignored, and with fewer than three the remaining image views keep whatever they showed
        // before.
        for (int i = 0; i < images.size(); i++) {
            switch (i) {
                case 0:
                    //左
                    ImageLoader.getInstance().loadCircleImage(context,ivLeft,images.get(0));
                    break;
                case 1:
                    //中
                    ImageLoader.getInstance().loadCircleImage(context,ivMiddle,images.get(1));
                    break;
                case 2:
                    //右
                    ImageLoader.getInstance().loadCircleImage(context,ivRight,images.get(2));
                    break;
                    default:
                        break;
            }
        }
    }

    /**
     * banner点击事件
     */
    private static void onBannerClick(BGABanner banner, View view, BannerBean bean, int position) {
        if (bean == null) {
            return;
        }
        // Hands the bean's Android target and banner name to the shared jump helper.
        KeyboardUtils.jumpToTargetView(bean.getAndroidUrl(), bean.getBannerName());
    }

    /**
     * banner点击事件
     */
    private void onRankBannerClick(BGABanner banner, View view, LiveRankBean bean, int position) {
        if (bean == null) {
            return;
        }
        Logger.d("banner position =" + position);
        // A rank type of "2006" passes 1 as the fourth argument and any other type passes 0. The
        // expression position % 3 folds the banner page into 0 to 2, so page 4 becomes 1.
        if ("2006".equals(bean.getRankType())) {
            LivePopularityListActivity.openLivePopularityListActivity(context, rankTypeIds, rankPositions, 1, position % 3);
        } else {
            LivePopularityListActivity.openLivePopularityListActivity(context, rankTypeIds, rankPositions, 0, position % 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are assumed present, which newInstance always ensures. Without them this
        // line throws.
        type = args.getInt("type");
        columnId = args.getInt("id");
        attention = args.getBoolean("attention");
        Logger.d("当前类型 ---- " + type);
        // Column data is read only for type 0, the only type that builds the header that uses it.
        if(type == 0){
            columnData = (LiveColumnList.OnlyOneDataBean) args.getSerializable("rankDic");
            if(columnData!=null){
                banners = columnData.getBanners();
            }
        }
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // lifetime, including while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 再点一次底部菜单：正在显示的栏目从第 1 页重新加载
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Acts only once the view exists and this page is the one being shown, so hidden column
        // pages do not reload.
        if ("refresh_to".equals(event.getMessage()) && isPrepared && isShownPage()) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The view is inflated only on the first call, which also means setup and the first
        // lazyLoad happen just once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment, container, false);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
            // Marked prepared before lazyLoad so a page that is already visible loads immediately.
            isPrepared = true;
            lazyLoad();
        }
        return rootView;
    }

    private void initRecyclerView() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mDataList.setItemAnimator(new DefaultItemAnimator());
        mDataList.setLayoutManager(new WrapContentGridLayoutManager(context, 2));
        mDataList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //通话中不能进入直播间
                if (KeyboardUtils.isTelephonyCalling(context) || CallManager.getInstance().isCalling()) {
                    ToastUtils.showToast("\u6b63\u5728\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    return;
                }
                // Guards against taps before any data has arrived, and the tapped position is then
                // used directly as an index into liveItems.
                if (liveItems == null || liveItems.isEmpty()) {
                    return;
                }
                LiveItemBean.OnlyOneDataBean data = liveItems.get(position);
                AccountUtils.joinLiveRoom(context, data.getLiveID() + "");
            }
        });
        // The adapter is built once, and a recreated view keeps the existing adapter and its data.
        if (adapter == null) {
            if(attention){
                adapter = new LiveItemAdapter(context, 1002);
            }else{
                adapter = new LiveItemAdapter(context, 1001);
            }
            //type为0时才增加头部view
            if (type == 0) {
                initHeader();
                adapter.addHeaderView(headerView);
            }
            mDataList.setAdapter(adapter);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            // Load-more is tied to this RecyclerView, and CustomLoadMoreView draws the loading,
            // end and failure row.
            adapter.setOnLoadMoreListener(this, mDataList);
            adapter.setLoadMoreView(new CustomLoadMoreView());
        }
    }

    /**
     * 初始化头部view
     */
    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.live_recommend_header, null);
        banner = headerView.findViewById(R.id.banner);
        BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<View, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, BannerBean model, int position) {
                if (model != null) {
                    fillBannerView(itemView, model);
                }
            }
        };
        // Page change duration for the image banner; the rank banner below uses the same value.
        banner.setPageChangeDuration(5000);
        banner.setAdapter(bannerAdapter);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rankBanner = headerView.findViewById(R.id.bannerRank);
        BGABanner.Adapter rankAdapter = new BGABanner.Adapter<View, LiveRankBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, LiveRankBean model, int position) {
                if (model != null) {
                    fillRankView(itemView, model);
                }
            }
        };
        rankBanner.setPageChangeDuration(5000);
        rankBanner.setAdapter(rankAdapter);
        rankBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置Banner
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setData(R.layout.banner_liverecommend_item, banners, null);
            if (banners.size() <= 1) {
                banner.setAutoPlayAble(false);
            } else {
                banner.setAutoPlayAble(true);
            }
            banner.setDelegate((BGABanner.Delegate<View, BannerBean>) (banner, view, model, position) -> onBannerClick(banner, view, model, position));
        }
        //设置榜单banner
        List<LiveRankBean> rankBannerList = columnData == null ? null : columnData.getRankDic();
        if (rankBannerList == null || rankBannerList.isEmpty()) {
            rankBanner.setVisibility(View.GONE);
        } else {
            rankBanner.setData(R.layout.banner_live_rank_item, rankBannerList, null);
            if (rankBannerList.size() <= 1) {
                rankBanner.setAutoPlayAble(false);
            } else {
                rankBanner.setAutoPlayAble(true);
            }
            rankTitles = new String[rankBannerList.size()];
            rankTypeIds = new ArrayList<>();
            rankPositions = new ArrayList<>();
            // These fixed type ids and positions are what onRankBannerClick forwards. They are
            // created only when the rank banner has data, so clicks can occur only after they
            // exist.
            rankTypeIds.add(1);
            rankTypeIds.add(2);
            rankTypeIds.add(3);
            rankPositions.add(1);
            rankPositions.add(2);
            rankBanner.setDelegate((BGABanner.Delegate<View, LiveRankBean>) (banner, view, model, position) -> onRankBannerClick(banner, view, model, position));
        }
    }

    /**
     * 获取对应类型的直播间
     */
    private void requestLiveList() {
        // A signed-out user gets no request. finishLoading still stops the spinner and shows the
        // empty view.
        if (User.getInstance().isSignOut()) {
            finishLoading();
            return;
        }
        Map<String, String> mParams = new HashMap<>();
        mParams.put(RequestKeys.METHOD_NAME, "GetLiveIndex");
        mParams.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        mParams.put(RequestKeys.COLUMN_ID, String.valueOf(columnId));
        mParams.put(RequestKeys.PAGE_INDEX, String.valueOf(pageIndex));
        // Captures the mode at send time so a reply can detect that a refresh started after it was
        // sent.
        final boolean refresh = isRefresh;
        ApiClient.getInstance().getLiveList(mParams, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // failed runs before finishLoading so that a failed load-more rolls back its page
                // before the empty-view check.
                failed();
                finishLoading();
            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                Logger.d("直播列表 ---- " + apiResponse.toString());
                // A load-more reply that comes after a refresh has started belongs to the old list.
                if (refresh != isRefresh) {
                    return;
                }
                // On a failed status the list is left unchanged, but finishLoading still runs; a
                // failed page is asked for again when the user taps the load-more row.
                if (apiResponse.isReturnStatus()) {
                    isDataLoaded = true;
                    LiveItemBean liveItemBean = (LiveItemBean) apiResponse.getData();
                    // A refresh replaces the whole list, while a load-more appends only through
                    // the adapter.
                    if (isRefresh) {
                        //刷新
                        liveItems = liveItemBean.getOnlyOneData();
                        showLiveList();
                    } else {
                        List<LiveItemBean.OnlyOneDataBean> nextData = liveItemBean.getOnlyOneData();
                        if (nextData != null) {
                            adapter.addData(nextData);
                        }
                        // Ten items is treated as a full page. A reply with 7 items ends
                        // load-more, and a reply with exactly 10 allows another request.
                        if (nextData == null || nextData.size() < 10) {
                            //没有更多
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    failed();
                }
                finishLoading();
            }
        });
    }

    /** A failed page is asked for again when the user taps the load-more row. */
    private void failed() {
        // Only load-more failures roll back. If a request for page 3 fails, pageIndex returns to 2
        // and the next load-more asks for page 3 again.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void showLiveList() {
        // The adapter may receive null here, and the list is replaced with an empty one afterwards
        // so the size check cannot fail.
        adapter.setNewData(liveItems);
        //允许加载更多
        if (liveItems == null) {
            liveItems = new ArrayList<>();
        }
        // A first page under 10 items shows the end row and turns load-more off. A full page turns
        // it back on after onRefresh disabled it.
        if (liveItems.size() < 10) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        mSwipeLayout.setRefreshing(true);
        // Load-more stays off during a refresh so a page-2 request cannot start against the list
        // being replaced.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestLiveList();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page is advanced before sending, and failed undoes it if the request fails.
        pageIndex++;
        requestLiveList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spinner when the view is torn down. The adapter and data stay with the
        // fragment for the next view.
        mSwipeLayout.setRefreshing(false);

    }

    /**
     * 结束下拉刷新
     */
    private void finishLoading() {
        // The spinner is turned off on success, on failure and on sign-out alike.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);

        }
        // A new empty view is inflated each time the list is empty. For type 0 the header stays
        // visible above it.
        if (liveItems == null || liveItems.isEmpty()) {
            View noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            if (type == 0) {
                adapter.setHeaderAndEmpty(true);
            }
            adapter.setEmptyView(noDataView);
        }
    }

    /**
     * The column data is stored whatever the type, but onCreate reads it only for type 0.
     */
    public static LiveRecommendFragment newInstance(int type, int columnId, LiveColumnList.OnlyOneDataBean columnData, boolean attention) {
        LiveRecommendFragment liveFragment = new LiveRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", columnId);
        args.putBoolean("attention",attention);
        args.putSerializable("rankDic", columnData);
        liveFragment.setArguments(args);
        return liveFragment;
    }
}
