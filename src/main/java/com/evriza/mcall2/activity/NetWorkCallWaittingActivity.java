/*
 * Runs the caller's side of a network call. onCreate shows the callee and asks the server for an
 * order; when the order arrives it joins the call room under that order id and arms a timer for
 * the allowed minutes. hangUp, reached from the button or the timer, cancels the timer, removes
 * the float window, leaves the room and reports the order ended to the server before finishing.
 * Back while in the room hands the call to FloatService's window and moves the task behind, and
 * onNewIntent removes that window when the page returns. userInfo carries the order id between
 * these steps.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.constant.Constants;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络通话：向服务器发起通话订单（用免费券时带上），进入通话房间，通话时长（netCallTimes 分钟）用完即挂断；
 * 返回时通话继续，页面缩成浮窗，点浮窗回来；挂断后首页打开通话详情
 */
public class NetWorkCallWaittingActivity extends MCallFragmentActivity {
    /**
     * 余额不足弹窗的开关，通话页与首页共用
     */
    public static boolean canShowNoMoneyDialog = true;
    /**
     * Read from the "callingToUserInfo" extra. Its order id stays null until NetCallStart
     * succeeds, and hangUp takes a null order id as a call that never reached the room.
     */
    private NetWorkUserInfo userInfo;
    /**
     * Created with the activity on the main thread, so timeUp also runs there.
     */
    private final Handler handler = new Handler();
    /**
     * A single shared Runnable, so the removeCallbacks calls in hangUp and onDestroy cancel
     * exactly the post made after the order arrived.
     */
    private final Runnable timeUp = () -> hangUp("通话时长已用完");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("");
        // This extra must be present: without it userInfo is null and the next line throws.
        userInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("callingToUserInfo");
        titleText.setText(userInfo.getToNick());
        ((TextView) findViewById(R.id.txt_content)).setText(getIntent().getStringExtra("topic"));
        ImageView head = findViewById(R.id.img_head);
        head.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadCircleImage(this, head, userInfo.getToImg());
        // The back arrow goes through onBackPressed, so during a call it also hands off to the
        // float window instead of closing the page.
        leftImageView.setOnClickListener(v -> onBackPressed());
        View hangUpView = findViewById(R.id.btn_hang_up);
        hangUpView.setVisibility(View.VISIBLE);
        hangUpView.setOnClickListener(v -> hangUp("主叫挂断"));
        AccountUtils.mobclickAgent(this, "netcall_talking", getIntent().getStringExtra("fromPage"));
        EventBus.getDefault().register(this);
        showWindowMsg(getIntent().getStringExtra(Constants.SHOW_WINDOW_MSG));
        boolean useTicket = getIntent().getBooleanExtra("useTicket", false);
        int netCallTimes = getIntent().getIntExtra("netCallTimes", 0);
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "NetCallStart");
        params.put(RequestKeys.TO_USER_ID, userInfo.getToNum());
        // The boolean extra (default false) is sent as "1" or "0".
        params.put("UseTicket", useTicket ? "1" : "0");
        ApiClient.getInstance().netCallStart(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // If the page is already finishing when the reply arrives, no room is joined and
                // no timer is armed.
                if (response.isReturnStatus() && !isFinishing()) {
                    String orderId = ((CallBean) response.getData()).getOnlyOneData().getOrderID();
                    userInfo.setOrderid(orderId);
                    UserFloatState.getInstance().setUserInfo(userInfo);
                    CallManager.getInstance().loginRoom(orderId, User.getInstance().getUserId());
                    if (useTicket) {
                        // The local coupon count drops by one immediately, and "refresh_ticket"
                        // tells listeners to show the new count.
                        User.getInstance().setCouponCount(User.getInstance().getCouponCount() - 1);
                        EventBus.getDefault().post(new MessageEvent("refresh_ticket"));
                    }
                    // 没有给出时长的通话不限时
                    if (netCallTimes > 0) {
                        // Converts minutes to milliseconds as a long. For example, 5 minutes gives
                        // 5 × 60000 = 300000 ms. The long literal keeps large minute counts from
                        // overflowing int.
                        handler.postDelayed(timeUp, netCallTimes * 60000L);
                    }
                }
            }
        });
    }

    /**
     * 服务器给的提示：VIP 只有知道了，其余还可以去开通VIP
     */
    private void showWindowMsg(String msg) {
        // Both null and "" return here, so no dialog is shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ConfirmDialog tipDialog = new ConfirmDialog(this);
        tipDialog.setMessage(msg);
        // The IS_USER_VIP extra decides the buttons. VIP users get a single dismiss button.
        // Everyone else gets a button that opens VipOpenActivity, plus "知道了".
        if (getIntent().getBooleanExtra(Constants.IS_USER_VIP, false)) {
            tipDialog.setYesOnclickListener("知道了", tipDialog::dismiss);
            tipDialog.setSingleBtn(true);
        } else {
            tipDialog.setYesOnclickListener("马上开通VIP", () -> {
                VipOpenActivity.openVipActivity(this, true);
                tipDialog.dismiss();
            });
            tipDialog.setNoOnclickListener("知道了", tipDialog::dismiss);
        }
        tipDialog.show();
    }

    /**
     * 服务器的三分钟提示：在通话页时由这里显示，缩成浮窗后由首页显示
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // The event's code carries the message text. The dialog is skipped while the net call
        // float window exists.
        if ("three_min_tip".equals(event.getMessage()) && !FloatService.isNetCallFloatViewExist()) {
            showWindowMsg(event.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 通话在别处结束、本页被关掉时，时长到了也不再挂断（那时可能已是下一通电话）
        handler.removeCallbacks(timeUp);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 通话中返回：浮窗接着通话，页面留着，露出下面的页面
     */
    @Override
    public void onBackPressed() {
        // When CallManager reports no room login, back acts normally and closes the page.
        if (!CallManager.getInstance().isLoginZego()) {
            super.onBackPressed();
            return;
        }
        FloatService.starService(this, FloatService.TYPE_NET_CALL);
        // The activity stays alive behind the float window, so the call and its pending timer
        // carry on.
        moveTaskToBack(true);
    }

    /**
     * 点浮窗回到通话页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming back to the page removes the float window, so the call is not shown twice.
        FloatService.dismiss(this, FloatService.TYPE_NET_CALL);
    }

    private void hangUp(String reason) {
        // The timer is cancelled first, so a manual hang-up is not followed by a second one when
        // time runs out.
        handler.removeCallbacks(timeUp);
        FloatService.dismiss(this, FloatService.TYPE_NET_CALL);
        String orderId = userInfo.getOrderid();
        // With no order id or no room login there is no server order to close, so the page only
        // finishes.
        if (orderId == null || !CallManager.getInstance().isLoginZego()) {
            finish();
            return;
        }
        // The room is left before the server request, so the call ends locally even if that
        // request fails.
        CallManager.getInstance().logoutRoom();
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "RefreshCallOrder");
        params.put("OrderID", orderId);
        params.put("Type", "2");
        params.put("Remark", reason);
        // 订单结束后才记下它、关掉页面，首页打开的详情是结束的订单
        ApiClient.getInstance().refreshCallStatus(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                SpUtil.putString(NetWorkCallWaittingActivity.this, "new_net_call_orderid", orderId);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On error the page still closes, but the order id is not saved, so nothing is
                // recorded for the home page to open.
                super.onError(e);
                finish();
            }
        });
    }
}
