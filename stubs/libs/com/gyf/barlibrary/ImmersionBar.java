// Stand-in for ImmersionBar (com.gyf.barlibrary): sets the activity's status bar colour, icon shade and
// whether the content is laid under the system bars, through the Window API.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarViewId;
    private boolean fullScreen;
    private boolean darkFont;
    private int statusBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The content goes under a transparent status bar and this view (a spacer) takes the bar's height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /** The content goes under both the status bar and a transparent navigation bar. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    /** Dark status bar icons, for a light bar (Android 6.0 and later). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        // Bar colours and layout flags through the Window API exist from Android 5.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Nothing is done before Android 5.0 in this stub, unlike ImmersionBar, which also
            // works on 4.4 through a translucent status bar.
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        boolean underStatusBar = statusBarViewId != 0 || fullScreen;
        int flags = decor.getSystemUiVisibility();
        if (underStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        } else if (underStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (fullScreen) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        View spacer = statusBarViewId == 0 ? null : activity.findViewById(statusBarViewId);
        if (spacer != null) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            spacer.getLayoutParams().height = resId == 0 ? 0 : activity.getResources().getDimensionPixelSize(resId);
            spacer.requestLayout();
        }
    }
}
