/*
 * Builds one page of the main screen. The page type from the arguments picks the tab titles, and
 * MainHeadView sets up the pager and its child fragments from them. The live page also fetches its
 * columns from the server and passes them to the head view when the reply arrives. While the
 * fragment exists, it listens on EventBus for requests to switch its pager to a given child index.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.view.widget.MainHeadView;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the main screen: a MainHeadView over its pager, set up for the page's pageType
 * (0 交友, 1 榜单, 2 直播, 3 广场, 4 语音聊天).
 */
public class MainTabFragment extends BaseFragment {
    /**
     * Kept so that event handling can switch pages; it is null until onCreateView runs.
     */
    private ViewPager pager;

    public static MainTabFragment newInstance(int pageType) {
        MainTabFragment fragment = new MainTabFragment();
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_fragment, container, false);
        MainHeadView headView = view.findViewById(R.id.head_view);
        pager = view.findViewById(R.id.main_tab_pager);
        int pageType = getArguments().getInt("pageType");
        List<String> titles = new ArrayList<>();
        switch (pageType) {
            case 0:
                // With AppConfig.firstInShown the page has three tabs without 专家; otherwise it has
                // four.
                titles.addAll(AppConfig.firstInShown ? Arrays.asList("交友", "咨询", "志愿者")
                        : Arrays.asList("交友", "咨询", "专家", "志愿者"));
                break;
            case 1:
                titles.addAll(Arrays.asList("魅力榜", "财富榜", "新人榜"));
                break;
            case 3:
                titles.addAll(Arrays.asList("推荐", "通话", "声音"));
                break;
        }
        headView.showUiByIndex(pageType, getChildFragmentManager(), titles, pager);
        if (pageType == 2) {
            // The live columns arrive later, so the live page is set up a second time once the
            // reply comes.
            loadLiveColumns(headView, pager);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives; this
        // is why the handler checks pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首页子页面（"childViewIndex"）：底部菜单选中的页换到该子页面。排在主页面的 onNewIntent 之后，
     * 那时 footMenuIndex 的页已经选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MainFragmentChildIndexEvent event) {
        // Only the page the user can see reacts, and only once its pager exists. index must be a
        // decimal string, because parseInt throws otherwise.
        if (getUserVisibleHint() && pager != null) {
            pager.setCurrentItem(Integer.parseInt(event.index));
        }
    }

    /**
     * 直播栏目来自服务器
     */
    private void loadLiveColumns(MainHeadView headView, ViewPager pager) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetLiveColumnList");
        ApiClient.getInstance().getLiveColumnList(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // isAdded guards getChildFragmentManager, which throws once the fragment is no
                // longer attached to its activity.
                if (response.isReturnStatus() && isAdded()) {
                    headView.showLiveUiByIndex(2, getChildFragmentManager(),
                            ((LiveColumnList) response.getData()).getOnlyOneData(), pager);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }
}
