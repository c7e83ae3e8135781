/*
 * Shows a full-screen pager of images built from a SelectImageItem list extra, starting at a given
 * index.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.ImagePagerAdapter;
import com.evriza.mcall2.entity.SelectImageItem;

import java.util.List;

/**
 * 全屏看图：extra "images"（SelectImageItem 列表），从第 "position" 张开始，点图片关闭
 */
public class PreViewActivity extends MCallFragmentActivity {

    /**
     * The unchecked cast checks only that "images" holds a List. A list of another element type is
     * not caught here.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        List<SelectImageItem> images = (List<SelectImageItem>) getIntent().getSerializableExtra("images");
        viewPager.setAdapter(new ImagePagerAdapter(this, images));
        // Without a "position" extra the pager opens at 0. The call comes after setAdapter because
        // ViewPager ignores a current item set while it has no adapter.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
