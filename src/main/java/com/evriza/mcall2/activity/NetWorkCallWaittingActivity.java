package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.call.CallManager;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络通话：向服务器发起通话订单，进入通话房间；返回即挂断，挂断后首页打开通话详情
 */
public class NetWorkCallWaittingActivity extends MCallFragmentActivity {
    /**
     * 余额不足弹窗的开关，通话页与首页共用
     */
    public static boolean canShowNoMoneyDialog = true;
    private NetWorkUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("");
        userInfo = (NetWorkUserInfo) getIntent().getSerializableExtra("callingToUserInfo");
        titleText.setText(userInfo.getToNick());
        ((TextView) findViewById(R.id.txt_content)).setText(getIntent().getStringExtra("topic"));
        ImageView head = findViewById(R.id.img_head);
        head.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadCircleImage(this, head, userInfo.getToImg());
        leftImageView.setOnClickListener(v -> onBackPressed());
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "NetCallStart");
        params.put(RequestKeys.TO_USER_ID, userInfo.getToNum());
        ApiClient.getInstance().netCallStart(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                if (response.isReturnStatus() && !isFinishing()) {
                    String orderId = ((CallBean) response.getData()).getOnlyOneData().getOrderID();
                    userInfo.setOrderid(orderId);
                    UserFloatState.getInstance().setUserInfo(userInfo);
                    CallManager.getInstance().loginRoom(orderId, User.getInstance().getUserId());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        String orderId = userInfo.getOrderid();
        if (orderId != null && CallManager.getInstance().isLoginZego()) {
            CallManager.getInstance().logoutRoom();
            Map<String, String> params = new HashMap<>();
            params.put(RequestKeys.METHOD_NAME, "RefreshCallOrder");
            params.put("OrderID", orderId);
            params.put("Type", "2");
            params.put("Remark", "主叫挂断");
            ApiClient.getInstance().refreshCallStatus(params, new ApiSubscriber());
            SpUtil.putString(this, "new_net_call_orderid", orderId);
        }
        super.onBackPressed();
    }
}
