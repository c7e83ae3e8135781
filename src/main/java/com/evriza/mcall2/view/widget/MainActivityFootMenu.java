/*
 * Builds the bottom menu from an array of menu codes. Each tab is a FrameLayout tagged with its
 * code, with a label as child 0 and an unread badge as child 1. setMenuItemClick and
 * setNoReadMsgView rely on that child order and that tag. A tap highlights the tab by position and
 * then passes its code to the listener. Unread counts come from the User singleton only when
 * setNoReadMsgView is called, so it must be called again whenever those counts change.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

/**
 * 首页底部菜单：每个菜单码一个标签，点击时把菜单码交给监听者；消息和我的标签上显示未读数
 */
public class MainActivityFootMenu extends LinearLayout {

    public interface OnClickMenuItemListener {
        void onClickMenuItem(int code);
    }

    /**
     * Optional; a null listener means taps only change the highlight.
     */
    private OnClickMenuItemListener listener;

    public MainActivityFootMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Replaces all tabs, so calling it again with other codes rebuilds the menu. Codes may repeat,
     * and each repeat gets its own tab.
     */
    public void init(int[] tabCodes) {
        removeAllViews();
        for (int code : tabCodes) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(label(code));
            tab.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setGravity(Gravity.CENTER);
            badge.setTextSize(10);
            badge.setTextColor(Color.WHITE);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            badge.setVisibility(View.GONE);
            int size = ScreenUtils.dip2px(getContext(), 16);
            // With CENTER_HORIZONTAL, leftMargin moves the badge right of centre. At 16 dp, the
            // badge sits 32 dp right of the tab's middle and 4 dp from the top.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = size * 2;
            lp.topMargin = size / 4;
            tab.addView(badge, lp);
            // The code is boxed into the tag, and setNoReadMsgView unboxes it with an int cast.
            tab.setTag(code);
            // The tab's position, not its code, picks the highlight. The code captured in the
            // closure is what the listener receives.
            tab.setOnClickListener(v -> {
                setMenuItemClick(indexOfChild(v));
                if (listener != null) {
                    listener.onClickMenuItem(code);
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts highlighted without notifying the listener. An empty code array
        // leaves no tabs, and this call changes nothing.
        setMenuItemClick(0);
    }

    private static String label(int code) {
        // Codes 10, 20, 30 and 40 get their own labels. Any other code gets the fallback label.
        switch (code) {
            case 10:
                return "首页";
            case 20:
                return "直播";
            case 30:
                return "消息";
            case 40:
                return "我的";
            default:
                return "更多";
        }
    }

    public void setClickMenuItemListener(OnClickMenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第 index 个标签（位置，不是菜单码），不通知监听者
     */
    public void setMenuItemClick(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child 0 of each tab is the label added first in init.
            TextView label = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(0);
            label.setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.pink_protocol : R.color.gray_middle));
        }
    }

    /**
     * 未读数：消息 = 系统消息、评论点赞转发、连线消息、通话记录；我的 = 新粉丝、访客、任务、商城
     */
    public void setNoReadMsgView() {
        User user = User.getInstance();
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            int count = 0;
            // Only the tabs with code 30 and code 40 collect counts. Every other tab gets 0, which
            // hides its badge.
            if ((int) tab.getTag() == 30) {
                count = user.getSystemMsgRed() + user.getAboutMeRed() + user.getLinkMsgRed() + user.getCallHistoryRed();
            } else if ((int) tab.getTag() == 40) {
                count = user.getFansRed() + user.getVisitorRed() + user.getTaskRed() + user.getMallRed();
            }
            // Child 1 of each tab is the badge added second in init.
            TextView badge = (TextView) tab.getChildAt(1);
            // Counts above 99 are capped in the text, so 120 shows "99+". A count of 0 or less
            // hides the badge.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
