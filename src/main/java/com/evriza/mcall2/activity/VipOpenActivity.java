/*
 * Shows the VIP price list and the membership end time, and buys the entry the user taps.
 * loadPrices runs on create and again after a paid purchase. It refills the prices list and the
 * adapter's text rows together, so row position i always belongs to prices.get(i). buy hands the
 * title and amount to PayStandIn.pay and announces the result on EventBus.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.pay.PayStandIn;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心：VIP 价格列表，点选一项即购买
 */
public class VipOpenActivity extends MCallFragmentActivity {
    private final List<VipPayBean.OnlyOneDataBean> prices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView endTimeView;

    public static void openVipActivity(Context context, boolean fromCall) {
        Intent intent = new Intent(context, VipOpenActivity.class);
        // start adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("会员中心");
        endTimeView = findViewById(R.id.txt_content);
        ListView listView = findViewById(R.id.list_price);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> buy(prices.get(position)));
        loadPrices();
    }

    private void loadPrices() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetVIPMoney");
        params.put("UseType", "1");
        ApiClient.getInstance().getVipPayList(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // A failed or late reply leaves the list and the end time as they were.
                if (isFinishing() || !response.isReturnStatus()) return;
                VipPayBean vipPayBean = (VipPayBean) response.getData();
                String endTime = vipPayBean.getMemberEndTime();
                // An empty end time clears the label instead of showing "到期" alone.
                endTimeView.setText(TextUtils.isEmpty(endTime) ? "" : endTime + "到期");
                prices.clear();
                adapter.clear();
                for (VipPayBean.OnlyOneDataBean price : vipPayBean.getOnlyOneData()) {
                    prices.add(price);
                    // Each row reads the title, two spaces, the amount formatted by
                    // NumberFormatHelper, then 元.
                    adapter.add(price.getTitle() + "  " + NumberFormatHelper.formatNumber(price.getMoney()) + "元");
                }
            }
        });
    }

    private void buy(VipPayBean.OnlyOneDataBean price) {
        PayStandIn.pay(price.getTitle(), price.getMoney(), paid -> {
            // The "is_finish_vip" event carries the paid flag and is posted whether or not payment
            // completed.
            EventBus.getDefault().post(new MessageEvent("is_finish_vip", paid));
            if (paid) {
                // Reloading after payment refreshes the end time shown above the list.
                loadPrices();
            } else {
                ToastUtils.showToast("支付未完成");
            }
        });
    }
}
