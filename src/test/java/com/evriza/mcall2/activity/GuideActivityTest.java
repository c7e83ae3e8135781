/*
 * Checks the guide screen. openGuideActivity builds an intent carrying the banners, and the pager
 * shows one page per banner. The start button appears only on the last page, and tapping it opens
 * GuideLoginActivity.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mh.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void pagesTheBannersThenGoesToTheLoginChooser() throws Exception {
        // No user is signed in, as on a first start.
        TestSupport.resetUser();
        List<BannerBean> banners = Arrays.asList(new Gson().fromJson(
                "[{\"Img\": \"banner/guide1.png\"}, {\"Img\": \"banner/guide2.png\"}]", BannerBean[].class));
        GuideActivity.openGuideActivity(MCallApplication.getInstance(), banners);
        // The intent openGuideActivity started is replayed into a built activity, so the banners
        // travel through the same extras the app uses.
        Intent open = shadowOf(MCallApplication.getInstance()).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();

        ViewPager pager = guide.findViewById(R.id.guide_pager);
        View start = guide.findViewById(R.id.btn_guide_start);
        assertEquals(2, pager.getAdapter().getCount());
        // With two banners, the button is hidden on page 0 and shown on page 1, the last page.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertEquals(GuideLoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
