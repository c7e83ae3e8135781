/*
 * Checks that the call-record screen loads order 70001 from StubServer and shows it as one
 * formatted block. It also checks that the stored "new_net_call_orderid" preference is cleared
 * once the order has been shown.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CheckNetCallInfoActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheStoredOrderFromTheServerOnce() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "10001");
        // Stored as the pending order, so the test can see the screen clear it afterwards.
        SpUtil.putString(MCallApplication.getInstance(), "new_net_call_orderid", "70001");
        CheckNetCallInfoActivity activity = Robolectric.buildActivity(CheckNetCallInfoActivity.class,
                new Intent().putExtra("orderId", "70001")).setup().get();
        TextView content = activity.findViewById(R.id.txt_content);
        // The view stays empty until the server's reply has been formatted into it.
        TestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("通话对象：阿哲\n网络线路，2.0元/分钟\n开始时间：2024-05-01 20:00:10\n通话时长：185秒\n通话费用：8.0元", content.getText().toString());
        assertEquals("", SpUtil.getString(MCallApplication.getInstance(), "new_net_call_orderid"));
    }
}
