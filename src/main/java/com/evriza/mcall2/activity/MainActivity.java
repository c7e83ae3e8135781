package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.account.LoginManager;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.adapter.MainTabFragmentAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.dao.DatabaseManager;
import com.evriza.mcall2.dialog.AdPopupDialog;
import com.evriza.mcall2.dialog.BackgroundShowPermissionDialog;
import com.evriza.mcall2.dialog.CallSettingDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.NewBoonDialog;
import com.evriza.mcall2.dialog.RechargeDialog;
import com.evriza.mcall2.dialog.SelectSpecialDialog;
import com.evriza.mcall2.dialog.UpgradeDialog;
import com.evriza.mcall2.dialog.UserUpdateDialog;
import com.evriza.mcall2.entity.LivePushInfo;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.UpdateApk;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ApplyLineEvent;
import com.evriza.mcall2.entity.event.DealDialogEvent;
import com.evriza.mcall2.entity.event.ExitSuccessEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PhoneStateEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRecommendIndexEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.ShowTaskFinishPopEvent;
import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowHelper;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.floatWindow.data.PlayerFloatState;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.floatWindow.rom.RomUtils;
import com.evriza.mcall2.fragment.AboutMeFragment;
import com.evriza.mcall2.media.AudioEngine;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.media.AudioPlayer;
import com.evriza.mcall2.player.AudioPlayerManager;
import com.evriza.mcall2.popupWindow.DaySignInPopupWindow;
import com.evriza.mcall2.service.HeadsetReceiver;
import com.evriza.mcall2.service.PhoneCallStateListener;
import com.evriza.mcall2.service.PollingService;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.DeviceIdHelper;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.NotificationUtils;
import com.evriza.mcall2.util.PermissionUtils;
import com.evriza.mcall2.util.ServiceUtils;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.NotScrollViewPager;
import com.evriza.mcall2.view.widget.LivePushView;
import com.evriza.mcall2.view.widget.MainActivityFootMenu;
import com.evriza.mh.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every subscriber below is named onEventMainThread and they differ only by parameter type, so
 * EventBus picks the handler from the posted event's class. Handlers with no threadMode use
 * EventBus's default posting mode and run on whatever thread posted the event.
 */
@SuppressWarnings("unused")
public class MainActivity extends MCallFragmentActivity {

    /**
     * Footer tab bar. It reports tab clicks to switchTab as the tab codes below, and
     * setNoReadMsgView refreshes its unread badge in response to several events.
     */
    @BindView(R.id.rl_footMenu)
    MainActivityFootMenu rlFootMenu;
    /**
     * Pager whose item index 0 to 4 follows the tab order home, live, chat, mine, more; when the
     * review switch is on it holds only pages 0 and 1.
     */
    @BindView(R.id.viewPager)
    NotScrollViewPager viewPager;
    /**
     * Container of the drawer content. initViews sets its width to the full screen width, and
     * onDrawerSlide changes its right padding as the drawer moves.
     */
    @BindView(R.id.rl_menu)
    RelativeLayout mRlMenu;
    /**
     * Every open and close in this class, whether from back press, tab switch, onNewIntent or the
     * open_mine/close_mine messages, targets the END edge of this drawer.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    /**
     * Main content. During a drawer drag it is shifted left by the visible width of the drawer.
     */
    @BindView(R.id.bottomsheet)
    BottomSheetLayout mBottomsheet;
    /**
     * Banner filled from LivePushInfo events; onDestroy calls unInit on it.
     */
    @BindView(R.id.livePushView)
    LivePushView livePushView;
    /**
     * Click codes that the footer reports. They are not page indices: switchTab maps 10, 20, 30,
     * 40 and 50 to pages 0 to 4.
     */
    private final int tabHome = 10, tabLive = 20, tabChat = 30, tabMine = 40, tabMore = 50;
    /**
     * Full tab list given to the footer when the review switch is off; with the switch on,
     * initViews passes only the first two codes.
     */
    private final int[] tabCodes = new int[]{tabHome, tabLive, tabChat, tabMine, tabMore};
    /**
     * Update data stored by checkAppUpdate. onUpdateConfirmed reads it later, after the upgrade
     * dialog has closed, to start the download.
     */
    private UpdateApk latestUpdate;
    /**
     * Kept so that unregisterPhoneListener can pass the same instance back with LISTEN_NONE.
     */
    private PhoneCallStateListener phoneListener;
    /**
     * Stays null until registerHeadsetReceiver runs, which is why onDestroy checks it before
     * unregistering.
     */
    private HeadsetReceiver headsetReceiver;

    //handler
    public final int msgTargetView = 1002, msgResetBack = 1003, msgDealDialog = 1004, msgNetCall = 1005, msgContacts = 1007, msgOnline = 1008;

    /**
     * Built on the first ad display and reused on later ones. Its dismiss listener moves the
     * dialog chain on.
     */
    private AdPopupDialog popupAdDialog;
    /**
     * Intent for PollingService. onCreate builds it and starts the service with it, and onDestroy
     * passes the same intent to stopService.
     */
    private Intent pollingIntent;
    /**
     * A single ConfirmDialog shared by the no-money notice and the leave-room confirm. Each use
     * sets its message and button listeners again before showing, and the isShowing checks stop a
     * second request from showing it a second time.
     */
    private ConfirmDialog messageDialog;
    /**
     * Recharge prompt for the low-balance tip. It is rebuilt on the activity in front whenever it
     * is not already showing.
     */
    private RechargeDialog rechargeDialog;
    /**
     * Storage key for the time the ad was last shown, written by showPopupAd and read by
     * shouldShowAgain.
     */
    private String adShowTimeKey = "show_add_last_tiem";
    /**
     * Storage key for the account that last saw the ad; shouldShowAgain compares it with the
     * current user.
     */
    private String adAccountKey = "lasttime_login_account_add";
    /**
     * Set by the first back press and cleared by msgResetBack 3000 ms later. A second press inside
     * that window sends the task to the back.
     */
    private boolean exitPending = false;

    /**
     * 弹窗序列号
     */
    private int dialogSequence = 1;

    /**
     * Page index taken from the footMenuIndex extra. It keeps its previous value when the extra is
     * empty or does not parse.
     */
    private int currentTab = 0;
    /**
     * The activity itself, used as the Context for dialogs, storage calls and activity launches.
     */
    private Context context = this;

    /**
     * Counts taps on each tab in a row. switchTab zeroes the counters of the other tabs, so a
     * count above 0 means the same tab was tapped just before.
     */
    private int homeClicks = 0, liveClicks = 0, mineClicks = 0,moreClicks = 0;

    /**
     * Created with no Looper argument while the activity is being built, so it uses the main
     * thread's looper and all of its cases run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgTargetView:
                    // Passes the targetStr extra of the current intent to
                    // KeyboardUtils.jumpToTargetView. scheduleInitialTask sends this message in
                    // place of msgDealDialog, so when a target is given the dialog chain is not
                    // started.
                    KeyboardUtils.jumpToTargetView(getIntent().getStringExtra("targetStr"), "");
                    break;
                case msgDealDialog:
                    // Runs the chain step at the current dialogSequence, which is 1 on a new
                    // activity.
                    dealDialogSequence();
                    break;
                case msgResetBack:
                    // Closes the double-press exit window that onBackPressed opened.
                    exitPending = false;
                    break;

                case msgNetCall:
                    Logger.d("MSG_HAVE_NET_CALL");
                    // Sent at each onResume, so a stored network-call order is checked every time
                    // the screen comes back.
                    openNetCallInfo();
                    break;

                case msgContacts:
                    // Sent once, from scheduleInitialTask.
                    requestContactsPermission();
                    break;

                case msgOnline://每一分钟刷新，发送一次在线消息
                    refreshOnline();
                    // Schedules itself again, so the ping repeats every 60,000 ms until onDestroy
                    // clears the queue. onResume starts the loop only when no msgOnline is
                    // pending, so resuming does not start a second loop alongside the first.
                    sendEmptyMessageDelayed(msgOnline, 60 * 1000);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; the exit logic runs only while the drawer is shut.
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawer(Gravity.END);
        } else {
            if (exitPending) {
                // Sends the whole task to the background without finishing this activity, so its
                // services, listeners and handler loop keep running.
                moveTaskToBack(true);
            } else {
                exitPending = true;
                ToastUtils.showToast("再按一次退出本程序");
                // Removing any pending reset before scheduling a new one restarts the 3000 ms
                // window from this press.
                handler.removeMessages(msgResetBack);
                handler.sendEmptyMessageDelayed(msgResetBack, 3000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Binding has to happen before initViews and initViewPager, because both use the bound
        // views.
        ButterKnife.bind(this);
        initViews();
        initViewPager();
        // Registration comes after the views are set up, so handlers that touch rlFootMenu,
        // viewPager or mDrawer find them bound.
        EventBus.getDefault().register(this);
        if (pollingIntent == null) {
            pollingIntent = new Intent(this, PollingService.class);
        }
        //开启轮询
        startService(pollingIntent);

        registerPhoneListener();
        registerHeadsetReceiver();

        scheduleInitialTask();
        // Closes any LoginActivity still on the activity stack now that the main screen is up.
        ActivityStack.getInstance().finish(LoginActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further event callbacks into views that are being torn down.
        EventBus.getDefault().unregister(this);
        livePushView.unInit();
        viewPager.removeOnPageChangeListener(pageChangeListener);

        // Overwrites the stored netcallInfo value with an empty string.
        SpUtil.putString(MCallApplication.getInstance().getContext(), "netcallInfo", "");

        unregisterPhoneListener();
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }

        AudioPlayerManager.getInstance().close();
        // The application keeps the last chat-room id, and the literal default string stands for
        // no room joined, in which case leaving is skipped.
        String lastHxId = MCallApplication.getInstance().getLastLiveHXId();
        if (!"default_last_hxliveid".equals(lastHxId)) {
            //退出环信聊天室
            EMClient.getInstance().chatroomManager().leaveChatRoom(lastHxId);
        }
        // Removing all callbacks and messages stops the minute ping and any pending chain start or
        // exit reset; the field is then set to null.
        if (handler != null) {
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Stops PollingService through ServiceUtils with its class name, and then through
        // stopService with the intent that onCreate used to start it.
        ServiceUtils.stopPollingService(this, PollingService.class, "com.evriza.mcall2.service.PollingService");
        stopService(pollingIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivePushInfo event) {
        livePushView.setLivePushView(event);
    }

    /**
     * Moves the startup chain forward by event.num, which is 1 at every post in this class, and
     * runs the step now at that index. Example: at step 1 with the special window not needed, one
     * post is made, dialogSequence becomes 2 and the free-call check runs. Without a threadMode
     * this runs on the thread that posted.
     */
    @Subscribe
    public void onEventMainThread(DealDialogEvent event) {
        dialogSequence += event.num;
        dealDialogSequence();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitSuccessEvent event) {
        rlFootMenu.setNoReadMsgView();
    }

    /**
     * Acts only on music-type float events. With float permission granted it starts FloatService
     * if it is not running, then forwards a click to AudioPlayer unless the float came from the
     * player page or the event is a quick repeat; without permission it shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatingPermissionEvent event) {
        if (event.floating_type == FloatService.TYPE_MUSIC) {
            if (event.isFloatingPermission) {
                if (!KeyboardUtils.isServiceRunning(getApplicationContext(), FloatService.class.getName())) {
                    FloatService.starService(context, FloatService.TYPE_MUSIC);
                }
                Logger.d("MediaPlayer State =" + AudioPlayerManager.getInstance().getPlayerState());
                // When the float was opened from the player page, the float service is started but
                // no click is sent to AudioPlayer.
                if (PlayerFloatState.getInstance().isFromPlayerPage()) {
                    return;
                }
                // KeyboardUtils.isDoubleClick filters out a rapid second event, so AudioPlayer
                // receives one click rather than two.
                if (KeyboardUtils.isDoubleClick()) {
                    Logger.d("重复点击 --- 1");
                    return;
                }
                Logger.d("正常点击 --- 1");
                AudioPlayer.getInstance().onClick(null);
            } else {
                ToastUtils.showToast("请设置悬浮窗权限");
            }
        }
    }

    /**
     * Keeps the floating live-room data in step with room messages. Cases 1000, 1013 and 1010
     * apply only while LiveActivity is not on the stack; 2000 and 2001 apply whatever page is
     * open. Types without a case are ignored.
     */
    @Subscribe
    public void onEventMainThread(LiveLineEvent event) {
        switch (event.eventType) {
            case 1000:
                if (ActivityStack.getInstance().isExistActivity(LiveActivity.class.getSimpleName())) {
                    //存在详情页面
                    break;
                }
                if (FloatWindowManager.getInstance().getmOnlyOneDataBean() == null) {
                    break;
                }
                // Type 1000 raises the room's apply count by one. When the message concerns the
                // current user, that user is marked as connected and the applying flag is cleared.
                int applyCount = FloatWindowManager.getInstance().getmOnlyOneDataBean().getApplyCount();
                FloatWindowManager.getInstance().getmOnlyOneDataBean().setApplyCount(applyCount + 1);
                if (event.lineUser.getUserID().equals(User.getInstance().getUserId())) {
                    FloatWindowManager.getInstance().setConnect(true);
                    if (FloatWindowManager.getInstance().isApply()) {
                        FloatWindowManager.getInstance().setApply(false);
                    }
                }
                break;

            // 1013 is the code that cancelApplyConnect broadcasts to the room. The count is
            // lowered but never goes below zero.
            case 1013:
                if (ActivityStack.getInstance().isExistActivity(LiveActivity.class.getSimpleName())) {
                    //存在详情页面
                    break;
                }
                if (FloatWindowManager.getInstance().getmOnlyOneDataBean() == null) {
                    break;
                }

                int _applyCount = FloatWindowManager.getInstance().getmOnlyOneDataBean().getApplyCount();
                if (_applyCount != 0) {
                    FloatWindowManager.getInstance().getmOnlyOneDataBean().setApplyCount(_applyCount - 1);
                } else {
                    FloatWindowManager.getInstance().getmOnlyOneDataBean().setApplyCount(0);
                }
                break;


            // Type 1010 stores the invited user on FloatWindowManager only when LiveActivity is
            // absent and the invite is addressed to the current user; otherwise nothing is stored.
            case 1010:
                if (!ActivityStack.getInstance().isExistActivity(LiveActivity.class.getSimpleName())) {
                    if (!event.lineUser.getUserID().equals(User.getInstance().getUserId())) {
                        break;
                    }
                    FloatWindowManager.getInstance().setInviteUser(event.lineUser);
                }

                break;

            case 2000:
                // 2000 turns the ear-talk flag on and 2001 turns it off.
                UserFloatState.getInstance().setOpenEarsTalk(true);
                break;

            case 2001:
                UserFloatState.getInstance().setOpenEarsTalk(false);
                break;
        }
    }

    /**
     * Handles string-keyed messages. Strings with no case here, such as the open_drawer and
     * refresh_to posts this class makes, fall through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "refresh_red":
                rlFootMenu.setNoReadMsgView();
                break;

            case "open_mine":
                if (!mDrawer.isDrawerOpen(Gravity.END)) {
                    mDrawer.openDrawer(Gravity.END);
                }
                break;

            case "close_mine":
                if (mDrawer.isDrawerOpen(Gravity.END)) {
                    mDrawer.closeDrawer(Gravity.END);
                }
                break;

            case "three_min_tip"://三分钟提示
                // three_min_tip needs a foreground activity to host the dialog and an existing
                // net-call float; if either is missing the event is dropped. The event code
                // carries the text: empty text leads to the recharge dialog, any other text to a
                // notice.
                if (MCallApplication.getInstance().currentActivity.get() == null) {
                    return;
                }
                if (!FloatService.isNetCallFloatViewExist()) {
                    return;
                }
                showNoMoneyDialog(MCallApplication.getInstance().currentActivity.get(), event.getCode());
                break;

            case "refresh_on_line":
                refreshOnline();
                break;

            case "hx_logout":
                // hx_logout logs the account out through AccountUtils, passing true.
                AccountUtils.logout(true);
                break;

            case "live_apply_code":
                // live_apply_code carries a page id (1 leave, 2 step down, 3 cancel an
                // application) and a target live id. For page 1, when there is no room data or the
                // current live id is not positive, the leave request is sent at once with no
                // confirmation.
                LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
                //网络异常直接退出直播间
                if (event.getPageId() == 1 && (mOnlyOneDataBean == null || mOnlyOneDataBean.getCurrentLiveID() <= 0)) {
                    leaveLiveRoom();
                    return;
                }
                showLeaveConfirm(event.getPageId(), event.getId());
                Logger.d("点击直播列表 ---- " + event.getId());
                break;

            case "refresh_live_room":
                if (!FloatService.isLiveFloatViewExist()) {
                    return;
                }
                // Acts only while the live float exists. The object is cast straight to room data,
                // and a null ends the handling.
                LiveDetailBean.OnlyOneDataBean oneDataBean = (LiveDetailBean.OnlyOneDataBean) event.getObject();
                Logger.d("111刷新直播间 --- " + oneDataBean);
                if (oneDataBean == null) {
                    return;
                }
                // A current live id of 0 or below means the live has ended, so the connect and
                // apply flags are cleared even for non-owners.
                if (oneDataBean.getCurrentLiveID() <= 0) {
                    FloatWindowManager.getInstance().setConnect(false);
                    FloatWindowManager.getInstance().setApply(false);
                }
                // The empty if-branch lets only the current user's own room, while still live, go
                // on to the online ping; every other case returns.
                if (oneDataBean.getUserID().equals(User.getInstance().getUserId())
                        && oneDataBean.getCurrentLiveID() > 0) {
                } else {
                    //普通用户不需要处理
                    return;
                }

                refreshOnline();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(PhoneStateEvent event) {
        // An incoming ring first ends an active network call, then hangs up and closes its float.
        if (event.callState == TelephonyManager.CALL_STATE_RINGING) {
            //有电话则挂断网络电话
            if (CallManager.getInstance().isLoginZego()) {
                CallManager.getInstance().logoutRoom();
                endNetCall("手机状态改变挂断");
                FloatWindowHelper.dismissNetCallFloatView();
            }
        }
        // While LiveActivity is open, the audio engine is left alone; otherwise IDLE resumes it
        // and RINGING pauses it, and OFFHOOK changes nothing.
        if (ActivityStack.getInstance().isExistActivity(LiveActivity.class.getSimpleName())) {
            //存在直播详情页面,则不处理
            return;
        }
        switch (event.callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                //恢复通话
                AudioEngine.getInstance().resumeModule();
                break;

            case TelephonyManager.CALL_STATE_RINGING:
                //响铃时暂停
                AudioEngine.getInstance().pauseModule();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayerItemContentEvent event) {
        // The music float is refused during a voice call or while in a room, with a toast for each
        // case.
        if (CallManager.getInstance().isCalling()) {
            ToastUtils.showToast("正在语音聊天，请稍后再试");
            return;
        }
        if (AccountUtils.isUserInRoom()) {
            ToastUtils.showToast("在直播间中，请稍后再试");
            return;
        }

        // Page code 101 marks the request as coming from the player page. The
        // FloatingPermissionEvent handler reads this flag and skips its player click.
        boolean isFromPlayerPage = (event.playFloatFromPage == 101);
        PlayerFloatState.getInstance().setFromPlayerPage(isFromPlayerPage);
        FloatWindowHelper.createFloat(this,
                FloatService.TYPE_MUSIC);

        PlayerFloatState.getInstance().setMusicPInfo(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiveChatMessageEvent event) {
        rlFootMenu.setNoReadMsgView();
    }

    @Subscribe
    public void onEventMainThread(SetRecommendIndexEvent event) {
        // Jumps to the first tab in both the footer and the pager. It does not go through
        // switchTab, so the tap counters stay as they were.
        Logger.d("SetRecommendIndexEvent");
        rlFootMenu.setMenuItemClick(0);
        viewPager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetRemindCountEvent event) {
        rlFootMenu.setNoReadMsgView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowTaskFinishPopEvent event) {
        // Shows the task-finished dialog with the message carried by the event.
        showTaskDialog(event.msg);
        Logger.d("完成任务弹窗 ---- 进来了");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLevelUpdateEvent updateEvent) {
        // Needs a foreground activity for the dialog; without one, the level is not stored either.
        if (MCallApplication.getInstance().currentActivity.get() == null) {
            return;
        }
        UserUpdateDialog dialog = new UserUpdateDialog(MCallApplication.getInstance().currentActivity.get(), -1);
        dialog.showDialog(updateEvent);
        // An empty levelid is read as 1. Integer.valueOf throws NumberFormatException on a
        // non-numeric value. Type 1 stores the level as wealth, type 2 as charm, and 0 or any
        // other type only shows the dialog.
        int levelId = Integer.valueOf(TextUtils.isEmpty(updateEvent.getLevelid()) ? "1" : updateEvent.getLevelid());
        switch (updateEvent.getUpgradelevelType()) {
            case 0:
                break;
            case 1:
                User.getInstance().setUserWealthLevel(levelId);
                break;
            case 2:
                User.getInstance().setUserCharmLevel(levelId);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ZegoEvent event) {
        // Type 12 is treated as the other side hanging up and shows a toast first. Types 12, 19,
        // 20 and 21 all end the call with the event message as the reason, but only while logged
        // in to the call room; other types are only logged.
        Logger.d("ZegoEvent =" + event.event_type);
        switch (event.event_type) {
            case 12:
                if (!CallManager.getInstance().isLoginZego()) {
                    return;
                }
                ToastUtils.showToast("对方已挂断");
                endNetCall(event.getMessage());
                break;
            case 19:
            case 20:
            case 21:
                if (!CallManager.getInstance().isLoginZego()) {
                    return;
                }
                endNetCall(event.getMessage());
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which readIntentExtras and the
        // targetStr handler read. Only intents carrying footMenuIndex close the drawer and switch
        // tabs, and the parsed index is used as both the footer item and the page number.
        setIntent(intent);
        if (intent.hasExtra("footMenuIndex")) {
            if (mDrawer.isDrawerOpen(Gravity.END)) {
                mDrawer.closeDrawer(Gravity.END);
            }
            readIntentExtras();
            rlFootMenu.setMenuItemClick(currentTab);
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("-- onResume --");
        // Each resume reloads the rank text and checks for a pending network call at once. The
        // online ping loop starts after 30,000 ms, and only if it is not already queued.
        loadRankText();
        handler.sendEmptyMessage(msgNetCall);
        if (!handler.hasMessages(msgOnline)) {
            handler.sendEmptyMessageDelayed(msgOnline, 1000 * 30);
        }
    }

    /**
     * 刷新在线状态
     */
    public void refreshOnline() {
        // Reports presence through SetAppLog with InLiveRoom set to 1 or 0. The response is only
        // logged, so a failed call changes no state.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "SetAppLog");
        map.put("InLiveRoom", AccountUtils.isUserInLiveRoom() ? "1" : "0");
        ApiClient.getInstance().setAppLog(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                Logger.d("刷新在线状态 ---- " + apiResponse);
            }
        });
    }

    //弹窗序列
    private void dealDialogSequence() {
        // Runs one step of the startup chain. Each step that shows something posts
        // DealDialogEvent(1) when it is finished, and each skipped step posts it at once, so
        // dialogSequence climbs by one at a time from 1 to 9. Step 9 does nothing and ends the
        // chain; any value above 9 only removes queued msgDealDialog messages.
        Logger.d("dealDialogSequence =" + dialogSequence);
        Logger.d("dealDialogSequence =" + User.getInstance().isShowSpecialWindow());
        switch (dialogSequence) {
            case 1://专长弹窗
                // When the specialty window is not needed, the chain moves straight to step 2.
                if (User.getInstance().isShowSpecialWindow()) {
                    showSpecialtyDialog();
                } else {
                    EventBus.getDefault().post(new DealDialogEvent(1));
                }

                break;

            case 2://免费通话弹窗
                showFreeDialog();
                break;

            case 3: //首通通话弹窗
                showFirstTalkDialog();
                break;

            case 4://每日签到
                showDaySignIn();
                break;

            case 5: //更新
                checkAppUpdate();
                break;

            case 6://广告弹窗
                showPopupAd();
                break;

            case 7://显示后台弹窗
                showBackgroundShowDialog();
                break;

            case 8://是否开了通知
                checkNotifications();
                break;

            case 9:
                break;

            default:
                handler.removeMessages(msgDealDialog);
                break;
        }
    }

    /**
     * 显示后台弹窗 -- vivo 和 miui
     */
    private void showBackgroundShowDialog() {

        // Only devices that pass one of the two ROM checks get this step; all others skip it.
        boolean isVivo = RomUtils.checkIsVivoRom();
        boolean isMiui = RomUtils.checkIsMiuiRom();

        if (!(isVivo || isMiui)) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }

        // The stored flag is set as soon as the dialog is shown, not when it is closed, so the
        // dialog appears once until that stored value is cleared.
        boolean isShowBgShowApp = SpUtil.getBoolean(MainActivity.this, "is_have_show_bg_show_app_dialog", false);

        Logger.d("isShowBgShowApp =" + isShowBgShowApp);

        if (!isShowBgShowApp) {
            BackgroundShowPermissionDialog permissionDialog = new BackgroundShowPermissionDialog();//弹窗
            // However the dialog is dismissed, the chain moves on.
            permissionDialog.setOnDismissListener(() -> {
                EventBus.getDefault().post(new DealDialogEvent(1));
            });
            permissionDialog.setSize(326, 340).setOutCancel(false).showGravity(Gravity.CENTER).show(getSupportFragmentManager());
            SpUtil.putBoolean(MainActivity.this, "is_have_show_bg_show_app_dialog", true);
        } else {
            EventBus.getDefault().post(new DealDialogEvent(1));
        }
    }

    /**
     * 显示首免弹窗
     */
    private void showFreeDialog() {
        Logger.d("isShowFreeDialog =" + needShowFreeDialog());
        if (needShowFreeDialog()) {
            // The time and account are stored before the dialog shows, so shouldShowAgain counts
            // its 24-hour window from this display.
            SpUtil.putString(context, "show_free_last_tiem", String.valueOf(TimeUtils.getInstance().currentTimeMillis()));
            SpUtil.putString(context, "lasttime_login_account", AccountUtils.getCurrentAccount());
            showNewBoonDialog();
        } else {
            EventBus.getDefault().post(new DealDialogEvent(1));
        }
    }

    /**
     * 显示第一次音频聊天弹窗
     */
    private void showFirstTalkDialog() {
        // is_first_in_talk_chat defaults to true, so the call-setting dialog shows once on fresh
        // storage; the flag is cleared right after show().
        boolean isFirst = SpUtil.getBoolean(context, "is_first_in_talk_chat", true);
        if (!isFirst) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }

        CallSettingDialog callSettingDialog = new CallSettingDialog(MainActivity.this, -1);
        callSettingDialog.setOnDismissListener(dialog -> {
            // Confirming opens the call-time setting page; on either choice the chain moves on.
            if (callSettingDialog.isConfirm()) {
                AccountUtils.toSetCallTimeActivity(context);
                EventBus.getDefault().post(new DealDialogEvent(1));
            } else {
                EventBus.getDefault().post(new DealDialogEvent(1));
            }
        });
        callSettingDialog.show();
        SpUtil.putBoolean(context, "is_first_in_talk_chat", false);
    }

    /**
     * 新人注册之后的恩惠弹窗
     */
    private void showNewBoonDialog() {
        NewBoonDialog newBoonDialog = new NewBoonDialog(MainActivity.this, -1);
        newBoonDialog.setOnDismissListener(dialog -> {
            // Confirming opens NewBoonActivity; on either choice the chain moves on.
            if (newBoonDialog.isConfirm()) {
                startActivity(new Intent(MainActivity.this, NewBoonActivity.class));
                EventBus.getDefault().post(new DealDialogEvent(1));
            } else {
                EventBus.getDefault().post(new DealDialogEvent(1));
            }
        });
        newBoonDialog.show();
    }

    private boolean needShowFreeDialog() {
        // Users who are not new get false. A new user gets true while the first-talk flag is still
        // true or when the stored account differs from the current one; otherwise the result is
        // whatever shouldShowAgain returns for the free-dialog keys. Step 2 runs before step 3
        // clears the first-talk flag, so on fresh storage a new user sees this dialog.
        boolean isNewUser = User.getInstance().isHaveNew();

        if (isNewUser) {
            String account = SpUtil.getString(context, "lasttime_login_account", "");
            Logger.d("lastAccount1 =" + account);
            boolean isFirstInTalkChat = SpUtil.getBoolean(context, "is_first_in_talk_chat", true);
            if (isFirstInTalkChat || !AccountUtils.getCurrentAccount().equals(account)) {
                return true;
            }
            if (!isFirstInTalkChat && !shouldShowAgain("show_free_last_tiem", "lasttime_login_account")) { //首通通话弹窗后才弹
                return false;
            }
            return true;
        }
        return false;
    }

    private void showDaySignIn() {
        // Signed-out users and the review switch both skip sign-in.
        if (User.getInstance().isSignOut()) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }
        if (User.getInstance().isCheckSwitch()) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Builds a date key from Calendar, whose months start at 0, hence the +1, and with no zero
        // padding. Example: year Y, Calendar month 2 and day 5 give "Y-3-5".
        String today = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        Logger.d("showDaySignInPopupWindow today =" + today);
        //最后一次签到账号
        String lastSignAccount = SpUtil.getString(context, "last_time_sign_in_account");

        Logger.d("showDaySignInPopupWindow lastSignAccount =" + lastSignAccount);
        //上一次记录日期
        String showSignPopDate = SpUtil.getString(context, "show_sign_pop_date");

        //如果记录日期不是今天或者 账号不是当前账号，说明没有显示过签到规则
        if (!showSignPopDate.equals(today) || !lastSignAccount.equals(AccountUtils.getCurrentAccount())) {
            Logger.d("showDaySignInPopupWindow isShowSignPop false");
            // When the stored date is not today or the stored account is not the current one, the
            // shown flag is reset, so a new day or a new account shows the popup again.
            SpUtil.putBoolean(context, "is_show_sign_pop", false);
        }

        boolean isShowSignPop = SpUtil.getBoolean(context, "is_show_sign_pop");

        Logger.d("showDaySignInPopupWindow isShowSignPop =" + isShowSignPop);

        // The network call is skipped only when the popup has already shown today for this
        // account.
        if (lastSignAccount.equals(AccountUtils.getCurrentAccount()) && isShowSignPop && showSignPopDate.equals(today)) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "GetUserSignInfo");
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        ApiClient.getInstance().getTaskCenter(map, new ApiSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new DealDialogEvent(1));
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // If the activity is finishing, the method returns without posting, so the chain
                // stops.
                if (isFinishing()) {
                    return;
                }
                Logger.d("首页签到数据 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    SignInBean signInBean = (SignInBean) response.getData();
                    if (signInBean == null || signInBean.getSignList() == null) {
                        EventBus.getDefault().post(new DealDialogEvent(1));
                        return;
                    }
                    // When today is already signed, no popup is shown and the chain moves on.
                    if (signInBean.isTodayIsSign()) {
                        EventBus.getDefault().post(new DealDialogEvent(1));
                        return;
                    }
                    AccountUtils.mobclickAgent(context, "sign_dialog");
                    DaySignInPopupWindow daySignInPopupWindow = new DaySignInPopupWindow((Activity) context);
                    daySignInPopupWindow.showPopWindow(rlFootMenu, signInBean);
                    // These three stored values are what the checks above read on the next run.
                    SpUtil.putString(context, "last_time_sign_in_account", AccountUtils.getCurrentAccount());
                    SpUtil.putString(context, "show_sign_pop_date", today);
                    SpUtil.putBoolean(context, "is_show_sign_pop", true);
                    // The dismiss listener is attached after showPopWindow, and dismissing the
                    // popup moves the chain on.
                    daySignInPopupWindow.setOnDismissListener(() -> EventBus.getDefault().post(new DealDialogEvent(1)));
                } else {
                    EventBus.getDefault().post(new DealDialogEvent(1));
                }
            }
        });
    }

    private void showNotificationPermissionDialog() {
        // The buttons are wired after show(). Cancel only dismisses; confirm dismisses and then
        // opens the app's settings page.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage("接收好友消息和体验新版本，需开启通知权限，是否去打开？");
        confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("确定", () -> openAppSettings(confirmDialog));
    }

    public void checkNotifications() {
        // Prompts at most once, because the flag is stored when the prompt is shown. The chain
        // moves on right after the prompt appears, not when it closes.
        if (SpUtil.getBoolean(this, "is_have_show_show_notifications_dialog", false)) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }
        boolean isEnableNotification;
        // On Android O and later the V26 helper decides whether notifications are on; on older
        // versions the V19 helper does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnableNotification = NotificationUtils.isEnableV26(this);
        } else {
            isEnableNotification = NotificationUtils.isEnabledV19(this);
        }
        if (!isEnableNotification) {
            showNotificationPermissionDialog();
            EventBus.getDefault().post(new DealDialogEvent(1));
            SpUtil.putBoolean(this, "is_have_show_show_notifications_dialog", true);
        } else {
            EventBus.getDefault().post(new DealDialogEvent(1));
        }
    }

    /**
     * When notifications are off it shows the settings prompt but does not wait for an answer; the
     * update starts straight away in either case.
     */
    public void checkDownloadDialog(UpdateApk update, int updateMode) {
        boolean isEnableNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isEnableNotification = NotificationUtils.isEnableV26(this);
        } else {
            isEnableNotification = NotificationUtils.isEnabledV19(this);
        }
        if (!isEnableNotification) {
            showNotificationPermissionDialog();
        }
        updateVersion(update, updateMode);
    }

    /**
     * 更新版本类型
     */
    private void updateVersion(UpdateApk update, int versionType) {
        // Type 1 opens InstallApkActivity. Type 2 downloads from the update URL, labelled with the
        // update's version. Any other value does nothing, and the calls in this class pass only 2.
        Logger.d("update type =" + versionType);
        switch (versionType) {
            case 1:
                //直接安装
                InstallApkActivity.openInstallApkActivity(context);
                break;
            case 2:
                //下载安装
                ApkDownloader.getInstance().downLoadApk(context, update.getUpdateUrl(), update.getVersion());
                break;
        }
    }

    /**
     * Dismisses the prompt first, then builds an intent that starts in a new task. SDK 9 and above
     * use the application-details settings action with a package URI; the other branch targets the
     * older settings activity by class name.
     */
    private void openAppSettings(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    private void checkAppUpdate() {
        // Signed-out users skip the update check, and the chain moves on.
        if (User.getInstance().isSignOut()) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put(RequestKeys.METHOD_NAME, "CheckAppVersion");
        ApiClient.getInstance().updateApp(map, new ApiSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new DealDialogEvent(1));
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("更新app ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    UpdateApk update = (UpdateApk) response.getData();
                    if (update == null) {
                        EventBus.getDefault().post(new DealDialogEvent(1));
                        return;
                    }
                    // An empty update URL is treated as no update.
                    if (TextUtils.isEmpty(update.getUpdateUrl())) {
                        EventBus.getDefault().post(new DealDialogEvent(1));
                        return;
                    }
                    latestUpdate = update;
                    // isUpdateApp takes the server version first and the installed version second.
                    boolean isUpdate = KeyboardUtils.isUpdateApp(latestUpdate.getVersion(),
                            KeyboardUtils.getAppVersion(MCallApplication.getInstance().getContext()));
                    // With an update offered, the chain moves on through the upgrade dialog's
                    // buttons; without one, it moves on here.
                    if (isUpdate) {
                        showUpgradeDialog(latestUpdate, 2);
                    } else {
                        EventBus.getDefault().post(new DealDialogEvent(1));
                    }
                } else {
                    EventBus.getDefault().post(new DealDialogEvent(1));
                }
            }
        });
    }

    /**
     * 显示提示用户更新版本的弹窗
     */
    public void showUpgradeDialog(UpdateApk update, int updateAction) {
        if (isFinishing()) {
            return;
        }

        // VerType "1" marks a forced update. getVerType must not be null, since equals is called
        // on it.
        boolean isForceUpdate = update.getVerType().equals("1");

        UpgradeDialog upgradeDialog = new UpgradeDialog(context, isForceUpdate, 0);
        upgradeDialog.setListener(view -> onUpdateClick(update, updateAction, view));
        upgradeDialog.setNoListener(view -> onUpgradeNoClick(isForceUpdate, view));
        upgradeDialog.setData(update.getUpdateContent(), update.getVersion());
        upgradeDialog.show();

    }

    /**
     * 用户取消本次更新
     * 强制更新时退出程序，否则继续弹窗序列
     */
    private void onUpgradeNoClick(boolean isForceUpdate, View view) {
        //程序推出
        if (isForceUpdate) {
            // When a forced update is declined, every other activity on the stack is finished and
            // then this one; the chain is not moved on.
            ActivityStack.getInstance().finishOther(MainActivity.class.getSimpleName());
            finish();
        } else {
            EventBus.getDefault().post(new DealDialogEvent(1));
        }
    }


    /**
     * 用户确认马上更新
     * 手机网络切换到WIFI，可以直接更新
     */
    private void onUpdateClick(UpdateApk update, int action, View view) {
        // Any network type other than 1 first goes through the mobile-data confirm dialog; type 1
        // starts the download at once.
        if (DeviceIdHelper.getInstance().getNetworkType() != 1) { //如果手机网络非 Wifi，提示用户是否继续下载
            showMobileDataUpdateDialog();
        } else {
            checkDownloadDialog(update, action);
        }
        // The download goes on in the background, so the chain moves on.
        EventBus.getDefault().post(new DealDialogEvent(1));
    }

    /**
     * 弹出提示框，提示用户当前为手机网络，是否继续更新
     */
    private void showMobileDataUpdateDialog() {
        // Choosing "later" only dismisses the dialog; the chain has already moved on in
        // onUpdateClick.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("您当前使用的是手机网络\n确定要继续更新吗？");
        confirmDialog.setNoOnclickListener("稍后再说", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("继续更新", () -> onUpdateConfirmed(confirmDialog));
    }

    /**
     * 用户确认继续下载
     */
    private void onUpdateConfirmed(ConfirmDialog confirmDialog) {
        // Reads latestUpdate rather than a parameter, so it downloads whatever checkAppUpdate
        // stored last.
        checkDownloadDialog(latestUpdate, 2);
        confirmDialog.dismiss();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a Context that is not an
     * activity.
     */
    public static void openMainActivity(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //显示广告弹窗
    private void showPopupAd() {
        Logger.d("广告 ---- " + DatabaseManager.getInstance().getPopupadsImage());
        // A null ad record means there is no ad to show, so the step is skipped; the record is
        // read again for each field used.
        if (DatabaseManager.getInstance().getPopupadsImage() == null) {
            EventBus.getDefault().post(new DealDialogEvent(1));
            return;
        }
        // Shows at most once per 24 hours for the same account, as decided by shouldShowAgain.
        if (shouldShowAgain(adShowTimeKey, adAccountKey)) {
            String url = DatabaseManager.getInstance().getPopupadsImage().getImg();
            if (!TextUtils.isEmpty(url) && !isFinishing()) {
                // The dialog and its dismiss listener are built only once, and later runs reuse
                // them.
                if (popupAdDialog == null) {
                    popupAdDialog = new AdPopupDialog(context, -1);
                    popupAdDialog.setOnDismissListener(MainActivity::onPopupDismissed);
                }

                //显示广告和取消监听要在弹窗设置消失监听之后
                popupAdDialog.showDialog(url,
                        DatabaseManager.getInstance().getPopupadsImage().getUrl(),
                        DatabaseManager.getInstance().getPopupadsImage().getTitle());
                // The account and time recorded here feed shouldShowAgain the next time it
                // runs.
                SpUtil.putString(context, adAccountKey, AccountUtils.getCurrentAccount());//记录当前账号
                SpUtil.putString(context, adShowTimeKey, String.valueOf(TimeUtils.getInstance().currentTimeMillis()));//记录当前时间
            } else {
                EventBus.getDefault().post(new DealDialogEvent(1));
            }
        } else {
            EventBus.getDefault().post(new DealDialogEvent(1));
        }
    }

    /**
     * 弹窗是否需要展示
     */
    private boolean shouldShowAgain(String showTimeKey, String accountKey) {
        // A signed-out user gets false, whatever the stored values.
        if (User.getInstance().isSignOut()) {
            return false;
        }
        //弹窗展示是否过了24小时(24小时之内只弹一次，用户换账户免限制)
        Long currentTime = TimeUtils.getInstance().currentTimeMillis();
        // Long.parseLong throws NumberFormatException if the stored time is not numeric; "0" is
        // the default when nothing is stored.
        Long lastShowTime = Long.parseLong(SpUtil.getString(this, showTimeKey, "0"));

        // The time difference is divided by 3,600,000 and compared with 24. So the window is
        // 86,400,000 milliseconds. For example, a difference of 90,000,000
        // gives 25, which counts as over. A stored value of "0" (never shown) makes the difference
        // the full current reading.
        boolean isOver24hours = !((currentTime - lastShowTime) / (1000 * 60 * 60) < 24);
        Logger.d("isOver24hours =" + isOver24hours);
        String lastAccount = SpUtil.getString(this, accountKey, "");
        Logger.d("lastAccount =" + lastAccount);
        // No stored account means the first display, so the result is true without looking at the
        // time.
        if (TextUtils.isEmpty(lastAccount)) {
            return true;
        }
        //记录账号存在，但是与当前账号不同
        if (!User.getInstance().getUserId().equals(lastAccount)) {
            return true;
        }
        //记录账号存在，与当前账号相同，需要保证时间间隔超过24小时
        if (isOver24hours && User.getInstance().getUserId().equals(lastAccount)) {
            // For the same account the result is true only once 24 whole hours have passed.
            // Example: a gap of 86,399,999 ms divides to 23, so false; a gap of 86,400,000 divides
            // to 24, so true.
            return true;
        } else {
            return false;
        }
    }

    /**
     * A static method used as the ad dialog's dismiss listener. It captures no activity and only
     * posts the next chain step.
     */
    private static void onPopupDismissed(DialogInterface dialogInterface) {
        EventBus.getDefault().post(new DealDialogEvent(1));
    }

    /**
     * 余额不足3分钟弹窗逻辑
     */
    private void showNoMoneyDialog(Context frontContext, String msg) {
        Logger.d("showNoMoneyDialog =" + NetWorkCallWaittingActivity.canShowNoMoneyDialog);
        // canShowNoMoneyDialog is a static gate. It is cleared when the recharge dialog is shown
        // and set again only when the user goes to recharge or VIP, so further tips with empty
        // text are dropped until then. The tip is also skipped while the balance page is open.
        if (!NetWorkCallWaittingActivity.canShowNoMoneyDialog) {//条件判断
            return;
        }
        if (ActivityStack.getInstance().isExistActivity(MyBalanceActivity.class.getSimpleName())) {
            return;
        }
        AccountUtils.mobclickAgent(frontContext, "netcall_talking", "余额不足3分钟弹窗");
        // Empty text comes from the call timer and shows the recharge dialog; non-empty text comes
        // from the server and shows it as a notice.
        if (TextUtils.isEmpty(msg)) {
            NetWorkCallWaittingActivity.canShowNoMoneyDialog = false;
            if (rechargeDialog == null || !rechargeDialog.isShowing()) {
                rechargeDialog = new RechargeDialog(frontContext, -1);
                // Built anew on the activity in front each time it is not showing, so it never
                // shows on the window of an activity that has since closed.
                rechargeDialog.setOnDismissListener(dialogInterface -> onNoMoneyDialogDismiss(frontContext, dialogInterface));
            }
            if (rechargeDialog.isShowing()) {
                return;
            }
            rechargeDialog.show();
        } else { //收到服务器指令弹窗
            // VIP type 1 gets a single acknowledge button. Other types get an open-VIP button and
            // an acknowledge button. The shared messageDialog has its listeners replaced on each
            // call.
            int vipType = User.getInstance().getVipType();

            if (vipType == 1) {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(context);
                }
                messageDialog.setMessage(msg);
                messageDialog.setYesOnclickListener("知道了", this::dismissSingleDialog);
                messageDialog.setSingleBtn(true);

                if (messageDialog.isShowing()) {
                    return;
                }
                messageDialog.show();
            } else {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(context);
                }
                messageDialog.setMessage(msg);
                messageDialog.setYesOnclickListener("马上开通VIP", () -> openVipRecharge(frontContext));
                messageDialog.setNoOnclickListener("知道了", this::dismissNoticeDialog);
                if (messageDialog.isShowing()) {
                    return;
                }
                messageDialog.show();
            }
        }
    }

    /**
     * Reopens the gate, opens the VIP page from the Context of the activity in front, and closes
     * the notice.
     */
    private void openVipRecharge(Context frontContext) {
        AccountUtils.mobclickAgent(context, "netcall_talking", "余额不足3分钟弹窗充值");
        VipOpenActivity.openVipActivity(frontContext, true);
        NetWorkCallWaittingActivity.canShowNoMoneyDialog = true;
        messageDialog.dismiss();
    }

    private void dismissNoticeDialog() {
        messageDialog.dismiss();
    }

    private void dismissSingleDialog() {
        messageDialog.dismiss();
    }

    private void dismissCancelDialog() {
        messageDialog.dismiss();
    }

    /**
     * Reads isConfirm from the current rechargeDialog field. Confirming opens recharge and reopens
     * the gate; otherwise only the continue choice is logged and the gate stays closed.
     */
    private void onNoMoneyDialogDismiss(Context frontContext, DialogInterface dialogInterface) {
        if (rechargeDialog.isConfirm()) {
            AccountUtils.mobclickAgent(frontContext, "netcall_talking", "余额不足3分钟弹窗充值");
            MyBalanceActivity.openRechargeActivity(frontContext, true);
            NetWorkCallWaittingActivity.canShowNoMoneyDialog = true;
        } else {
            AccountUtils.mobclickAgent(frontContext, "netcall_talking", "余额不足3分钟弹窗继续拨打");
        }
    }

    /**
     * 专长弹窗
     */
    private void showSpecialtyDialog() {
        // Requests the specialty list with type 3. On error or a failed status the step is skipped
        // and the chain moves on.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "GetUserSpecialtyList");
        map.put(RequestKeys.TYPE, "3");
        ApiClient.getInstance().getUserSpecialtyList(map, new ApiSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EventBus.getDefault().post(new DealDialogEvent(1));
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("获取个人特长 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    SetSpecialBean setSpecialBean = (SetSpecialBean) response.getData();
                    List<SetSpecialBean.OnlyOneDataBean> list = setSpecialBean.getOnlyOneData();
                    SelectSpecialDialog selectSpecialDialog = new SelectSpecialDialog(context, list, 100, true);
                    selectSpecialDialog.show();
                    // The listener is attached after show(). onSpecialtyDismissed clears the user
                    // flag so step 1 is skipped next time, then moves the chain on.
                    selectSpecialDialog.setDismissListener(MainActivity.this::onSpecialtyDismissed);
                } else {
                    EventBus.getDefault().post(new DealDialogEvent(1));
                }
            }
        });
    }

    private void onSpecialtyDismissed() {
        User.getInstance().setShowSpecialWindow(false);
        EventBus.getDefault().post(new DealDialogEvent(1));
    }

    /**
     * ———————————————————————————————— 网络通话 ————————————————————————————————
     */

    private void openNetCallInfo() {
        // Opens the info page for the stored order id on every resume while that stored id is not
        // empty.
        String orderId = SpUtil.getString(this, "new_net_call_orderid");
        if (!TextUtils.isEmpty(orderId)) {
            CheckNetCallInfoActivity.openCheckNetCallInfoActivity(context, orderId);
        }
    }

    /**
     * 获取通讯录权限后写入平台来电联系人
     */
    private void requestContactsPermission() {
        // Denial is ignored. On grant, the platform contact is written on a new background thread,
        // away from the UI thread.
        PermissionUtils.getContactsPermission(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
                new Thread(() -> KeyboardUtils.insertContacts("平台来电", AppConfig.PLATFORM_PHONE)).start();
            }
        });
    }

    /**
     * The review switch gives a two-tab footer here and two pages in initViewPager; both read the
     * same switch, so the tab codes and page indices match.
     */
    private void initViews() {
        int[] simpleMenu = new int[]{tabHome, tabLive};
        boolean isReviewing = User.getInstance().isCheckSwitch();
        rlFootMenu.init(isReviewing ? simpleMenu : tabCodes);

        // Footer clicks go to switchTab as tab codes.
        rlFootMenu.setClickMenuItemListener(this::switchTab);

        rlFootMenu.setNoReadMsgView();

        //关于我的fragment
        AboutMeFragment aboutMeFragment = AboutMeFragment.newInstance(1);
        // Puts the profile fragment into the drawer's left container, created with argument 1.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_left, aboutMeFragment)
                .commit();

        getSupportFragmentManager().beginTransaction().show(aboutMeFragment);
        //侧边栏宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams lp = mRlMenu.getLayoutParams();
        // The drawer content is made as wide as the screen.
        lp.width = metrics.widthPixels;
        mRlMenu.setLayoutParams(lp);

        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shifts the main content left by the open part of the drawer and shrinks the
                // drawer's right padding from 0.382 of its width down to 0. Example: a width of
                // 1000 px at offset 0.5 gives a translation of -500 and a padding of 191.
                int drawerWidth = drawerView.getWidth();
                mBottomsheet.setTranslationX(-drawerWidth * slideOffset);
                mRlMenu.setPadding(0, 0, (int) (drawerWidth * 0.382 * (1 - slideOffset)), 0);
            }

            @Override
            public void onDrawerOpened(View view) {
                Logger.d("打开了抽屉 ---- 1");
                // Posts open_drawer for other subscribers; this activity's MessageEvent handler
                // has no case for it.
                EventBus.getDefault().post(new MessageEvent("open_drawer"));
            }

            @Override
            public void onDrawerClosed(View view) {
                Logger.d("打开了抽屉 ---- 2");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // A transparent scrim leaves the main content undimmed while the drawer is open.
        mDrawer.setScrimColor(Color.TRANSPARENT);

        immersionBar.statusBarDarkFont(true).init();

    }

    /**
     * All callbacks are empty. It is added in initViewPager and removed in onDestroy.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initViewPager() {
        // Page ids are 0 to 4, or 0 and 1 when the review switch is on, in the same order as the
        // footer codes.
        List<Integer> menus = new ArrayList<>();
        if (User.getInstance().isCheckSwitch()) {
            menus.add(0);
            menus.add(1);
        } else {
            menus.add(0);
            menus.add(1);
            menus.add(2);
            menus.add(3);
            menus.add(4);
        }

        MainTabFragmentAdapter adapter = new MainTabFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        adapter.notifyData(menus);
        // An offscreen limit of size minus 1 keeps every page alive once it is built; for example,
        // 5 pages give a limit of 4.
        viewPager.setOffscreenPageLimit(menus.size() - 1);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void switchTab(int clickCode) {
        Logger.d("clickCode =" + clickCode);
        // Maps footer codes to page indices. An unknown code changes no page but still closes the
        // drawer below.
        switch (clickCode) {
            case tabHome:
                viewPager.setCurrentItem(0);
                liveClicks = 0;
                mineClicks = 0;
                moreClicks = 0;
                // A second consecutive tap on the same tab posts "refresh_to". Tapping a different
                // tab resets the other counters, so the first tap on it only switches pages.
                // tabChat resets every counter.
                if (homeClicks > 0){
                    EventBus.getDefault().post(new MessageEvent("refresh_to"));
                }
                homeClicks++;
                break;

            case tabLive:
                viewPager.setCurrentItem(1);
                homeClicks = 0;
                mineClicks = 0;
                moreClicks = 0;
                if (liveClicks > 0){
                    EventBus.getDefault().post(new MessageEvent("refresh_to"));
                }
                liveClicks++;
                break;

            case tabChat:
                viewPager.setCurrentItem(2);
                homeClicks = 0;
                liveClicks = 0;
                mineClicks = 0;
                moreClicks = 0;
                break;

            case tabMine:
                viewPager.setCurrentItem(3);
                homeClicks = 0;
                liveClicks = 0;
                moreClicks = 0;
                if (mineClicks > 0){
                    EventBus.getDefault().post(new MessageEvent("refresh_to"));
                }
                mineClicks++;
                break;

            case tabMore:
                viewPager.setCurrentItem(4);
                homeClicks = 0;
                liveClicks = 0;
                mineClicks = 0;
                if (moreClicks > 0){
                    EventBus.getDefault().post(new MessageEvent("refresh_to"));
                }
                moreClicks++;
                break;
        }

        // Any tab click closes an open drawer.
        if (mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.closeDrawer(Gravity.END);
        }
    }

    private void readIntentExtras() {
        // footMenuIndex arrives as a string. An empty or non-numeric value leaves currentTab
        // unchanged, and the exception from a bad value is caught and printed.
        if (getIntent().hasExtra("footMenuIndex")) {//底部iTab索引
            String footMenuIndex = getIntent().getStringExtra("footMenuIndex");
            Logger.d("footMenuIndex =" + footMenuIndex);
            if (!TextUtils.isEmpty(footMenuIndex)) {
                try {
                    // Integer.valueOf throws on text such as "two", so the catch keeps the
                    // previous index.
                    currentTab = Integer.valueOf(footMenuIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d("currentIndex =" + currentTab);
            }
        }
        if (getIntent().hasExtra("childViewIndex")) {//自定义view索引
            String childViewIndex = getIntent().getStringExtra("childViewIndex");
            EventBus.getDefault().post(new MainFragmentChildIndexEvent(childViewIndex));
            Logger.d("childViewIndex =" + childViewIndex);
        }
    }

    private void scheduleInitialTask() {
        // After 500 ms either the target jump or the dialog chain starts, never both.
        if (getIntent().hasExtra("targetStr") && !TextUtils.isEmpty(getIntent().getStringExtra("targetStr"))) {
            handler.sendEmptyMessageDelayed(msgTargetView, 500);
        } else {
            handler.sendEmptyMessageDelayed(msgDealDialog, 500);
        }
        // The contacts permission request is queued straight away, without delay.
        handler.sendEmptyMessage(msgContacts);
    }

    private void registerPhoneListener() {
        // Registers for call-state changes only, using LISTEN_CALL_STATE.
        phoneListener = new PhoneCallStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unregisterPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE, given the same listener instance, stops updates; the field is cleared
        // afterwards.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        phoneListener = null;
    }

    private void registerHeadsetReceiver() {
        // The receiver is registered for ACTION_HEADSET_PLUG only and is unregistered in
        // onDestroy.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);
    }

    /**
     * 获取自己的申请信息
     */
    private ApplyListBean buildSelfApplyBean() {
        // Describes the current user as a room applicant for the room messages sent by
        // downUserConnect and cancelApplyConnect. Fan status is copied only when room data exists,
        // and the index is set to 0.
        ApplyListBean selfApplyBean = new ApplyListBean();
        selfApplyBean.setDataUrl(User.getInstance().getHeadImg());
        selfApplyBean.setNickName(User.getInstance().getNickName());
        selfApplyBean.setSex(User.getInstance().getSex());
        selfApplyBean.setUserID(User.getInstance().getUserId());
        LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        if (mOnlyOneDataBean != null) {
            selfApplyBean.setIsFan(mOnlyOneDataBean.getIsFans());
        }
        //人为制定
        selfApplyBean.setIndex(0);
        return selfApplyBean;
    }

    private void leaveLiveRoom() {
        // Sends the leave request, with live ids added only when room data exists. On a successful
        // status the local live state is cleared.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "UserLeveLiveRoom");
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        if (mOnlyOneDataBean != null) {
            map.put(RequestKeys.LIVE_ID, String.valueOf(mOnlyOneDataBean.getLiveID()));
            map.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(mOnlyOneDataBean.getCurrentLiveID()));
        }
        ApiClient.getInstance().userLeaveLiveRoom(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("用户退出直播间 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    clearLiveRoomState();
                }
                // The loading dialog is hidden whenever a response arrives and the activity is not
                // finishing, whatever the status.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 关闭直播间
     */
    private void closeLive() {
        //发送退出直播消息
        ApplyListBean selfApplyBean = new ApplyListBean();
        // Message 1005, holding the user's account, tells the room about the exit before the
        // server call is made.
        selfApplyBean.setUserID(AccountUtils.getCurrentAccount());
        //更新直播列表( 退出直播间 -- 通知刷新列表)
        AudioEngine.getInstance().sendRoomMsg(1005, new Gson().toJson(selfApplyBean));
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "UserLiveClose");
        params.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        if (mOnlyOneDataBean != null) {
            params.put(RequestKeys.LIVE_ID, String.valueOf(mOnlyOneDataBean.getLiveID()));
            params.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(mOnlyOneDataBean.getCurrentLiveID()));
        }
        ApiClient.getInstance().userLiveClose(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Local live state is cleared on error too, so the local exit goes ahead even when
                // the server call fails.
                clearLiveRoomState();
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("关闭直播 --- " + response.toString());
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                }
                clearLiveRoomState();
            }
        });
    }

    /**
     * 清除用户直播状态
     */
    private void clearLiveRoomState() {
        // While room data exists, this clears the connect flag, stops the room's streams and
        // leaves its chat room, in that order.
        if (FloatWindowManager.getInstance().getmOnlyOneDataBean() != null) {
            FloatWindowManager.getInstance().setConnect(false);
            AccountUtils.stopAllStreamID(FloatWindowManager.getInstance().getmOnlyOneDataBean(), true);
            //退出环信聊天室
            EMClient.getInstance().chatroomManager().leaveChatRoom(FloatWindowManager.getInstance().getmOnlyOneDataBean().getHXCharID());
        }
        //删除缓存弹幕列表数据
        FloatWindowManager.getInstance().getRoomCacheMessages().clear();
        //登出
        if (User.getInstance().isSignOut()) {
            // A signed-out user is also logged out through LoginManager.
            LoginManager.getInstance().logout();
        }

        //界面暂停推流
        if (FloatWindowManager.getInstance().getmOnlyOneDataBean() != null &&
                FloatWindowManager.getInstance().getmOnlyOneDataBean().getConnctionList() != null &&
                !FloatWindowManager.getInstance().getmOnlyOneDataBean().getConnctionList().isEmpty()) {
            // Publishing is stopped and the connection list emptied only when connections exist.
            AudioEngine.getInstance().stopPublish();
            FloatWindowManager.getInstance().getmOnlyOneDataBean().getConnctionList().clear();
        }
        //离开直播间
        AudioEngine.getInstance().logoutLiveRoom();
        //销毁浮窗
        FloatWindowHelper.dismissLiveRoomFloatView();
        // Resets the last live id to the literal default, which stands for no recent live.
        MCallApplication.getInstance().setLastLiveId("default_last_liveid");
    }

    /**
     * 展示退出直播间、下麦或取消连麦申请的确认弹窗
     */
    private void showLeaveConfirm(int pageID, int liveID) {
        // An unknown page id leaves the title empty.
        String title = "";
        switch (pageID) {
            case 1://退出直播
                title = "退出后直播间将在列表里消失\n请问确定退出吗？";
                break;
            case 2://取消连麦
                title = "你正在与主播连线，确定要退出吗";
                // Stepping down with a non-zero target live id is refused with a toast.
                if (liveID != 0) {
                    ToastUtils.showToast("你正在与主播连线，暂时无法操作");
                    return;
                }
                break;
            case 3://取消申请
                title = "你正在申请连线，确定要退出吗？";
                // Cancelling an application with a non-zero target live id asks about moving to
                // that room instead.
                if (liveID != 0) {
                    title = "你正在其他房间申请连线，确定要取消连麦申请并进入当前房间吗？";
                }
                break;
            default:
                break;
        }
        Logger.d("当前是否是在后台 ---- " + KeyboardUtils.isAppOnForeground(MCallApplication.getInstance().getContext()));
        // In the foreground the action waits for confirmation in the shared dialog; in the
        // background it runs straight away without asking.
        if (KeyboardUtils.isAppOnForeground(MCallApplication.getInstance().getContext())) {
            //当前页面
            if (MCallApplication.getInstance().currentActivity != null) {
                if (messageDialog == null) {
                    messageDialog = new ConfirmDialog(context);
                }
                messageDialog.setMessage(title);
                messageDialog.setNoOnclickListener("取消", this::dismissCancelDialog);
                messageDialog.setYesOnclickListener("确定", () -> handleLeaveAction(pageID, liveID));
            }
            // If the dialog is already showing, the new title and listeners replace the old ones
            // on the open dialog.
            if (!messageDialog.isShowing()) {
                messageDialog.show();
            }
        } else {
            //不在当前页面(直接退出)
            switch (pageID) {
                case 1://退出直播
                    closeLive();
                    break;
                case 2://取消连麦
                    downUserConnect(liveID, buildSelfApplyBean());
                    break;
                case 3://取消申请
                    cancelApplyConnect(liveID);
                    break;
                default:
                    break;
            }
        }
    }

    private void handleLeaveAction(int pageID, int liveID) {
        switch (pageID) {
            // Runs the same action the background branch of showLeaveConfirm runs, then closes the
            // dialog.
            case 1:
                closeLive();
                break;
            case 2:
                downUserConnect(liveID, buildSelfApplyBean());
                break;
            case 3:
                cancelApplyConnect(liveID);
                break;
        }
        messageDialog.dismiss();
    }

    /**
     * 获取收礼榜单文案信息
     */
    private void loadRankText() {
        // Stores the rank text as JSON under rank_list_text when the status is good and data is
        // present; errors are only logged.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "LiveRankColumn");
        ApiClient.getInstance().getLiveRankColumn(map, new ApiSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d(" -- error -- " + e.toString());
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d(" -- 收礼榜单相关文案 -- " + response.toString());
                RankTextBean rankTextBean = (RankTextBean) response.getData();
                if (response.isReturnStatus()) {
                    if (rankTextBean != null) {
                        SpUtil.putString(context, "rank_list_text", new Gson().toJson(rankTextBean));
                    }
                }
            }
        });
    }

    /**
     * 下麦连线
     */
    private void downUserConnect(final int liveID, ApplyListBean applyListBean) {
        // Success and error both clear the connect flag and send room message 1002 with the
        // applicant. A non-zero live id then loads that room.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "DownUserConnect");
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        map.put(RequestKeys.TO_USER_ID, String.valueOf(applyListBean.getUserID()));
        LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        if (mOnlyOneDataBean != null) {
            map.put(RequestKeys.LIVE_ID, String.valueOf(mOnlyOneDataBean.getLiveID()));
            map.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(mOnlyOneDataBean.getCurrentLiveID()));
        }
        ApiClient.getInstance().downUserConnect(map, new ApiSubscriber(false) {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("下麦操作 --- " + response.toString());
                Logger.d("下麦操作 --- " + liveID);
                Logger.d("下麦操作 --- " + User.getInstance().getLiveId());
                if (response.isReturnStatus()) {
                    FloatWindowManager.getInstance().setConnect(false);
                    //下麦通知
                    AudioEngine.getInstance().sendRoomMsg(1002, new Gson().toJson(applyListBean));
                    // On success with live id 0, there is no room to move to, so the user leaves
                    // the current one.
                    if (liveID != 0) {
                        AccountUtils.getLiveDetailByPsw(context, String.valueOf(liveID), "");
                    } else {
                        leaveLiveRoom();
                    }
                }
            }

            // On error with live id 0, the user stays in the current room.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FloatWindowManager.getInstance().setConnect(false);
                AudioEngine.getInstance().sendRoomMsg(1002, new Gson().toJson(applyListBean));
                if (liveID != 0) {
                    AccountUtils.getLiveDetailByPsw(context, String.valueOf(liveID), "");
                }
            }
        });
    }

    /**
     * 取消申请连线
     */
    private void cancelApplyConnect(final int liveID) {
        // On both success and error this sends 1013 to the room, which the LiveLineEvent handler
        // turns into a lower apply count, posts ApplyLineEvent(53) and clears the apply flag.
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        map.put(RequestKeys.METHOD_NAME, "CancelApplyConnect");
        LiveDetailBean.OnlyOneDataBean mOnlyOneDataBean = FloatWindowManager.getInstance().getmOnlyOneDataBean();
        if (mOnlyOneDataBean != null) {
            map.put(RequestKeys.LIVE_ID, String.valueOf(mOnlyOneDataBean.getLiveID()));
            map.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(mOnlyOneDataBean.getCurrentLiveID()));
        }
        Logger.d("取消申请连麦----- " + map.get(RequestKeys.LIVE_ID) + " --- " + map.get(RequestKeys.CURRENT_LIVE_ID));
        Logger.d("取消申请连麦----- " + User.getInstance().getStringUserId());
        ApiClient.getInstance().cancelApplyConnect(map, new ApiSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Error takes the same local steps as success, but with live id 0 it does not
                // leave the room.
                AudioEngine.getInstance().sendRoomMsg(1013, new Gson().toJson(buildSelfApplyBean()));
                EventBus.getDefault().post(new ApplyLineEvent(53));
                FloatWindowManager.getInstance().setApply(false);
                if (liveID != 0) {
                    AccountUtils.getLiveDetailByPsw(context, String.valueOf(liveID), "");
                }
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("取消申请连麦----- " + response.toString());
                if (response.isReturnStatus()) {
                    AudioEngine.getInstance().sendRoomMsg(1013, new Gson().toJson(buildSelfApplyBean()));
                    EventBus.getDefault().post(new ApplyLineEvent(53));
                    FloatWindowManager.getInstance().setApply(false);
                    if (liveID != 0) {
                        AccountUtils.getLiveDetailByPsw(context, String.valueOf(liveID), "");
                    } else {
                        leaveLiveRoom();
                    }
                }
            }
        });
    }

    /**
     * 挂断网络通话
     */
    private void endNetCall(String reason) {
        // Tears down locally first: room logout, stopping the state-refresh service, closing the
        // float and finishing the call page. These steps run even without an order to report.
        CallManager.getInstance().logoutRoom();
        KeyboardUtils.stopService(RefreshNetCallStateService.class, RefreshNetCallStateService.class.getName());
        // 通话页和它的浮窗随通话结束
        FloatWindowHelper.dismissNetCallFloatView();
        ActivityStack.getInstance().finish(NetWorkCallWaittingActivity.class.getSimpleName());
        // The end of the call is reported only when a user info record with a non-empty order id
        // exists.
        if (UserFloatState.getInstance().getUserInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(UserFloatState.getInstance().getUserInfo().getOrderid())) {
            return;
        }
        // The report uses Type 2 with the reason as Remark. For example, a ring during a call
        // sends the phone-state reason passed in by the PhoneStateEvent handler.
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", UserFloatState.getInstance().getUserInfo().getOrderid());
        map.put("Type", String.valueOf(2));
        map.put("Remark", reason);
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        map.put(RequestKeys.METHOD_NAME, "RefreshCallOrder");
        ApiClient.getInstance().refreshCallStatus(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("网络通话主叫等待页面 挂断电话 --- " + response.toString());
            }
        });
    }
}
