/*
 * Fetches this week's sign-in data through ApiClient and shows it in DaySignInPopupWindow. The
 * sign button must record today once on the server and mark today's cell. A second popup built
 * from the same, now stale, data then signs again; the server must refuse with a toast, and its
 * list of dates must stay at one.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DaySignInPopupWindowTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheWeekAndSignsInOnceADay() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "10001");
        Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        // One-element array so the anonymous subscriber can hand the bean to the test, because
        // captured locals must be effectively final.
        SignInBean[] week = new SignInBean[1];
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "GetUserSignInfo");
        ApiClient.getInstance().getTaskCenter(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                week[0] = (SignInBean) response.getData();
            }
        });
        TestSupport.waitFor(() -> week[0] != null);

        DaySignInPopupWindow popup = new DaySignInPopupWindow(activity);
        popup.showPopWindow(activity.getWindow().getDecorView(), week[0]);
        ViewGroup days = popup.getContentView().findViewById(R.id.ll_days);
        assertEquals(7, days.getChildCount());
        // Each of the seven day cells shows a weekday label and its points on two lines; Monday's
        // reward is 10.
        assertEquals("周一\n10积分", ((TextView) days.getChildAt(0)).getText().toString());
        Button sign = popup.getContentView().findViewById(R.id.btn_sign);
        sign.performClick();
        TestSupport.waitFor(() -> !sign.isEnabled());
        // LocalDate.toString gives yyyy-MM-dd, the form the server stores dates in.
        String today = LocalDate.now().toString();
        assertEquals("[\"" + today + "\"]", server.state.getAsJsonObject("signIns").get("10001").toString());
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting 1 picks the cell; on
        // a Wednesday, value 3 selects child 2.
        TextView todayCell = (TextView) days.getChildAt(LocalDate.now().getDayOfWeek().getValue() - 1);
        assertEquals("已签", todayCell.getText().toString().split("\n")[1]);

        // A popup still showing the week before signing: the server refuses a second sign-in today.
        DaySignInPopupWindow stale = new DaySignInPopupWindow(activity);
        stale.showPopWindow(activity.getWindow().getDecorView(), week[0]);
        stale.getContentView().findViewById(R.id.btn_sign).performClick();
        TestSupport.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Still one date for 10001 after the refused attempt.
        assertEquals(1, server.state.getAsJsonObject("signIns").getAsJsonArray("10001").size());
    }
}
