/*
 * A header bar that sits above a ViewPager owned by its host. It shows or hides its rank, search,
 * title and open-live controls according to a page-type code, and fills the pager and its
 * ZoomTabLayout with one of several tab sets. The host must call showUiByIndex or
 * showLiveUiByIndex, which store the pager, fragment manager, titles and pageType that the setup
 * methods and onClick read later. On page type 3 the selected page is tracked in currentPosition,
 * and the rank icon opens a status dialog whose choice is kept per page and posted on EventBus.
 * The open-live button checks for an active call, then login, then anchor status, and asks the
 * server when the user is not yet an anchor.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.HallRankListActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.activity.SearchActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.fragment.AdvisoryFragment;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.ExpertMainFragment;
import com.evriza.mcall2.fragment.MakeFriendFragment;
import com.evriza.mcall2.fragment.VolunteerFragment;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.LoadingDialogUtil;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainHeadView extends RelativeLayout {
    @BindView(R.id.tv_open_live)
    TextView          mTvOpenLive;
    @BindView(R.id.iv_sound_new)
    ImageView         mIvSoundNew;
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout     mHeadTabLayout;
    @BindView(R.id.iv_search)
    ImageView         mIvSearch;
    @BindView(R.id.tv_title)
    TextView          mTvVoiceChat;
    @BindView(R.id.iv_rank)
    ImageView         mIvRank;
    /**
     * Replaced by the host's own list in showUiByIndex, so setupLiveColumnTabs clears and refills
     * that same list object.
     */
    List<String>      tabTitles     = new ArrayList<>();
    /**
     * Last choices from the status dialog for social pages 1 and 2; each starts at 0 and is what
     * the dialog opens with next time.
     */
    private int       offerType     = 0;
    private int       soundType     = 0;
    /**
     * Written only by the page listener in setupSocialTabs; showStatusDialog and sendSelectedValue
     * read it to know which filter applies.
     */
    private int       currentPosition;
    private Context   context;
    private ViewPager viewPager;
    FragmentManager fragmentManager;
    private List<LiveColumnList.OnlyOneDataBean> liveColumns;
    /**
     * Chooses what the rank and search clicks do, so it must be set by one of the show methods
     * before the user can tap.
     */
    private int pageType;


    /**
     * Both constructors keep the context for starting activities and inflate the layout at once,
     * because the bound fields are used by every later call.
     */
    public MainHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    /**
     * Starts on page 1 when the check switch is on, otherwise on the index stored under
     * save_tab_key, or 0 if none is stored.
     */
    private void setupSocialTabs() {
        int index = 0;
        if (User.getInstance().isCheckSwitch()) {
            index = 1;
        } else {
            //返回记住的页签
            index = SpUtil.getInt(context, "save_tab_key", 0);
        }
        // Three pages, each of type 0; the list size also sets the last-page index (2) that the
        // listener compares against.
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(0);
        pageTypes.add(0);
        pageTypes.add(0);
        RankFragmentAdapter adapter = new RankFragmentAdapter(fragmentManager,
                pageTypes, 600);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive while the others are shown.
        viewPager.setOffscreenPageLimit(3);
        mHeadTabLayout.setDataList(tabTitles);
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Only pages 1 and 2 have a stored filter value, so only they show the icon that
                // opens the status dialog.
                if (position == 1 || position == 2) {
                    mIvRank.setVisibility(VISIBLE);
                } else {
                    mIvRank.setVisibility(GONE);
                }
                // 选中最后一页时不再显示右侧红点提示
                if (position == pageTypes.size() - 1) {
                    // Storing true makes the check at the end of this method leave the dot hidden
                    // on every later setup.
                    SpUtil.putBoolean(context, "is_first_show_social_new", true);
                    mIvSoundNew.setVisibility(GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selected after the listener is added, so a remembered page 1 or 2 shows its filter icon.
        viewPager.setCurrentItem(index);
        // The dot shows on each setup until the user has once reached the last page.
        if (!SpUtil.getBoolean(context, "is_first_show_social_new")) {
            mIvSoundNew.setVisibility(VISIBLE);
        }
    }

    /**
     * Page 1 stores the value as offerType and posts it under "offer_type"; page 2 stores it as
     * soundType and posts it under "offer_sound". For example, choosing 3 on page 2 sets soundType
     * to 3 and posts ("offer_sound", 3). On any other page nothing is stored or posted.
     */
    private void sendSelectedValue(int value) {
        if (currentPosition == 1) {
            offerType = value;
            EventBus.getDefault().post(new MessageEvent("offer_type", offerType));
        } else if (currentPosition == 2) {
            soundType = value;
            EventBus.getDefault().post(new MessageEvent("offer_sound", soundType));
        }
        Logger.d("当前选中的 ----- " + soundType);
    }

    /**
     * Builds three or four fragments, adding ExpertMainFragment only when AppConfig.firstInShown
     * is false, and opens on index 1, the AdvisoryFragment. The tab titles come from the host's
     * list, not from the fragments.
     */
    private void setupMakeFriendTabs() {
        List<BaseFragment> pagerAdapterList = new ArrayList<>();
        pagerAdapterList.add(MakeFriendFragment.newInstance());
        pagerAdapterList.add(new AdvisoryFragment());
        if (!AppConfig.firstInShown) {
            pagerAdapterList.add(ExpertMainFragment.newInstance(0));
        }
        pagerAdapterList.add(new VolunteerFragment());
        MainFragmentAdapter adapter = new MainFragmentAdapter(fragmentManager);
        adapter.notifyData(pagerAdapterList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(1);
        mHeadTabLayout.setDataList(tabTitles);
        mHeadTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Three pages of types 1, 2 and 3; the adapter gets its own title list while the tab layout
     * still shows tabTitles. It opens on the middle page.
     */
    private void setupRankTabs() {
        ArrayList<Integer> pages = new ArrayList<>();
        pages.add(1);
        pages.add(2);
        pages.add(3);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("1011");
        titles.add("1010");
        titles.add("1003");
        RankFragmentAdapter adapter = new RankFragmentAdapter(fragmentManager, pages, 700, titles);
        viewPager.setOffscreenPageLimit(3);
        mHeadTabLayout.setDataList(tabTitles);
        viewPager.setAdapter(adapter);
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    /**
     * Builds one page per live column, with page index i paired with column i and tab i titled
     * from it; for columns A, B, C this gives pages [0, 1, 2] and titles [A, B, C]. An empty
     * column list gives no pages. It ends on page 1 once the tab layout is linked.
     */
    private void setupLiveColumnTabs() {
        tabTitles.clear();
        ArrayList<Integer> pages = new ArrayList<>();
        ArrayList<LiveColumnList.OnlyOneDataBean> columns = new ArrayList<>();
        for (int i = 0; i < liveColumns.size(); i++) {
            pages.add(i);
            columns.add(liveColumns.get(i));
            tabTitles.add(liveColumns.get(i).getTitle());
        }
        Logger.d("直播栏目 --- " + pages.size());
        RankFragmentAdapter adapter = new RankFragmentAdapter(fragmentManager, pages, columns, 200);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(4);
        mHeadTabLayout.setDataList(tabTitles);
        viewPager.setAdapter(adapter);
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    /**
     * Inflates with this as root so the children attach directly to the header, then binds the
     * annotated fields and the click handler.
     */
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_head_view, this);
        ButterKnife.bind(this, view);

    }

    /**
     * The rank icon's action depends on pageType: 0 opens the hall rank list, 2 opens the live
     * popularity list, 3 opens the status dialog, and any other type does nothing. Search passes
     * 60 on type 3 and 50 otherwise.
     */
    @OnClick({R.id.tv_open_live, R.id.iv_search, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank:
                switch (pageType) {
                    case 0:
                        HallRankListActivity.openRankListActivity(context);
                        break;
                    case 2:
                        Intent intent = new Intent(context, LivePopularityListActivity.class);
                        context.startActivity(intent);
                        break;
                    case 3:
                        showStatusDialog();
                        break;
                }
                break;
            case R.id.iv_search:
                //跳转到搜索界面
                if (pageType != 3) {
                    SearchActivity.openSearchActivity(context,50);
                }else {
                    SearchActivity.openSearchActivity(context,60);
                }
                break;
            case R.id.tv_open_live:
                //正在通话中，返回并提示
                if (KeyboardUtils.isTelephonyCalling(context) || CallManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在通话中，请稍后再试");
                    return;
                }
                //游客先去登录
                if (!User.getInstance()
                        .isSignOut()) {
                    // A signed-in anchor goes straight into their own room by live id; any other
                    // signed-in user is checked by the server first.
                    if (AccountUtils.currentUserIsAnchor()) {
                        AccountUtils.joinLiveRoom(context, User.getInstance()
                                .getLiveId());
                    } else {
                        applyForAnchor();
                    }
                } else {
                    AccountUtils.toVisitorLoginActivity("推荐页");
                }
                break;
        }
    }

    /**
     * 申请主播
     */
    private void applyForAnchor() {
        // The loading dialog is hidden on both the error and the response path, so it never stays
        // up after the request ends.
        LoadingDialogUtil.showLoadingDialog(getContext(), "", true);
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "LiveApplyValidate");
        ApiClient.getInstance()
                .liveApplyValidate(map, new ApiSubscriber() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoadingDialogUtil.hideLoadingDialog(getContext());
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        Logger.d("申请主播 ---- " + response.toString());
                        AuthenticateStateBean data = (AuthenticateStateBean) response.getData();
                        LoadingDialogUtil.hideLoadingDialog(getContext());
                        if (response.isReturnStatus()) {
                            // Only statuses 1 to 4 lead anywhere; any other status closes the
                            // loading dialog and does nothing else.
                            switch (data.getStatus()) {
                                case 1://                                        跳转申请主播界面
                                    AccountUtils.toApplyAnchorActivity(context);
                                    break;
                                case 2://                                        跳转审核未通过填写理由界面
                                    // The protocol flag is kept per account by appending the
                                    // account to the key; while it is unset, the protocol screen
                                    // is opened with the application context instead of the reason
                                    // screen.
                                    if (!SpUtil.getBoolean(MCallApplication.getInstance()
                                                    .getContext(),
                                            "is_first_show_live_protocol_" + AccountUtils.getCurrentAccount(),
                                            false)) {
                                        AgreeProtocolActivity.openLiveProtocolActivity(MCallApplication.getInstance()
                                                .getContext(), 50);
                                    } else {
                                        AccountUtils.toApplyReasonActivity(context);
                                    }

                                    break;
                                case 3://                                        跳转审核中界面
                                    AccountUtils.toApplyAuthorCheckingActivity(context);
                                    break;
                                case 4://                                        跳转直播间
                                    // Joins with an empty live id, unlike the anchor path in
                                    // onClick, which passes the user's live id.
                                    AccountUtils.joinLiveRoom(getContext(), "");
                                    break;
                            }
                        } else {
                            ToastUtils.showToast("请求数据失败");
                        }

                    }
                });
    }

    /**
     * Seeds the dialog with the remembered value for the current page, or 0 on page 0. The
     * selection is routed through sendSelectedValue, which reads currentPosition when the user
     * picks, not when the dialog opened.
     */
    private void showStatusDialog() {
        int tempValue = 0;
        if (currentPosition == 1) {
            tempValue = offerType;
        } else if (currentPosition == 2) {
            tempValue = soundType;
        }
        SelectStatusDialog statusDialog = new SelectStatusDialog(getContext(),
                tempValue,
                currentPosition);
        statusDialog.show();
        statusDialog.setListener(value -> sendSelectedValue(value));
    }

    public void refreshImg() {
    }

    /**
     * All four fields are stored before the null checks, so a call with a null pager or null
     * columns still replaces the earlier ones. Only type 2 changes the UI: it shows the rank icon,
     * which then opens the popularity list, hides search and title, builds the column tabs and
     * shows open-live.
     */
    public void showLiveUiByIndex(int pageType, FragmentManager fragmentManager, List<LiveColumnList.OnlyOneDataBean> liveColumns, ViewPager viewPager) {
        this.liveColumns = liveColumns;
        this.viewPager = viewPager;
        this.pageType = pageType;
        this.fragmentManager = fragmentManager;
        if (viewPager == null) return;
        if (liveColumns == null) return;
        switch (pageType) {
            //直播
            case 2:
                mIvRank.setVisibility(VISIBLE);
                mIvSearch.setVisibility(GONE);
                mTvVoiceChat.setVisibility(GONE);
                //设置直播栏目
                setupLiveColumnTabs();
                mTvOpenLive.setVisibility(VISIBLE);
                break;

        }
    }

    /**
     * Types 0, 1 and 4 reach the shared hide of open-live at the end, type 3 hides it itself and
     * returns early, and any other type returns with nothing changed. Type 0 keeps the rank icon's
     * visibility but sets its image, and its click opens the hall rank list. Type 3 hides the icon
     * at first, and the page listener shows it again on pages 1 and 2.
     */
    public void showUiByIndex(int pageType, FragmentManager fragmentManager, List<String> tabTitles, ViewPager viewPager) {
        this.tabTitles = tabTitles;
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.pageType = pageType;
        if (viewPager == null) return;
        if (tabTitles == null) return;
        switch (pageType) {
            //榜单
            case 1:
                mIvRank.setVisibility(GONE);
                mTvVoiceChat.setVisibility(GONE);
                setupRankTabs();
                break;
            //交友
            case 0:
                setupMakeFriendTabs();
                mTvVoiceChat.setVisibility(GONE);
                mIvRank.setImageResource(R.drawable.rank_new);
                break;
            case 4:
                mTvVoiceChat.setVisibility(VISIBLE);
                mIvRank.setVisibility(GONE);
                mIvSearch.setVisibility(GONE);
                break;
            case 3:
                mIvRank.setVisibility(GONE);
                mTvVoiceChat.setVisibility(GONE);
                mIvRank.setImageResource(R.drawable.select_status);
                // Search is hidden whenever the check switch is on, matching the fixed start on
                // page 1 in setupSocialTabs.
                if (User.getInstance().isCheckSwitch()) {
                    mIvSearch.setVisibility(GONE);
                } else {
                    mIvSearch.setVisibility(VISIBLE);
                }
                mTvOpenLive.setVisibility(GONE);
                setupSocialTabs();
                return;
            default:
                return;
        }
        mTvOpenLive.setVisibility(GONE);
    }

}
