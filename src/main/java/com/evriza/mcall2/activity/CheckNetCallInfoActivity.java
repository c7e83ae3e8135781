/*
 * Loads one network call order by the orderId extra through GetCallOrderDetail and writes it out
 * as text. The summary gives the other party, the line name and per-minute price, the start time,
 * and then either the duration and cost or an in-progress note. Opening the screen also clears the
 * saved pending order id.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.CallOrderDetail;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络通话订单详情
 */
public class CheckNetCallInfoActivity extends MCallFragmentActivity {

    public static void openCheckNetCallInfoActivity(Context context, String orderId) {
        Intent intent = new Intent(context, CheckNetCallInfoActivity.class);
        intent.putExtra("orderId", orderId);
        // start comes from the base activity, and the order id is the only extra read back.
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("通话详情");
        // 看过即清掉，回到首页时不再打开
        SpUtil.putString(this, "new_net_call_orderid", "");
        TextView content = findViewById(R.id.txt_content);
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "GetCallOrderDetail");
        map.put("OrderID", getIntent().getStringExtra("orderId"));
        ApiClient.getInstance().getCallOrderDetail(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // On a failed status the text view keeps its layout default.
                if (!response.isReturnStatus()) {
                    return;
                }
                CallOrderDetail.OnlyOneDataBean order = ((CallOrderDetail) response.getData()).getOnlyOneData();
                // The viewer is the caller when their user id equals FromUserID. For example, if
                // the current user placed the call the summary names ToNickName; otherwise it
                // names FromNickName.
                boolean isCaller = User.getInstance().getUserId().equals(order.getFromUserID());
                // Only status 2 counts as finished; any other status prints the in-call line
                // instead of duration and cost.
                boolean ended = order.getCallStatus() == 2;
                content.setText("通话对象：" + (isCaller ? order.getToNickName() : order.getFromNickName())
                        + "\n" + order.getLineName() + "，" + order.getMoney() + "元/分钟"
                        + "\n开始时间：" + order.getBeginTime()
                        + (ended ? "\n通话时长：" + order.getTotalSecond() + "秒\n通话费用：" + order.getTotalMoney() + "元"
                        : "\n通话中"));
            }
        });
    }
}
