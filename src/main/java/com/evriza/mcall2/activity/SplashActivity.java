/*
 * Runs the launch screen: onCreate shows a cached welcome image or a built-in one, asks for phone,
 * storage and audio permissions, then asks for exemption from battery optimization, and only after
 * that calls startCountdown. startCountdown ticks a per-second countdown through SplashHandler,
 * starts LoadDataService after half a second and fetches the guide banners in parallel. When the
 * countdown reaches zero or the skip label is tapped, navigateAfterSplash opens the guide, login
 * or main screen and finishes. countdownSeconds, countdown, handler and banners are shared across
 * these steps, so loadWelcomeImage must run before startCountdown copies countdownSeconds.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.dao.DatabaseManager;
import com.evriza.mcall2.dao.bean.ImageData;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserLevelList;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.service.LoadDataService;
import com.evriza.mcall2.util.DeviceIdHelper;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelListUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.WeakHandler;
import com.evriza.mh.R;
import com.coorchice.library.SuperTextView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends MCallFragmentActivity {

    /**
     * Request code for the battery-optimization settings screen; onActivityResult matches it to
     * resume the flow.
     */
    private static final int REQ_CODE_BATTERY_OPTIMIZE = 0x3F2;
    private final int msgCountdown = 0x3E9;
    private final int msgLoadData = 0x3EB;

    @BindView(R.id.iv_flashBg)
    ImageView ivSplash;
    @BindView(R.id.tv_countTime)
    SuperTextView tvJump;

    /**
     * Default of 3 seconds; loadWelcomeImage lowers it to 1 when no cached image exists, and
     * startCountdown copies it into countdown.
     */
    private int countdownSeconds = 3; //<<闪屏的倒计时时间。
    /**
     * Seconds left, decremented once per msgCountdown tick.
     */
    private int countdown;
    private SplashHandler handler;
    /**
     * Set asynchronously by loadBannerList only on a successful response; stays null if the
     * request fails or has not returned when navigation happens, which sends the user past the
     * guide.
     */
    private List<BannerBean> banners;

    /**
     * Non-static inner class, so it reads and changes the activity's fields directly.
     */
    class SplashHandler extends WeakHandler<SplashActivity> {

        SplashHandler(SplashActivity target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgCountdown:
                    // With countdownSeconds 3, ticks at 1s and 2s show "2" and "1"; the tick at 3s
                    // reaches 0 and navigates. With 1, the first tick already reaches 0, so the
                    // screen lasts about one second.
                    countdown--;
                    if (countdown > 0) {
                        tvJump.setText(countdown + " 跳过");
                        handler.sendEmptyMessageDelayed(msgCountdown, 1000);
                    } else {
                        handler.removeMessages(msgCountdown);
                        //开始加载下一页面
                        navigateAfterSplash();
                    }
                    break;
                case msgLoadData:
                    /**开启服务，加载数据*/
                    Intent intent = new Intent(getApplicationContext(), LoadDataService.class);
                    startService(intent);
                    handler.removeMessages(msgLoadData);
                    break;
            }
        }
    }

    private void startCountdown() {
        // Device identifiers are collected only when no OAID has been stored yet.
        String oaid = SpUtil.getString(context, "OAID", "");
        if (TextUtils.isEmpty(oaid)) {
            DeviceIdHelper.getInstance().getAllDeviceIds(context);
        }
        // Reads countdownSeconds after loadWelcomeImage may have shortened it.
        countdown = countdownSeconds;
        // The handler exists only from here on; earlier code paths must tolerate it being null.
        handler = new SplashHandler(this);
        handler.sendEmptyMessageDelayed(msgCountdown, 1000);
        handler.sendEmptyMessageDelayed(msgLoadData, 500);
        // Runs alongside the countdown; navigation never waits for this response.
        loadBannerList();
    }

    /**
     * 显示启动闪图
     */
    private void loadWelcomeImage() {
        /**从本地缓存中获取欢迎页图片*/
        ImageData welcomeImage = DatabaseManager.getInstance().getWelcomeImage();
        String bgUrl = null;
        // A missing record leaves bgUrl null, which selects the built-in image below.
        if (null != welcomeImage) {
            bgUrl = welcomeImage.getImg();
        }
        Logger.d("bgUrl == " + bgUrl);
        if (TextUtils.isEmpty(bgUrl)) { // 本地没有欢迎页图片
            if (ScreenUtils.isAllScreenDevice(this)){
                ivSplash.setImageResource(R.drawable.welcome_bg_x);
                Logger.d("全面屏 --- 1");
            }else {
                ivSplash.setImageResource(R.drawable.welcome_bg);
            }
            // Takes effect because startCountdown reads this field later, after the permission
            // steps.
            countdownSeconds = 1; // 将倒计时的时间改为1秒(显示1秒后就进入主页面)
            tvJump.setVisibility(View.GONE);
        } else { // 本地有图片
            tvJump.setVisibility(View.VISIBLE);
            tvJump.setText(countdownSeconds + " 跳过");
            // The full-screen drawable is the fallback if the cached file cannot be shown.
            ImageLoader.getInstance().loadCacheFile(context, ivSplash, bgUrl, R.drawable.welcome_bg_x);
        }
    }

    /**
     * 获取轮播图列表
     */
    private void loadBannerList() {
        Logger.d("getGuideListData");
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetBannerInfo");
        params.put("AutoID", "3028");
        ApiClient.getInstance().getBannerInfo(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // Drops responses that arrive after the activity has begun finishing.
                if (isFinishing())
                    return;
                Logger.d("轮播图  --- " + response.toString());
                if (response.isReturnStatus()) {
                    NewBanner newBanner = (NewBanner) response.getData();
                    banners = newBanner.getOnlyOneData();
                }
            }
        });
    }

    private void navigateAfterSplash() {
        // This stays 0 if the lookup fails, so versionCode > savedVersionCode is then false and only
        // the first-show flag can open the guide.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(MCallApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Defaults to 0 on a fresh install, so any real version counts as newer.
        int savedVersionCode = SpUtil.getInt(context, "app_version_code", 0);
        Logger.d("PreferenceUtils =" + SpUtil.getBoolean(this, "is_first_show_guide"));
        // The guide opens only with a non-empty banner list and either an unset first-show flag or
        // a newer version. Example: saved 5, current 6, flag true gives the guide, then 6 and true
        // are stored so the next launch skips it.
        if (banners != null && !banners.isEmpty()
                && (!SpUtil.getBoolean(this, "is_first_show_guide", false) || versionCode > savedVersionCode)) {//进入引导图页面
            GuideActivity.openGuideActivity(context, banners);
            SpUtil.putBoolean(context, "is_first_show_guide", true);
            SpUtil.putInt(context, "app_version_code", versionCode);
        } else {
            navigateToLoginOrMain();
        }
        // Finishes in every branch so the splash does not stay in the back stack.
        finish();
    }

    private void navigateToLoginOrMain() {
        // In tourist mode the token check is skipped and the main screen always opens.
        if (!MCallApplication.getInstance().isTouristModeOpened()) {
            Logger.d("当前值 ---- " + User.getInstance().isFirstLogin());
            if (TextUtils.isEmpty(User.getInstance().getUserToken())
                    || User.getInstance().isFirstLogin()) {//进入登录页面
                Intent intent = new Intent(context, LoginActivity.class);
                // The initial target is replaced here: GuideLoginActivity unless the flag has been
                // stored as false.
                intent.setClass(context,
                        SpUtil.getBoolean(getApplicationContext(), "is_to_guide_login_activity", true)
                                ? GuideLoginActivity.class : LoginActivity.class
                );
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
        }
        //进入主页面
        MainActivity.openMainActivity(context);
    }

    @OnClick(R.id.tv_countTime)
    public void onClick(View view) {
        // Removing pending ticks stops a later tick from calling navigateAfterSplash a second
        // time; isFinishing blocks a repeat tap.
        if (view.getId() == R.id.tv_countTime && !isFinishing()) {//删除闪屏的倒计时。
            if (handler != null)
                handler.removeMessages(msgCountdown);
            navigateAfterSplash();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task it closes at once and none of the splash
        // flow runs.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setFullScreenFlags();
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
        immersionBar.statusBarView(R.id.top_view)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        // Runs before the permission request so a shortened countdownSeconds is in place before
        // startCountdown.
        loadWelcomeImage();
        // RxPermissions emits one combined result, true only when every listed permission is
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> handlePermissionResult(granted));
        // Loaded regardless of the permission outcome.
        loadLevelList();
    }

    private void handlePermissionResult(Boolean granted) {
        // A denial shows a toast and finishes without navigating anywhere.
        if (granted) {
            if (!isIgnoringBatteryOptimizations()) {//没有设置ignore
                requestIgnoreBatteryOptimizations();
            } else {
                startCountdown();
            }
        } else {
            ToastUtils.showToast("为了更好地体验app，请打开权限");
            finish();
        }
    }

    /**
     * Below Android M the app is treated as already exempt; a null PowerManager returns false and
     * leads to the settings request.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            } else {
                isIgnoring = true;
            }
        }
        return isIgnoring;
    }

    /**
     * 魅力财富等级列表
     */
    private void loadLevelList(){
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetLevelList");
        ApiClient.getInstance().getLevelList(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("魅力财富等级列表 --- " + response.toString());
                if (isFinishing())
                    return;
                if (response.isReturnStatus()){
                    UserLevelList data = (UserLevelList) response.getData();
                    if (null != data){
                        UserLevelList.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                        LevelListUtils.list2CharmListMap(onlyOneData.getCharmList());
                        LevelListUtils.list2WealthListMap(onlyOneData.getWealthList());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears pending countdown and load-data messages so nothing navigates or starts the
        // service after destruction.
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void setFullScreenFlags() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Replaces the whole systemUiVisibility value with only the hide-navigation flag.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("--- onActivityResult --- : " + requestCode + " resultCode: " + resultCode);
        // The countdown starts whatever the user chose; cancelling only adds a warning toast.
        if (requestCode == REQ_CODE_BATTERY_OPTIMIZE) {//申请关闭电量优化的权限返回
            if (resultCode == RESULT_CANCELED) {
                ToastUtils.showToast("取消该权限可能会影响您的在线状态");
            }
            startCountdown();
        }
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // If no activity handles the settings intent, or the call throws, the countdown starts
            // directly so the splash never stalls here.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQ_CODE_BATTERY_OPTIMIZE);
            } else {
                Logger.d("-- Activity null --");
                startCountdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startCountdown();
        }
    }
}
