/*
 * Offers two ways to call one callee, a network line and a phone line, in a bottom sheet. The
 * constructor builds the sheet, wires its clicks and requests the help text. show() stores the
 * callee, call status, topic and source page, fills in the fee and tip texts, enables or disables
 * each row and then opens the sheet. A row click checks, in order, whether the line is enabled,
 * whether the call is free only, whether a ticket exists and whether a recharge is needed. It ends
 * in a prompt or in a start method, which opens the next activity, closes the sheet and posts a
 * "finish_activity" event.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;

import com.evriza.mcall2.activity.DetailCallActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.constant.Constants;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.AppCallConfig;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.api.RequestManager;
import com.evriza.mcall2.net.observer.BaseObserver;
import com.evriza.mcall2.net.response.BaseResponse;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a BottomSheetDialog rather than being a dialog itself, and is the single click listener
 * for every tappable view in the sheet.
 */
public class CallPhoneDialog implements View.OnClickListener {
    private Activity activity;
    private ImageView closeImage;
    private ImageView headImage;
    private TextView netWorkFeeView;
    private TextView phoneFeeView;
    private TextView callTipsView;
    private LinearLayout netWorkLayout;
    private LinearLayout phoneLayout;
    private boolean showFlag;
    /**
     * One ConfirmDialog is shared by every prompt in this class. It is created on first need, and
     * each prompt overwrites its message and button listeners before showing it.
     */
    private ConfirmDialog tipDialog;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Null until show() is given a non-null user. While it is null, onClick ignores every row
     * click except the close button.
     */
    private NetWorkUserInfo netUserInfo;
    private TextView vipMoreView;
    private TextView phoneTitleView;
    private TextView netWorkTitleView;
    private TextView attentionView;
    private String topic;
    /**
     * Set by show(). All click and start paths read it without a null check, so show() must run
     * before any row is tapped.
     */
    private CallStatusBean.OnlyOneDataBean callStatus;
    private BottomSheetBehavior bottomSheetBehavior;
    private String explainValue;
    private String explainTitle;
    private View contentView;
    /**
     * Static, so it is shared by every instance, and getTag() returns whatever fromPage the most
     * recent show() call on any instance passed.
     */
    private static String pageTag;

    /**
     * The sheet is built and the help-text request is sent right away, but nothing appears until
     * show() or showDialog().
     */
    public CallPhoneDialog(Activity mActivity, boolean flag) {
        activity = mActivity;
        showFlag = flag;
        initDialog();
    }


    /**
     * Needs contentView to be inflated first. The help view is only looked up to attach the click
     * listener, so it is not kept in a field.
     */
    private void initViews() {
        closeImage = contentView.findViewById(R.id.img_close);
        headImage = contentView.findViewById(R.id.img_toHead);
        netWorkFeeView = contentView.findViewById(R.id.txt_netWorkFee);
        phoneFeeView = contentView.findViewById(R.id.txt_phoneFee);
        callTipsView = contentView.findViewById(R.id.txt_callTips);
        netWorkTitleView = contentView.findViewById(R.id.txt_netWorkTitle);
        netWorkLayout = contentView.findViewById(R.id.ll_netWork);
        attentionView = contentView.findViewById(R.id.txt_attention);
        phoneLayout = contentView.findViewById(R.id.ll_phone);
        phoneTitleView = contentView.findViewById(R.id.txt_phoneTitle);
        vipMoreView = contentView.findViewById(R.id.tv_vip_more);
        TextView helpTextView = contentView.findViewById(R.id.tv_help);
        closeImage.setOnClickListener(this);
        netWorkLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        callTipsView.setOnClickListener(this);
        vipMoreView.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
    }

    /**
     * 1 selects the network line and 2 the phone line; any other value does nothing. onClick calls
     * this only when callStatus.isOnlyFree() is true.
     */
    private void performAction(int lineType) {
        switch (lineType) {
            case 1: //网络线路免费通话
                freeNetCall();
                break;
            case 2: //电信线路免费通话
                showPhoneCallDialog();
                break;
            default:
                break;
        }
    }

    private void initDialog() {
        // Inflated with no parent because the BottomSheetDialog supplies the container in
        // setContentView.
        contentView = View.inflate(activity, R.layout.call_phone_dialog, null);
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialog);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.PopupWindow);
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the user drags the sheet fully down, it is dismissed and the state is reset
                // to collapsed. Without the reset, the next show() would find the sheet still in
                // the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) { //隐藏状态
                    bottomSheetDialog.dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        initViews();
        // The request is asynchronous. Until a successful reply arrives, explainValue and
        // explainTitle stay null.
        loadExplainConfig();
    }

    /**
     * 解释弹框内容配置
     */
    private void loadExplainConfig() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetInformationConfig");
        params.put("KeyName", "CallExplain");
        RequestManager.getInstance()
                .getInformationConfig(params, new BaseObserver<AppCallConfig>() {
                    @Override
                    public void onNext(BaseResponse<AppCallConfig> response) {
                        super.onNext(response);
                        Logger.d("通话弹窗获取配置文案 ---- " + response.toString());
                        // Kept whether or not the sheet is showing, since the reply usually comes
                        // back before the first show(); dropped only once the activity is finishing.
                        if (activity.isFinishing()) return;
                        // On a reply whose status is false, the previous explain values are kept
                        // unchanged.
                        if (response.isReturnStatus()) {
                            AppCallConfig.InfoConfigBean baseInfoConfig = response.getData().getInfoConfig();
                            explainValue = baseInfoConfig.getKeyValue();
                            explainTitle = baseInfoConfig.getShowTitle();
                        }
                    }
                });
    }

    /**
     * 电信线路弹窗
     */
    private void showPhoneCallDialog() {
        // Three outcomes. If only free calls are allowed, the call starts at once. If there is a
        // message, a prompt is shown: two buttons for non-VIP users and one for VIP users.
        // Otherwise the tap has no visible effect.
        String showWindowMsg = callStatus.getShowWindowMsg();
        final boolean isUserVip = callStatus.isUserIsVIP(); //true ：VIP  false：非VIP
        if (callStatus.isOnlyFreeCanCall()) { //可以且只能免费通话
            startPhoneCall();//电信拨打
        } else if (!TextUtils.isEmpty(showWindowMsg)) {  //弹出框提示
            if (isUserVip == false) {
                if (tipDialog == null) {
                    tipDialog = new ConfirmDialog(activity);
                }
                tipDialog.setMessage(showWindowMsg);
                tipDialog.setYesOnclickListener("马上开通VIP",
                        () -> openVipFromPhoneTip());
                tipDialog.setNoOnclickListener("知道了",
                        () -> dismissPhoneVipTip());
                // The isShowing check stops a second show() on the shared prompt while it is
                // already visible. It is reached after the message and listeners have already been
                // replaced.
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            } else {
                if (tipDialog == null) {
                    tipDialog = new ConfirmDialog(activity);
                }

                tipDialog.setMessage(showWindowMsg);
                tipDialog.setYesOnclickListener("知道了", () -> dismissPhoneSingleTip());
                tipDialog.setSingleBtn(true);
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            }
        }
    }

    /**
     * 打开网络通话中转页
     */
    private void startNetWorkCall() {
        Intent intent = new Intent(activity, NetWorkCallWaittingActivity.class);
        // NEW_TASK is set because the intent may be started from a context that is not the top
        // activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic", topic);
        // The ticket flag depends only on the free count. For example, a free count of 1 sends
        // useTicket=true even when the user is also a VIP.
        if (callStatus.getFreeCount() > 0) {//免费券
            intent.putExtra("useTicket", true);
            AccountUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路使用免费券");
        } else {//非免费券
            intent.putExtra("useTicket", false);
            AccountUtils.mobclickAgent(activity, "phone_call_dialog", "网络线路非免费券");
        }
        intent.putExtra("netCallTimes", callStatus.getNetMaxMinutes());
        intent.putExtra("callTimes", callStatus.getMaxMinutes());
        // Both conditions are needed. For example, onlyFree=true with 5 usable free minutes gives
        // true, while onlyFree=true with 0 minutes gives false.
        boolean isUserFree = callStatus.isOnlyFree() && callStatus.getCanUseFreeMinute() > 0;
        // This changes the caller's NetWorkUserInfo object itself, which is then put into the
        // intent.
        netUserInfo.setUserFree(isUserFree);
        intent.putExtra("callingToUserInfo", netUserInfo);
        Logger.d("toNetWorkCalling userInfo =" + new Gson().toJson(netUserInfo));
        intent.putExtra("fromPage", pageTag);
        intent.putExtra(Constants.SHOW_WINDOW_MSG, callStatus.getNetShowWindowMsg());
        intent.putExtra(Constants.IS_USER_VIP, callStatus.isUserIsVIP());
        activity.startActivity(intent);
        // The sheet closes before the event is posted, and the event is left to whatever
        // subscribers react to "finish_activity".
        dismiss();
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * 打开电信通话中转页
     */
    private void startPhoneCall() {
        // Copies the callee fields from netUserInfo into a MatchInfo for the phone-call screen.
        // Sex and meter number are turned into strings by concatenating with an empty string.
        MatchInfo toUserInfo = new MatchInfo();
        toUserInfo.setNum(netUserInfo.getToNum());
        toUserInfo.setNick(netUserInfo.getToNick());
        toUserInfo.setImg(netUserInfo.getToImg());
        toUserInfo.setAge(netUserInfo.getToAge());
        toUserInfo.setSex("" + netUserInfo.getToSex());
        toUserInfo.setMetroNo("" + netUserInfo.getToMeterNo());
        Bundle bundle = new Bundle();
        bundle.putParcelable("to_user", toUserInfo);
        Intent intent = new Intent();
        intent.setClass(activity, DetailCallActivity.class);
        // Same ticket rule as the network path, but the extra key here is "isUseTicket" rather
        // than "useTicket".
        if (callStatus.getFreeCount() > 0) {//免费券
            intent.putExtra("isUseTicket", true);
            AccountUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路使用免费券");
        } else {//非免费券
            intent.putExtra("isUseTicket", false);
            AccountUtils.mobclickAgent(activity, "phone_call_dialog", "电信线路非免费券");
        }
        intent.putExtra("callTimes", callStatus.getMaxMinutes());
        intent.putExtra("callingToUserInfo", netUserInfo);
        intent.putExtra("topic", topic);
        intent.putExtra("netCallTimes", callStatus.getNetMaxMinutes());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Merges the bundle, whose only entry is "to_user", into the extras added above.
        intent.putExtras(bundle);
        intent.putExtra(Constants.SHOW_WINDOW_MSG, callStatus.getShowWindowMsg());
        intent.putExtra(Constants.IS_USER_VIP, callStatus.isUserIsVIP());
        activity.startActivity(intent);
        dismiss();
        EventBus.getDefault().post(new MessageEvent("finish_activity"));
    }

    /**
     * 单一免费弹框
     **/
    private void dismissNetSingleTip() {
        // This and the other small helpers below only close the shared prompt, after first opening
        // the VIP or recharge screen where they do so.
        tipDialog.dismiss();
    }

    /**
     * Returns null until show() has been called at least once on some instance.
     */
    public static String getTag() {
        return pageTag;
    }

    /**
     * 会员弹框
     **/
    private void dismissNetVipTip() {
        tipDialog.dismiss();
    }


    /**
     * 开通vip
     **/
    private void openVipFromNetTip() {
        VipOpenActivity.openVipActivity(activity, true);
        tipDialog.dismiss();
    }

    /**
     * 电信线路单一免费弹框
     **/
    private void dismissPhoneSingleTip() {
        tipDialog.dismiss();
    }

    /**
     * 电信线路vip弹框
     **/
    private void dismissPhoneVipTip() {
        tipDialog.dismiss();
    }

    /**
     * 电信线路开通vip
     **/
    private void openVipFromPhoneTip() {
        VipOpenActivity.openVipActivity(activity, true);
        tipDialog.dismiss();
    }

    /**
     * 电信线路充值
     **/
    private void openRechargeFromPhoneTip() {
        MyBalanceActivity.openRechargeActivity(activity, true);
        tipDialog.dismiss();

    }

    /**
     * 网络线路充值
     **/
    private void openRechargeFromNetTip() {
        MyBalanceActivity.openRechargeActivity(activity, true);
        tipDialog.dismiss();

    }

    /**
     * Closes only the sheet. A prompt shown from tipDialog is left as it is.
     */
    public void dismiss() {
        bottomSheetDialog.dismiss();
    }


    /**
     * 网络线路
     */
    public void freeNetCall() {
        // The network-line counterpart of showPhoneCallDialog, using the network-specific fields
        // of callStatus. It is public but still requires show() to have set callStatus.
        String netShowWindowMsg = callStatus.getNetShowWindowMsg();
        final boolean isUserVip = callStatus.isUserIsVIP(); //true ：VIP  false：非VIP
        if (callStatus.isNetOnlyFreeCanCall()) { //1.可以且只能免费通话
            startNetWorkCall();
        } else if (!TextUtils.isEmpty(netShowWindowMsg)) { //2.弹出框提示
            if (isUserVip == false) {//不是vip
                if (tipDialog == null) {
                    tipDialog = new ConfirmDialog(activity);
                }

                tipDialog.setMessage(netShowWindowMsg);

                tipDialog.setYesOnclickListener("马上开通VIP", () -> {
                    openVipFromNetTip();
                });

                tipDialog.setNoOnclickListener("知道了", () -> {
                    dismissNetVipTip();
                });
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            } else {//是vip
                if (tipDialog == null) {
                    tipDialog = new ConfirmDialog(activity);
                }

                tipDialog.setMessage(netShowWindowMsg);
                tipDialog.setYesOnclickListener("知道了", () -> {
                    dismissNetSingleTip();
                });
                tipDialog.setSingleBtn(true);
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            }

        }
    }

    public boolean isShowing() {
        return bottomSheetDialog.isShowing();
    }


    @Override
    public void onClick(View view) {
        // Handled before the null check, so the sheet can always be closed even when no callee was
        // set.
        if (view.getId() == R.id.img_close) { //关闭
            AccountUtils.mobclickAgent(activity, "phone_call_dialog", "关闭页面");
            dismiss();
            return;
        }
        if (netUserInfo == null)
            return;
        switch (view.getId()) {
            case R.id.ll_netWork://网络通话
                // Decision order for this row: line disabled leads to a toast; free only leads to
                // performAction; a free ticket starts the call; a recharge need leads to a prompt;
                // otherwise the call starts. For example, onlyFree=false, freeCount=0 and
                // isNetRecharge=true lead to the recharge prompt.
                if (!callStatus.isNetCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                } else {

                    if (callStatus.isOnlyFree()) {
                        performAction(1);//免费
                        return;
                    }

                    if (callStatus.getFreeCount() > 0) {//免费券通话
                        startNetWorkCall();
                        return;
                    } else {

                        // The recharge check is reached only when there is no free ticket, so a
                        // ticket always takes priority over an empty balance.
                        if (callStatus.isIsNetRecharge()) {
                            if (tipDialog == null) {
                                tipDialog = new ConfirmDialog(activity);
                            }
                            tipDialog.setMessage("您的余额已不足，请充值后再试试吧");

                            tipDialog.setNoOnclickListener("取消", () -> {
                                tipDialog.dismiss();
                            });

                            tipDialog.setYesOnclickListener("去充值", () -> {
                                openRechargeFromNetTip();
                            });

                            if (tipDialog != null && !tipDialog.isShowing()) {
                                tipDialog.show();
                            }
                            return;
                        } else {
                            startNetWorkCall();
                        }
                    }
                }
                break;
            case R.id.ll_phone://电信通话
                if (!callStatus.isCallEnale()) {
                    ToastUtils.showToast("线路维护中，请选择其它线路！");
                    return;
                } else {
                    // The phone path continues only when this helper returns true. When it returns
                    // false, the click ends here without a prompt from this class.
                    boolean isBindPhoneNum = AccountUtils.noPhoneToBindPhoneActivity(activity);
                    if (isBindPhoneNum == true) {
                        if (callStatus.isOnlyFree()) {
                            performAction(2); //免费
                            return;
                        }

                        if (callStatus.getFreeCount() > 0) {//免费券通话
                            startPhoneCall();
                            return;
                        } else {
                            if (callStatus.isIsRecharge()) {
                                if (tipDialog == null) {
                                    tipDialog = new ConfirmDialog(activity);
                                }
                                tipDialog.setMessage("您的余额已不足，请充值后再试试吧");

                                tipDialog.setNoOnclickListener("取消", () -> {
                                    tipDialog.dismiss();
                                });

                                tipDialog.setYesOnclickListener("去充值", () -> {
                                    openRechargeFromPhoneTip();
                                });

                                if (tipDialog != null && !tipDialog.isShowing()) {
                                    tipDialog.show();
                                }
                                return;
                            } else {
                                startPhoneCall();
                            }
                        }

                    } else {
                        return;
                    }
                }
                break;
            // Both the VIP link and the call tips text open the VIP page.
            case R.id.tv_vip_more://开通更多vip特权
            case R.id.txt_callTips:
                VipOpenActivity.openVipActivity(activity, true);
                break;

            case R.id.tv_help://帮助
                // The explain text is still null if the config reply has not come (yet).
                new ExplainDialog(activity, explainValue, explainTitle)
                        .show();
                break;
        }
    }

    /**
     * @param userInfo   网络通话用的 userInfo
     * @param callStatus 通话状态数据
     * @param topic      课程或话题
     * @param fromPage   来源页面
     */
    public void show(NetWorkUserInfo userInfo, CallStatusBean.OnlyOneDataBean callStatus, String topic, String fromPage) {
        // pageTag is assigned before the early return, so a show() call made while the sheet is
        // already open still changes the value returned by getTag().
        pageTag = fromPage;
        // While the sheet is open, the stored callee and status are not replaced, and none of the
        // views are refreshed.
        if (bottomSheetDialog.isShowing()) {
            return;
        }
        AccountUtils.mobclickAgent(activity, "phone_call_dialog", fromPage);
        // INVISIBLE rather than GONE keeps the space of the fee texts, so the rows keep the same
        // layout when the user is signed out.
        if (User.getInstance().isSignOut()) {
            netWorkFeeView.setVisibility(View.INVISIBLE);
            phoneFeeView.setVisibility(View.INVISIBLE);
        } else {
            netWorkFeeView.setVisibility(View.VISIBLE);
            phoneFeeView.setVisibility(View.VISIBLE);
        }
        // All three fields are stored before the null check. A null userInfo therefore clears the
        // previous callee, so later row clicks are ignored, and the sheet is not opened.
        netUserInfo = userInfo;
        this.topic = topic;
        this.callStatus = callStatus;
        if (userInfo == null)
            return;
        String ownerNick = User.getInstance().getNickName();
        netUserInfo.setFromNick(ownerNick);
        ImageLoader.getInstance()
                .loadCircleImage(activity, headImage, callStatus.getToUserSmallDataUrl());
        // Fee text precedence is ticket, then free only, then price. For example, freeCount=2
        // shows the ticket text even if onlyFree is also true.
        if (callStatus.getFreeCount() > 0) {//免费券通话
            netWorkFeeView.setText("本次使用一张免费通话券");
            phoneFeeView.setText("本次使用一张免费通话券");
        } else {
            if (callStatus.isOnlyFree()) {//免费通话
                netWorkFeeView.setText("剩余免费时长：" + callStatus.getCanUseFreeMinute() + "分钟");
                phoneFeeView.setText("剩余免费时长：" + callStatus.getCanUseFreeMinute() + "分钟");
                // The attention note is hidden when the source page string equals
                // NewBoonActivity's simple class name.
                if (NewBoonActivity.class.getSimpleName().equals(fromPage)) {
                    attentionView.setVisibility(View.GONE);
                } else {
                    attentionView.setVisibility(View.VISIBLE);
                }
            } else {
                boolean isCheck = showFlag;
                netWorkFeeView.setText(callStatus.getShowNetCallMoney());
                attentionView.setVisibility(View.GONE);
                phoneFeeView.setText(callStatus.getShowCallMoney());
            }
        }

        // The tip text must not be null here. The VIP link is shown only when the description
        // contains that phrase.
        if (callStatus.getCallDesc().contains("开通VIP")) {
            vipMoreView.setVisibility(View.VISIBLE);
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(activity, callTipsView);
            CharSequence callTipString =
                    simplifySpanBuild.appendNormalText(callStatus.getCallDesc()).build();
            callTipsView.setText(callTipString);
        } else {
            callTipsView.setText(callStatus.getCallDesc());
            vipMoreView.setVisibility(View.GONE);
        }

        // The network row is enabled or disabled from the online flag on every show(), so a reused
        // sheet does not keep an earlier callee's state.
        if (callStatus.isIsOnline()) {
            netWorkLayout.setClickable(true);
            netWorkLayout.setEnabled(true);
        } else {
            netWorkLayout.setClickable(false);
            netWorkLayout.setEnabled(false);
        }
        // Either side being overseas disables the phone row. The fee text is replaced by the
        // overseas notice. The row is enabled first, so a reused sheet does not keep it disabled
        // from an earlier callee.
        phoneLayout.setClickable(true);
        phoneLayout.setEnabled(true);
        if (callStatus.isToUserIsOverseas() || callStatus.isIsOverseas()) {
            phoneLayout.setClickable(false);
            phoneLayout.setEnabled(false);
            phoneFeeView.setText("暂不支持海外手机用户");
        }
        // Checked after the overseas rule, so this disables the phone row without changing the fee
        // text. Either condition alone is enough to turn the row off.
        if (!callStatus.isToUserIsMobileOk()) {
            phoneLayout.setClickable(false);
            phoneLayout.setEnabled(false);
        }

        // The field is set in the constructor, so in practice this always opens the sheet.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }

    }

    /**
     * 显示拨打方式的弹框
     */
    public void showDialog() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }
}
