/*
 * Shows the signed-in user's own profile page and routes taps on its rows to other screens. The
 * page covers counts, balance, points, VIP state, role-dependent entries and "new" dots.
 * refreshView draws everything from the shared User singleton when the view is created. onResume
 * and some EventBus messages call fetchUserInfo, which copies the server profile into User,
 * redraws through refreshUserStats, starts PollingService if needed and then loads the VIP expiry.
 * fetchSystemRedDots stores unread counters on User, and updateRedDots turns them into dots. The
 * dots for new entries depend on is_first_show_* flags in SpUtil, which onClick sets when an entry
 * is opened; the fragment is registered with EventBus from onCreate to onDestroy.
 */
package com.evriza.mcall2.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.AngelBillActivity;
import com.evriza.mcall2.activity.AngelIntroductionActivity;
import com.evriza.mcall2.activity.ApplyVolunteerActivity;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.HorseMallActivity;
import com.evriza.mcall2.activity.InvitationPrizeActivity;
import com.evriza.mcall2.activity.LiveSettingsActivity;
import com.evriza.mcall2.activity.MinePublishActivity;
import com.evriza.mcall2.activity.MyAttentionActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.MyFansActivity;
import com.evriza.mcall2.activity.MyGradeActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.MyIntegralActivity;
import com.evriza.mcall2.activity.OpinionFeedBackActivity;
import com.evriza.mcall2.activity.QuestionnaireActivity;
import com.evriza.mcall2.activity.SetCallTimeActivity;
import com.evriza.mcall2.activity.SettingActivity;
import com.evriza.mcall2.activity.ShareAngleActivity;
import com.evriza.mcall2.activity.SingleSettingActivity;
import com.evriza.mcall2.activity.SpecialAngelGradeActivity;
import com.evriza.mcall2.activity.UserLevelActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.activity.VisitorsActivity;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.dialog.ConfirmDialog2;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.LoadingDialogUtil;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.service.PollingService;
import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AboutMeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Title bar; captureHeadHeight stores its measured height in headHeight after layout.
     */
    @BindView(R.id.rl_title)
    RelativeLayout mHeadView;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.iv_icon)
    RoundedImageView iv_icon;
    @BindView(R.id.txt_title)
    TextView mTvTitle;
    @BindView(R.id.rl_myLevel)
    RelativeLayout rlMyLevel;
    @BindView(R.id.rl_applyAngel)
    RelativeLayout rl_applyAngel;
    @BindView(R.id.img_applyAngel)
    ImageView img_applyAngel;
    @BindView(R.id.txt_applyAngel)
    TextView tvApplyAngel;
    /**
     * Shows the user's meter number; copyMyId copies whatever text this view currently holds.
     */
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_my_integral)
    TextView mTvMyIntegral;
    /**
     * Made visible only by fetchVipPayInfo, and only when vipType is 1, with the membership end
     * time.
     */
    @BindView(R.id.tv_vip_info)
    TextView tvVipInfo;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.img_left)
    ImageView ivLeft;
    @BindView(R.id.rl_myLike)
    RelativeLayout rlMyLike;
    @BindView(R.id.txt_mine_send_num)
    TextView mTvMineSend;
    /**
     * This dot and the next three are toggled by updateRedDots from counters held on User. Tapping
     * their rows hides some of them at once.
     */
    @BindView(R.id.img_newFans)
    ImageView imgNewFans;
    @BindView(R.id.img_newVisits)
    ImageView img_newVisits;
    @BindView(R.id.img_my_task_tips)
    ImageView img_my_task_tips;
    @BindView(R.id.img_rl_attireMall)
    ImageView ivHorseMall;
    @BindView(R.id.txt_attentionNum)
    TextView txtAttention;
    @BindView(R.id.txt_visitNum)
    TextView txtVisitNum;
    @BindView(R.id.txt_fansNum)
    TextView txtFans;

    /**
     * These three dots, like the invitation, volunteer, anchor and group chat dots, are shown by
     * refreshView while their is_first_show_* flag is not set in SpUtil. They are hidden when
     * their row is tapped, which also sets the flag.
     */
    @BindView(R.id.red_dot_info)
    View infoRedDot;
    @BindView(R.id.red_dot_integral)
    View redDotIntegral;
    @BindView(R.id.red_dot_call_set)
    View redDotCallSet;
    /**
     * 通话状态显示
     */
    @BindView(R.id.txt_tall_time)
    ImageView txtTallTime;
    /**
     * Divider shown and hidden together with rl_liveSetting in refreshUserStats.
     */
    @BindView(R.id.view_live_setting)
    View view_live_setting;
    @BindView(R.id.rl_liveSetting)
    RelativeLayout rl_liveSetting;
    /**
     * Divider that follows rlMyLike's visibility in updateLikeVisibility and refreshView.
     */
    @BindView(R.id.view_mine_like)
    View mViewMyLike;
    @BindView(R.id.rl_recommend)
    RelativeLayout rl_recommend;
    @BindView(R.id.txt_vip)
    ImageView txt_vip;
    @BindView(R.id.rl_apply_volunteer)
    RelativeLayout rlApplyVolunteer;
    @BindView(R.id.rl_apply_anchor)
    RelativeLayout rl_apply_anchor;

    /**
     * 群聊
     */
    @BindView(R.id.rl_group_chat)
    RelativeLayout rl_group_chat;
    @BindView(R.id.img_newInvitation)
    ImageView mImgDotInvitation;
    @BindView(R.id.img_dot_volunteer)
    ImageView mImgDotVolunteer;
    @BindView(R.id.img_dot_anchor)
    ImageView mImgDotAnchor;
    /**
     * 新的群聊
     */
    @BindView(R.id.img_dot_group_chat)
    View mImgDotGroupChat;

    /**
     * 任务布局
     */
    @BindView(R.id.layout_task)
    LinearLayout layout_task;
    @BindView(R.id.rl_dollar)
    RelativeLayout rlDollar;

    /**
     * Inflated layout, kept so refreshView and updateCallSettingVisibility can look up views that
     * have no bound field.
     */
    private View rootView;
    /**
     * Host activity captured in onCreateView; click handlers, SpUtil calls, image loads and
     * request callbacks use it.
     */
    private Context context;
    private String headImgUrl = "";
    /**
     * Both caches are refilled from User by refreshUserStats; refreshView writes nickName to the
     * titles only after that call has set it.
     */
    private String nickName = "";
    /**
     * Title bar height in pixels; it stays 0 until captureHeadHeight runs after the first layout
     * pass.
     */
    private int headHeight;

    /**
     * Stores fromPageId in the fragment arguments under the key "from_page_id".
     */
    public static AboutMeFragment newInstance(int fromPageId) {
        AboutMeFragment fragment = new AboutMeFragment();
        Bundle args = new Bundle();
        args.putInt("from_page_id", fromPageId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only logs; profile data is loaded in onResume and in onEventMainThread instead.
     */
    @Override
    protected void lazyLoad() {
        Logger.d("lazyLoad");
    }

    @Override
    protected void onLazyStop() {
        super.onLazyStop();
    }

    /**
     * ButterKnife binds every listed id to this method. The switch then dispatches on view.getId()
     * against R.id constants, and an id with no matching case does nothing.
     */
    @OnClick({2131296756, 2131297636, 2131297613, 2131297873, 2131298867, 2131296834, 2131297807, 2131297619,
            2131298621, 2131298620, 2131298687, 2131298686, 2131297689, 2131297623, 2131298833, 2131297875, 2131297744,
            2131297779, 2131297777, 2131297775, 2131297774, 2131297679, 2131297778, 2131297193, 2131297625, 2131297718,
            2131297764, 2131297857, 2131297712, 2131297620, 2131297621, 2131296767, 2131297647, 2131297731, 2131297773})
    @Override
    public void onClick(View view) {
        // Shared intent for most cases. FLAG_ACTIVITY_NEW_TASK is set here, so cases that only
        // call setClass still launch with it; the cases that build their own Intent (volunteer,
        // single setting) do not carry the flag.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (view.getId()) {
            case R.id.img_left://关闭我的页面
                // Closing is requested through a "close_mine" MessageEvent for other subscribers;
                // onEventMainThread here has no case for it.
                EventBus.getDefault().post(new MessageEvent("close_mine"));
                break;
            case R.id.rl_base_info://个人信息
            case R.id.img_head:

                MyInformationActivity.openMyInformationActivity(context);
                AccountUtils.mobclickAgent(context, "main_aboutme", "个人主页");

                break;
            case R.id.rl_dollar:
                //声币充值
                AccountUtils.mobclickAgent(context, "main_aboutme", "声币充值按钮点击");
                MyBalanceActivity.openRechargeActivity(context, true);
                break;

            case R.id.rl_myInfo://编辑用户信息

                // Hides the dot now and sets the flag so later runs of refreshView leave it
                // hidden.
                infoRedDot.setVisibility(View.GONE);
                SpUtil.putBoolean(context, "is_first_show_userinfo_new", true);

                AccountUtils.mobclickAgent(context, "myinfo", "编辑");
                AccountUtils.toEditUserInfoActivity(context);
                break;

            case R.id.txt_fans:
            case R.id.txt_fansNum:
            case R.id.rl_fan://我的粉丝
                intent.setClass(context, MyFansActivity.class);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的页面粉丝按钮点击");
                // Clears only the stored fans counter; imgNewFans stays as it is until the next
                // updateRedDots hides it.
                User.getInstance().setFansRed(0);
                break;
            case R.id.txt_attention:
            case R.id.txt_attentionNum:
            case R.id.rl_attention://我的关注
                intent.setClass(context, MyAttentionActivity.class);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的页面关注按钮点击");
                break;

            case R.id.rl_visit://最近访客
                AccountUtils.mobclickAgent(context, "main_aboutme", "最近访客按钮点击");
                intent.setClass(context, VisitorsActivity.class);
                //传递访客数量
                intent.putExtra("lastvisitcount", User.getInstance().getVisitorCount());
                startActivity(intent);
                // Both the dot and User's visitor counter are cleared, so the dot stays hidden
                // until fetchSystemRedDots reports new visitors.
                img_newVisits.setVisibility(View.GONE);
                User.getInstance().setVisitorRed(0);
                break;

            case R.id.rl_mine_send://我的发布
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的发布按钮点击");
                intent.setClass(context, MinePublishActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the per-type counts last copied into User by fetchUserInfo; the article
                // count there is refreshed only for specialist roles.
                intent.putExtra("voice_show", User.getInstance().getDynamicCount());
                intent.putExtra("article", User.getInstance().getArticleCount());
                intent.putExtra("offer", User.getInstance().getRewardCount());
                intent.putExtra("sound", User.getInstance().getMusicRewardCount());
                startActivity(intent);
                break;

            case R.id.rl_recommend://推荐有奖

                intent.setClass(context, ShareAngleActivity.class);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "推荐有奖");
                break;

            case R.id.rl_myLike://我喜欢的
                AccountUtils.mobclickAgent(context, "main_aboutme", "姻缘配");
                intent.setClass(context, QuestionnaireActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.rl_invitation:

                //邀请有礼的新图标
                mImgDotInvitation.setVisibility(View.GONE);
                // Sets the flag so refreshView no longer shows the invitation dot.
                SpUtil.putBoolean(context, "is_first_show_invitation_new", true);

                intent.setClass(context, InvitationPrizeActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_myLevel://我的等级
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的等级按钮点击");
                intent.setClass(context, UserLevelActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_group_chat://群聊
                SpUtil.putBoolean(context,"is_first_show_group_chat_new",true);
                GroupChatActivity.openGroupChatActivity(context);
                mImgDotGroupChat.setVisibility(View.GONE);
                break;

            case R.id.rl_apply_volunteer://申请志愿者

                SpUtil.putBoolean(context, "is_first_show_volunteer_new", true);
                mImgDotVolunteer.setVisibility(View.GONE);
                Intent intentVolunteer = new Intent(context, ApplyVolunteerActivity.class);
                startActivity(intentVolunteer);
                break;

            case R.id.rl_liveSetting:
                intent.setClass(context, LiveSettingsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "直播设置");
                break;

            case R.id.rl_applyAngel://显示不同的内容
                // Uses the same role checks, in the same order, as updateApplyAngelEntry uses for
                // this row's label, so the label matches the action. Among angel roles, role id 7
                // opens SpecialAngelGradeActivity and any other angel role opens MyGradeActivity.
                if (AccountUtils.isAngel(AccountUtils.getCurrentRoleId())) {
                    //跳转咨询师管理
                    Logger.d("咨询师id ---- " + AccountUtils.getCurrentRoleId());
                    if (AccountUtils.getCurrentRoleId() == 7) {
                        intent.setClass(context, SpecialAngelGradeActivity.class);
                    } else {
                        intent.setClass(context, MyGradeActivity.class);
                    }
                    startActivity(intent);
                    AccountUtils.mobclickAgent(context, "main_aboutme", "咨询师管理");
                } else if (AccountUtils.isSpecialist(AccountUtils.getCurrentRoleId())) {
                    //跳转专家管理
                    intent.setClass(context, MyGradeActivity.class);
                    startActivity(intent);
                    AccountUtils.mobclickAgent(context, "main_aboutme", "咨询师管理");
                } else if (AccountUtils.isSpeciallyInviteAnchor(AccountUtils.getCurrentRoleId())) {
                    //咨询费调整
                    showConfirmDialog();
                } else {
                    //申请成为咨询师
                    openAngelIntroduction();
                    AccountUtils.mobclickAgent(context, "main_aboutme", "申请咨询师认证");
                }
                break;

            case R.id.rl_apply_anchor://直播

                // Refuses while either a phone call or an in-app call is active. The early return
                // also leaves the anchor dot and its flag unchanged.
                if (KeyboardUtils.isTelephonyCalling(context) || CallManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在通话中，请稍后再试");
                    return;
                }

                // Signed-in anchors go straight to their own live room. Other signed-in users have
                // their application status checked first, and signed-out users are sent to visitor
                // login.
                if (!User.getInstance().isSignOut()) {
                    if (AccountUtils.currentUserIsAnchor()) {
                        AccountUtils.joinLiveRoom(context, User.getInstance().getLiveId());
                    } else {
                        checkLiveApplyStatus();
                    }
                } else {
                    AccountUtils.toVisitorLoginActivity("推荐页");
                }

                // Runs on every path past the call check, including the login redirect, so the
                // anchor dot is cleared even before the user signs in.
                SpUtil.putBoolean(context, "is_first_show_live_new", true);
                mImgDotAnchor.setVisibility(View.GONE);

                break;
            case R.id.img_setting://进入设置界面

                intent.setClass(context, SettingActivity.class);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "设置");

                break;

            case R.id.rl_my_task://进入任务中心
                AccountUtils.toMyTaskActivity(context);
                AccountUtils.mobclickAgent(context, "main_aboutme", "任务中心按钮点击");
                break;
            case R.id.rl_attireMall://装扮商城
                AccountUtils.mobclickAgent(context, "main_aboutme", "装扮商城按钮点击");
                HorseMallActivity.openHorseListActivity(context);
                // Hides only the view; User's mall counter is not reset, so a later updateRedDots
                // can show the dot again.
                ivHorseMall.setVisibility(View.GONE);
                break;
            case R.id.rl_help://意见反馈
                AccountUtils.mobclickAgent(context, "setting", "意见反馈按钮点击");
                intent.setClass(context, OpinionFeedBackActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.txt_tall_time:
            case R.id.rl_callSetting://状态设置
                intent.setClass(context, SetCallTimeActivity.class);

                AccountUtils.mobclickAgent(context, "main_aboutme", "状态按钮点击");

                //隐藏我的页面拨打电话新图标
                redDotCallSet.setVisibility(View.GONE);
                SpUtil.putBoolean(context, "is_first_show_call_new", true);

                startActivity(intent);
                break;
            case R.id.layout_single_setting://单身设置

                AccountUtils.mobclickAgent(context, "main_aboutme", "隐私设置");
                Intent intentSingle = new Intent(context, SingleSettingActivity.class);
                startActivity(intentSingle);
                break;
            case R.id.txt_vip://会员中心
            case R.id.rl_vip:
                intent.setClass(context, VipOpenActivity.class);
                intent.putExtra("classify", 19);
                intent.putExtra("source", 1);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "会员中心");

                // Records that the VIP centre was opened, using the application context; this
                // fragment never reads the flag back.
                SpUtil.putBoolean(MCallApplication.getInstance().getContext(),
                        "VIP_CLICK_KEY", true);

                break;
            case R.id.rl_my_num://复制个人id
                copyMyId();
                AccountUtils.mobclickAgent(context, "main_aboutme", "复制按钮点击");
                break;
            case R.id.rl_account://我的账户


                intent.setClass(context, AngelBillActivity.class);
                startActivity(intent);
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的账户");

                break;
            case R.id.rl_my_integral://我的积分
                intent.setClass(context, MyIntegralActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                //关闭我的积分新图标
                redDotIntegral.setVisibility(View.GONE);
                SpUtil.putBoolean(context, "is_first_show_integral_new", true);
                AccountUtils.mobclickAgent(context, "main_aboutme", "我的积分");
                break;

        }
    }

    /**
     * Registration pairs with the unregister in onDestroy, so MessageEvents are received for the
     * fragment's whole created lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        EventBus.getDefault().register(this);//注册eventbus

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context must be set before refreshView, which reads SpUtil flags and loads images with
        // it.
        context = getActivity();
        rootView = inflater.inflate(R.layout.me_fragment, container, false);
        AccountUtils.mobclickAgent(context, "main_aboutme");
        // Must bind before refreshView, which writes to the bound view fields.
        ButterKnife.bind(this, rootView);
        refreshView();
        return rootView;
    }

    /**
     * Toasts only when the dialog ended through confirm and also reports a successful setting; any
     * other way of dismissing it shows nothing.
     */
    private static void toastIfSetSuccess(ConfirmDialog2 confirmDialog, DialogInterface dialog) {
        if (confirmDialog.getIsConfirm() && confirmDialog.isSetSuccess()) ToastUtils.showToast("设置成功");
    }

    //更新UI
    private void refreshView() {
        //申请咨询师入口是否显示

        updateApplyAngelEntry();
        updateMyLevelVisibility();
        // Order matters: refreshUserStats fills nickName, which is written to the titles below.
        // updateCallSettingVisibility runs after it, so it has the final say on txtTallTime.
        refreshUserStats();
        updateLikeVisibility();
        updateCallSettingVisibility();
        txt_name.setText(nickName);
        mTvTitle.setText(nickName);
        // Test accounts never see the recommend row; for other accounts this method leaves the
        // row's visibility alone.
        if (AccountUtils.isTestAccount()) {
            rl_recommend.setVisibility(View.GONE);
        }

        Logger.d("当前用户角色 ---- " + User.getInstance().getRoleID());
        //申请志愿者
        if (User.getInstance().getRoleID() == 1) {
            rlApplyVolunteer.setVisibility(View.VISIBLE);
        } else {
            rlApplyVolunteer.setVisibility(View.GONE);
        }

        //捕获标题栏高度
        mHeadView.post(() -> captureHeadHeight());

        // Each check shows a dot only while its flag is unset; a set flag leaves the dot as it is.
        if (!SpUtil.getBoolean(context, "is_first_show_live_new")) {
            mImgDotAnchor.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_volunteer_new")) {
            mImgDotVolunteer.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_group_chat_new")) {
            mImgDotGroupChat.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_invitation_new")) {
            mImgDotInvitation.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_userinfo_new")) {
            infoRedDot.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_call_new")) {
            redDotCallSet.setVisibility(View.VISIBLE);
        }
        if (!SpUtil.getBoolean(context, "is_first_show_integral_new")) {
            redDotIntegral.setVisibility(View.VISIBLE);
        }
        // With the check switch on, task, like, call, single, live and angel entries and several
        // dividers are hidden, whatever the update methods above decided.
        if (User.getInstance().isCheckSwitch()) {
            layout_task.setVisibility(View.GONE);
            rlMyLike.setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_callSetting).setVisibility(View.GONE);
            rootView.findViewById(R.id.layout_single_setting).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_liveSetting).setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_applyAngel).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_mine_like).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_setting).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_bg).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_volunteer).setVisibility(View.GONE);
        } else {
            // Shows the listed entries again; live settings and the like entry keep what
            // refreshUserStats and updateLikeVisibility chose for them.
            layout_task.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_callSetting).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_single_setting).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_applyAngel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_setting).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_bg).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_volunteer).setVisibility(View.VISIBLE);
            // Sex 2 hides the like entry here too, matching updateLikeVisibility.
            if (AccountUtils.getCurrentSex() == 2) {
                rlMyLike.setVisibility(View.GONE);
                mViewMyLike.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sex 2 or a signed-out user hides the like entry and leaves rl_group_chat untouched.
     * Otherwise isCanUserAll decides the like entry, its divider and group chat together.
     */
    private void updateLikeVisibility() {
        if (AccountUtils.getCurrentSex() == 2 || User.getInstance().isSignOut()) {
            rlMyLike.setVisibility(View.GONE);
            mViewMyLike.setVisibility(View.GONE);
        } else {
            rlMyLike.setVisibility(View.VISIBLE);
            mViewMyLike.setVisibility(View.VISIBLE);
            if (User.getInstance().isCanUserAll()) {
                rlMyLike.setVisibility(View.VISIBLE);
                rl_group_chat.setVisibility(View.VISIBLE);
                mViewMyLike.setVisibility(View.VISIBLE);
            } else {
                rlMyLike.setVisibility(View.GONE);
                rl_group_chat.setVisibility(View.GONE);
                mViewMyLike.setVisibility(View.GONE);
            }
        }
    }

    private void updateMyLevelVisibility() {
        // Specialist roles get no level row; every other role sees it.
        if (AccountUtils.isSpecialist(AccountUtils.getCurrentRoleId())) {
            rlMyLevel.setVisibility(View.GONE);
        } else {
            rlMyLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws figures and role-dependent rows from User, caches the name and avatar URL, and ends
     * with updateRedDots. Anchors get live settings in place of the apply-anchor row. For
     * everyone, the check switch hides the live rows that would otherwise show.
     */
    private void refreshUserStats() {
        if (AccountUtils.currentUserIsAnchor()) {
            rl_liveSetting.setVisibility(View.VISIBLE);
            view_live_setting.setVisibility(View.VISIBLE);
            rl_apply_anchor.setVisibility(View.GONE);
            //提交审核查看直播开关
            if (User.getInstance().isCheckSwitch()) {
                rl_liveSetting.setVisibility(View.GONE);
                view_live_setting.setVisibility(View.GONE);
            } else {
                rl_liveSetting.setVisibility(View.VISIBLE);
                view_live_setting.setVisibility(View.VISIBLE);
            }
        } else {
            rl_liveSetting.setVisibility(View.GONE);
            view_live_setting.setVisibility(View.GONE);

            if (User.getInstance().isCheckSwitch()) {
                rl_apply_anchor.setVisibility(View.GONE);
            } else {
                rl_apply_anchor.setVisibility(View.VISIBLE);
            }
        }
        // A null meter number shows as empty text, which is then what copyMyId copies.
        tvMyNum.setText(User.getInstance().getMeterNo() == null ? "" : User.getInstance().getMeterNo());

        double mMoney = User.getInstance().getMoney();
        // Checks how many fraction digits String.valueOf produced. For example, 12.35 gives "35",
        // two digits, so no extra digit is added; 12.5 gives "5" and 12.0 gives "0", so a "0" goes
        // between getHtmlBtxt's text and the unit.
        if (String.valueOf(mMoney).split("\\.")[1].length() == 2) {
            tvMyAccount.setText(KeyboardUtils.getHtmlBtxt(mMoney) + "声币");
        } else {
            tvMyAccount.setText(KeyboardUtils.getHtmlBtxt(mMoney) + "0声币");
        }

        mTvMyIntegral.setText(User.getInstance().getIntegral() + "积分");

        mTvMineSend.setText(String.valueOf(User.getInstance().getMyPublishCount()));
        txtFans.setText(String.valueOf(User.getInstance().getFansCount()));
        txtAttention.setText(String.valueOf(User.getInstance().getAttentionCount()));
        // vipType 1 shows the VIP icon; any other value shows the non-VIP icon.
        txt_vip.setImageResource(User.getInstance().getVipType() == 1?R.drawable.list_vip:R.drawable.list_no_vip);
        txtVisitNum.setText(String.valueOf(User.getInstance().getVisitorCount()));
        Logger.d("通话状态 ---- " + User.getInstance().getCallStatus());
        // A call status of 0 leaves txtTallTime untouched. Otherwise special anchors hide it, and
        // everyone else sees it with the icon chosen by showCallStatusOfMyPage.
        if (User.getInstance().getCallStatus() != 0) {
            /**
             * 设置通话状态
             */
            if (!AccountUtils.isSpecialAnchor(User.getInstance().getLiveType())) {
                txtTallTime.setVisibility(View.VISIBLE);
                AccountUtils.showCallStatusOfMyPage(User.getInstance().getCallStatus(), txtTallTime);
            } else {
                txtTallTime.setVisibility(View.GONE);
            }
        }
        // Same volunteer-row rule as refreshView, repeated so the redraw after fetchUserInfo picks
        // up a changed role.
        if (User.getInstance().getRoleID() == 1) {
            rlApplyVolunteer.setVisibility(View.VISIBLE);
        } else {
            rlApplyVolunteer.setVisibility(View.GONE);
        }

        headImgUrl = User.getInstance().getHeadImg();
        nickName = User.getInstance().getNickName();
        txt_name.setText(nickName);
        mTvTitle.setText(nickName);
        // The large avatar and the title icon load the same URL.
        ImageLoader.getInstance().loadImage(context, img_head, headImgUrl);
        ImageLoader.getInstance().loadImage(context, iv_icon, headImgUrl);

        updateRedDots();

    }

    /**
     * Each dot follows its User counter: greater than zero shows it, zero or below hides it. The
     * task dot also shows when isSign is 0; for example, taskRed 0 with isSign 0 shows it, while
     * taskRed 0 with isSign 1 hides it. The four counts are rewritten so a redraw after
     * fetchSystemRedDots also shows current figures.
     */
    private void updateRedDots() {
        if (User.getInstance().getFansRed() > 0) {
            imgNewFans.setVisibility(View.VISIBLE);
        } else {
            imgNewFans.setVisibility(View.GONE);
        }
        if (User.getInstance().getVisitorRed() > 0) {
            img_newVisits.setVisibility(View.VISIBLE);
        } else {
            img_newVisits.setVisibility(View.GONE);
        }
        Logger.d("任务红点 --- " + User.getInstance().getTaskRed() +
                " ---- " + User.getInstance().getIsSign());
        if (User.getInstance().getTaskRed() > 0 || User.getInstance().getIsSign() == 0) {
            img_my_task_tips.setVisibility(View.VISIBLE);
        } else {
            img_my_task_tips.setVisibility(View.GONE);
        }

        if (User.getInstance().getMallRed() > 0) {
            ivHorseMall.setVisibility(View.VISIBLE);
        } else {
            ivHorseMall.setVisibility(View.GONE);
        }

        mTvMineSend.setText(String.valueOf(User.getInstance().getMyPublishCount()));
        txtFans.setText(String.valueOf(User.getInstance().getFansCount()));
        txtAttention.setText(String.valueOf(User.getInstance().getAttentionCount()));
        txtVisitNum.setText(String.valueOf(User.getInstance().getVisitorCount()));
    }

    /**
     * Special anchors lose only the status icon and keep the call-setting row as it was. Other
     * users get both shown, even with call status 0. refreshView's check-switch branch runs
     * afterwards and can still hide the row.
     */
    private void updateCallSettingVisibility() {
        if (AccountUtils.isSpecialAnchor(User.getInstance().getLiveType())) {
            txtTallTime.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rl_callSetting).setVisibility(View.VISIBLE);
            txtTallTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row visibility follows the check switch. The label and icon follow the first matching role
     * check: angel, specialist, specially invited anchor, or else the apply label. From onResume
     * this runs with the role held before fetchUserInfo's response arrives.
     */
    private void updateApplyAngelEntry() {
        if (User.getInstance().isCheckSwitch()) {
            rl_applyAngel.setVisibility(View.GONE);
        } else {
            rl_applyAngel.setVisibility(View.VISIBLE);
        }
        if (AccountUtils.isAngel(AccountUtils.getCurrentRoleId())) {
            tvApplyAngel.setText("咨询师管理");
            img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
        } else if (AccountUtils.isSpecialist(AccountUtils.getCurrentRoleId())) {
            tvApplyAngel.setText("专家管理");
            img_applyAngel.setImageResource(R.drawable.expert_mager);
        } else if (AccountUtils.isSpeciallyInviteAnchor(AccountUtils.getCurrentRoleId())) {
            tvApplyAngel.setText("咨询费调整");
            img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
        } else {
            tvApplyAngel.setText("申请咨询师认证");
            img_applyAngel.setImageResource(R.drawable.apply_angel_icon);
        }
    }

    /**
     * 查询直播申请状态并跳转对应页面
     */
    private void checkLiveApplyStatus() {
        // The loading dialog is hidden on error and at the end of onNext, whatever status comes
        // back.
        LoadingDialogUtil.showLoadingDialog(getContext(), "", true);
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "LiveApplyValidate");
        ApiClient.getInstance().liveApplyValidate(map, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtil.hideLoadingDialog(getContext());
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("申请主播 ---- " + response.toString());
                AuthenticateStateBean authenticateStateBean = (AuthenticateStateBean) response.getData();
                if (response.isReturnStatus()) {
                    // Status 1 opens the anchor application, 2 the live protocol or the reason
                    // screen, 3 the checking screen, and 4 joins the live room with an empty id.
                    // Any other status only closes the dialog.
                    switch (authenticateStateBean.getStatus()) {
                        case 1:
                            AccountUtils.toApplyAnchorActivity(context);
                            break;
                        case 2:
                            // The protocol flag is kept per account by appending the current
                            // account to the key, so each account is sent to the protocol until
                            // its own flag is set; this code only reads the flag.
                            if (!SpUtil.getBoolean(MCallApplication.getInstance().getContext(),
                                    "is_first_show_live_protocol_" + AccountUtils.getCurrentAccount(), false)) {
                                AgreeProtocolActivity.openLiveProtocolActivity(MCallApplication.getInstance().getContext()
                                        , 50);
                            } else {
                                AccountUtils.toApplyReasonActivity(context);
                            }
                            break;
                        case 3://审核中
                            AccountUtils.toApplyAuthorCheckingActivity(context);
                            break;
                        case 4://审核通过
                            AccountUtils.joinLiveRoom(context, "");
                            break;
                    }
                } else {
                    ToastUtils.showToast("请求数据失败");
                }
                LoadingDialogUtil.hideLoadingDialog(getContext());
            }
        });
    }

    private void showConfirmDialog() {
        // The dismiss listener captures the dialog so toastIfSetSuccess can read its confirm and
        // success state after it closes.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, -1);
        confirmDialog.setOnDismissListener(dialog -> toastIfSetSuccess(confirmDialog, dialog));
        confirmDialog.showDialog();
    }

    /**
     * 复制id到剪贴板
     */
    private void copyMyId() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        // Copies the text currently shown in tvMyNum as a plain clip with no label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, tvMyNum.getText()));
        // The success toast appears only when the clipboard reports a clip after the write.
        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
            ToastUtils.showToast("ID复制成功！");
        }
    }


    /**
     * 咨询服务介绍界面
     */
    private void openAngelIntroduction() {

        // Launched with FLAG_ACTIVITY_NEW_TASK, like the shared intent in onClick.
        Intent intent = new Intent();
        intent.setClass(context, AngelIntroductionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * On a successful response, every unread counter is copied onto User before the dots are
     * redrawn; a failed status leaves User and the dots unchanged.
     */
    private void fetchSystemRedDots() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetNewUnReadMsgList");
        ApiClient.getInstance().getNewUnReadMsgList(params, new ApiSubscriber(false) {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("系统消息未读红点 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    SystemRedDot systemRedDot = (SystemRedDot) response.getData();
                    // All counters are stored on User, but updateRedDots shows only the fans,
                    // visitor, task and mall dots from them.
                    User.getInstance().setSystemMsgRed(systemRedDot.getSystemMsg());
                    User.getInstance().setLikeMeRed(systemRedDot.getAboutMePraise());
                    User.getInstance().setCommentMeRed(systemRedDot.getAboutMeComment());
                    User.getInstance().setFowardRed(systemRedDot.getAboutMeRepost());
                    User.getInstance().setCallHistoryRed(systemRedDot.getChatRecord());
                    User.getInstance().setLinkMsgRed(systemRedDot.getCommunicActive());
                    User.getInstance().setVisitorRed(systemRedDot.getNewVisitor());
                    User.getInstance().setFansRed(systemRedDot.getNewFans());
                    User.getInstance().setTaskRed(systemRedDot.getTaskNoGet());
                    User.getInstance().setIsSign(systemRedDot.getIsSign());
                    User.getInstance().setMallRed(systemRedDot.getNewHorse());
                    updateRedDots();
                }
            }
        });
    }

    /**
     * Requests VIP price data only to read the membership end time. It is chained at the end of
     * fetchUserInfo, so vipType has just been refreshed.
     */
    private void fetchVipPayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetVIPMoney");
        params.put("UseType", "1");
        params.put("ChannelID", AppConfig.appVersion);
        ApiClient.getInstance().getVipPayList(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("个人中心 ---- " + e.getMessage());
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // Stops if the fragment was detached while the request was running.
                if (AboutMeFragment.this.isDetached()) return;
                AboutMeFragment.this.hideLoadingDialog();
                Logger.d("vip支付面额 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    VipPayBean vipPayBean = (VipPayBean) response.getData();
                    if (vipPayBean == null) return;
                    if (User.getInstance().getVipType() == 1) {
                        tvVipInfo.setVisibility(View.VISIBLE);
                        // Shows the end time from the response followed by the expiry suffix.
                        tvVipInfo.setText(vipPayBean.getMemberEndTime() + "到期");
                    } else {
                        tvVipInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the profile and copies it into User, then redraws through refreshUserStats. It then
     * asks other listeners to refresh the avatar, starts PollingService if it is not running, and
     * finally chains fetchVipPayInfo.
     */
    private void fetchUserInfo() {
        Map<String, String> p = new HashMap<>();
        p.put(RequestKeys.METHOD_NAME, "GetMyUserInfo");
        ApiClient.getInstance().getMyUserInfo(p, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
            }

            @Override
            public void onNext(ApiResponse baseBean) {
                super.onNext(baseBean);
                Logger.d("个人主页获取用户资料 ---- " + baseBean.toString());
                // Drops the response before touching User or views if the fragment or its activity
                // is gone; a failed status or null data also changes nothing.
                if (AboutMeFragment.this.isDetached() || getActivity() == null ||
                        getActivity().isDestroyed() || getActivity().isFinishing())
                    return;
                if (!baseBean.isReturnStatus()) return;

                UserData userData = (UserData) baseBean.getData();
                if (userData == null) return;
                User.getInstance().setCallStatus(userData.getCallStatus());//设置通话状态
                User.getInstance().setDynamicCount(userData.getDynamicCount());
                User.getInstance().setRewardCount(userData.getRewardCount());
                User.getInstance().setMusicRewardCount(userData.getMusicRewardCount());
                // Specialists also count articles: dynamic 3, reward 2, music 1 and article 4 give
                // 10 published items, while any other role gets 6.
                if (AccountUtils.isSpecialist(userData.getRoleID())) {
                    User.getInstance().setMyPublishCount(
                            userData.getDynamicCount() + userData.getRewardCount() +
                                    userData.getMusicRewardCount() + userData.getArticleCount());
                    // The article count is stored only for specialists; for other roles User keeps
                    // whatever value it already held.
                    User.getInstance().setArticleCount(userData.getArticleCount());
                } else {
                    User.getInstance().setMyPublishCount(
                            userData.getDynamicCount() + userData.getRewardCount() + userData.getMusicRewardCount());
                }
                User.getInstance().setFansCount(userData.getFansCount());
                User.getInstance().setAttentionCount(userData.getAttentionCount());
                User.getInstance().setVisitorCount(userData.getVisitorCount());
                User.getInstance().setIntegral(userData.getCanUseScore());
                User.getInstance().setMoney(userData.getTotalCanUseCash());
                User.getInstance().setHeadImg(userData.getDataUrl());
                User.getInstance().setRoleID(userData.getRoleID());
                User.getInstance().setLiveType(userData.getLiveType());
                User.getInstance().setVipType(userData.getIsVIP());
                User.getInstance().setUserCharmLevel(userData.getUserCharmLevel());
                User.getInstance().setUserWealthLevel(userData.getUserWealthLevel());
                User.getInstance().setIsMobile(userData.getIsMobileOk());
                User.getInstance().setNickName(userData.getNickName());
                //用户信息赋值完毕更新UI
                refreshUserStats();
                // Posted after User holds the new avatar URL, so listeners read the updated value.
                EventBus.getDefault().post(new MessageEvent("refresh_head_img"));
                // PollingService is started only when it is not already running.
                if (!KeyboardUtils.isServiceRunning(context, PollingService.class.getName())) {
                    Intent intent = new Intent(context, PollingService.class);
                    context.startService(intent);
                }
                fetchVipPayInfo();
            }
        });
    }

    //捕获标题栏高度
    private void captureHeadHeight() {
        // Called from the post in refreshView, after layout, so getHeight returns the measured
        // size instead of the 0 it returns before layout.
        Log.d("AboutMeFragment", "run: " + mHeadView.getHeight());
        headHeight = mHeadView.getHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        fetchUserInfo();
        updateApplyAngelEntry();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it EventBus would keep referencing this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * No threadMode is given, so EventBus calls this method on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // A null message throws NullPointerException because switch on a String dereferences it;
        // messages with no case are ignored.
        switch (messageEvent.getMessage()) {
            case "have_new_horse":
                // Shows the mall dot directly without changing User's mall counter.
                ivHorseMall.setVisibility(View.VISIBLE);
                break;
            case "open_drawer":
                fetchUserInfo();
                break;
            case "is_finish_vip":
                // Only updates vipType; the icon and expiry text change at the next
                // refreshUserStats or fetchVipPayInfo.
                if (messageEvent.isFinish()) {
                    User.getInstance().setVipType(1);
                }
                break;
            case "system_red_dot"://系统消息未读红点
                // Both requests are sent at once and complete independently, each redrawing what
                // it fetched.
                fetchSystemRedDots();
                fetchUserInfo();
                break;
            case "success_update_info":
                Logger.d("收到信息 -- " + User.getInstance().getNickName());
                Logger.d("收到信息 -- " + User.getInstance().getHeadImg());
                // Redraws name, avatar and volunteer row from User as it stands, without a new
                // request.
                txt_name.setText(User.getInstance().getNickName());
                mTvTitle.setText(User.getInstance().getNickName());
                ImageLoader.getInstance().loadImage(context, img_head, User.getInstance().getHeadImg());
                ImageLoader.getInstance().loadImage(context, iv_icon, User.getInstance().getHeadImg());
                if (User.getInstance().getRoleID() == 1) {
                    rlApplyVolunteer.setVisibility(View.VISIBLE);
                } else {
                    rlApplyVolunteer.setVisibility(View.GONE);
                }
                // Forwards the avatar refresh to other subscribers.
                EventBus.getDefault().post(new MessageEvent("refresh_head_img"));
                break;
        }

    }

}
