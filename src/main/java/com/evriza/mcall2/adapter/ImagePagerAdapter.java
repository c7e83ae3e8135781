/*
 * Pages full-size images in a ViewPager by reusing a small pool of PhotoView instances instead of
 * creating one per page. instantiateItem takes a view from the pool, adds it to the container and
 * starts loading the item's image. destroyItem clears the view and returns it to the pool. Tapping
 * a photo closes the host when that host is a PreViewActivity.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evriza.mcall2.activity.PreViewActivity;
import com.evriza.mcall2.entity.SelectImageItem;
import com.evriza.mcall2.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    Context context;

    List<SelectImageItem> items;

    /**
     * Holds the PhotoViews that are free for reuse. It starts with four views and grows only when
     * destroyItem returns one.
     */
    private List<PhotoView> cachedViews = new ArrayList<>(4);

    public ImagePagerAdapter(Context context, List<SelectImageItem> items) {
        this.context = context;
        // Runs after the context is assigned, because each pooled PhotoView is built with it.
        prefillCache();
        this.items = items;
    }

    private void prefillCache() {
        for (int i = 0; i < 4; i++) {
            PhotoView view = new PhotoView(context);
            cachedViews.add(view);
        }
    }

    /**
     * A photo tap finishes the host only when the adapter was built with a PreViewActivity
     * context. In any other context the tap has no effect.
     */
    private void onPhotoClick(View v) {
        if (context instanceof PreViewActivity) {
            ((PreViewActivity) context).finish();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            PhotoView view = (PhotoView) object;
            // The drawable is cleared before the view goes back to the pool, so a reused view
            // never briefly shows the previous page's image.
            view.setImageDrawable(null);
            cachedViews.add(view);
            container.removeView(view);
        }

    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the first free view from the pool.
        PhotoView view = cachedViews.remove(0);
        SelectImageItem item = items.get(position);
        container.addView(view);
        // When a small path exists, both paths go to loadBigImage; otherwise only the full path is
        // passed.
        if (!TextUtils.isEmpty(item.getSmallPath())) {
            ImageLoader.getInstance().loadBigImage(context, view, item.getPath(), item.getSmallPath());
        } else {
            ImageLoader.getInstance().loadBigImage(context, view, item.getPath());
        }
        view.setOnClickListener(this::onPhotoClick);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by the view object itself, because instantiateItem returns the
        // PhotoView as the page key.
        return view == o;
    }
}
