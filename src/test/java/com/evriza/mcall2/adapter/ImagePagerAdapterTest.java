/*
 * Launches PreViewActivity with two image items and a start position of 1. It then checks that the
 * pager holds both pages, opens on the second, and finishes the activity when a page is tapped.
 */
package com.evriza.mcall2.adapter;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.evriza.mcall2.activity.PreViewActivity;
import com.evriza.mcall2.entity.SelectImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerAdapterTest {

    @Test
    public void previewPagesThroughTheImagesAndClosesOnATap() {
        Intent intent = new Intent().putExtra("position", 1).putExtra("images", new ArrayList<>(Rows.beans(SelectImageItem.class,
                "[{\"path\":\"http://localhost/a.jpg\"},{\"path\":\"http://localhost/b.jpg\",\"smallPath\":\"http://localhost/b_s.jpg\"}]")));
        PreViewActivity activity = Robolectric.buildActivity(PreViewActivity.class, intent).setup().get();
        // Relies on the pager being the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Rows.layout(pager);

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Both pages exist because ViewPager's default offscreen limit of one keeps page 1's
        // neighbour built.
        assertEquals(2, pager.getChildCount());
        pager.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
