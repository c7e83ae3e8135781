/*
 * Shows a centred sign-in window with one cell per day from a SignInBean and a sign button.
 * showPopWindow fills the cells and the button before showing the window. The button sends the
 * sign-in request, and an accepted reply redraws the same cells from the returned bean, so the
 * window stays open with the new state.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 每日签到：本周每天的奖励和签到情况，签到按钮记下今天
 */
public class DaySignInPopupWindow extends PopupWindow {
    private final Activity activity;
    private final LinearLayout llDays;
    private final Button btnSign;

    public DaySignInPopupWindow(Activity activity) {
        // The width is fixed at 320 dp converted to pixels, and the height follows the content.
        // The last argument makes the window focusable, so it takes touches and key presses.
        super(LayoutInflater.from(activity).inflate(R.layout.day_sign_in_popup, null),
                ScreenUtils.dip2px(activity, 320), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        llDays = getContentView().findViewById(R.id.ll_days);
        btnSign = getContentView().findViewById(R.id.btn_sign);
        btnSign.setOnClickListener(v -> signIn());
        // A background drawable together with outside touchable lets a touch outside the window
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindow);
    }

    public void showPopWindow(View anchor, SignInBean bean) {
        showWeek(bean);
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void showWeek(SignInBean bean) {
        // Clearing first makes each redraw replace the cells instead of appending a second set.
        llDays.removeAllViews();
        for (SignInBean.SignListBean day : bean.getSignList()) {
            TextView cell = new TextView(activity);
            cell.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            cell.setPadding(0, 8, 0, 8);
            // Each cell has two lines: the day, then either the signed mark or that day's reward.
            cell.setText(day.getDay() + "\n" + (day.isIsSign() ? "已签" : day.getReward()));
            // Signed days are white on pink; unsigned ones are deep gray on a transparent
            // background.
            cell.setTextColor(day.isIsSign() ? Color.WHITE : ContextCompat.getColor(activity, R.color.gray_deep));
            cell.setBackgroundColor(day.isIsSign() ? ContextCompat.getColor(activity, R.color.pink_protocol) : Color.TRANSPARENT);
            // Width 0 with weight 1 splits the row evenly, so seven days each take one seventh of
            // it.
            llDays.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Once today is signed, the button is disabled and relabelled, so this window cannot send
        // a second request.
        btnSign.setEnabled(!bean.isTodayIsSign());
        btnSign.setText(bean.isTodayIsSign() ? "今日已签到" : "签到");
    }

    /**
     * 服务器记下今天并回复本周的新情况
     */
    private void signIn() {
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "UserSignIn");
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        // The base onNext toasts a refused reply; only an accepted one changes anything here.
        ApiClient.getInstance().signIn(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    // Marks the shared User as signed with the value 1, so other screens see the
                    // new state without asking the server.
                    User.getInstance().setIsSign(1);
                    ToastUtils.showToast(response.getMessageCN());
                    // The reply's data must be a SignInBean for the week; it replaces the cells
                    // and disables the button.
                    showWeek((SignInBean) response.getData());
                }
            }
        });
    }
}
