/*
 * Shows the given banners one per full-screen page, and shows the start button only on the last
 * page. The button routes the user on the same way the splash screen does, based on tourist mode,
 * User's token and first-login flag, and a saved preference that picks the login screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：一页一张轮播图，最后一页点“立即体验”进入登录或首页
 */
public class GuideActivity extends MCallFragmentActivity {

    private List<BannerBean> banners;

    public static void openGuideActivity(Context context, List<BannerBean> banners) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Copied into an ArrayList so the extra is Serializable whatever List the caller passed;
        // BannerBean must be Serializable as well.
        intent.putExtra("banners", new ArrayList<>(banners));
        // setFlags replaces any existing flags with NEW_TASK, which lets a non-Activity context
        // start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        immersionBar.fullScreen(true).init();
        banners = (List<BannerBean>) getIntent().getSerializableExtra("banners");
        View start = findViewById(R.id.btn_guide_start);
        // onPageSelected does not fire for the first page, so a single banner needs the button
        // shown here. With 3 banners the button stays hidden until page index 2; with no banners
        // it is never shown.
        start.setVisibility(banners.size() == 1 ? View.VISIBLE : View.GONE);
        start.setOnClickListener(v -> goOn());
        ViewPager pager = findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself, so identity is enough to match a
                // page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // welcome_bg is handed to the loader with the banner image as its default
                // drawable.
                ImageLoader.getInstance().loadImage(context, image, banners.get(position).getImg(), R.drawable.welcome_bg);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                start.setVisibility(position == banners.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 与启动页相同：未登录或首次登录去登录，否则进入首页
     */
    private void goOn() {
        Intent intent = new Intent();
        if (!MCallApplication.getInstance().isTouristModeOpened()
                && (TextUtils.isEmpty(User.getInstance().getUserToken()) || User.getInstance().isFirstLogin())) {
            // The preference defaults to true, so GuideLoginActivity is chosen until something
            // stores false.
            intent.setClass(context, SpUtil.getBoolean(getApplicationContext(), "is_to_guide_login_activity", true)
                    ? GuideLoginActivity.class : LoginActivity.class);
        } else {
            intent.setClass(context, MainActivity.class);
        }
        startActivity(intent);
        // Finished so Back does not return to the guide.
        finish();
    }
}
