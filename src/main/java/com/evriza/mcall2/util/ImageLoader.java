/*
 * Passes every url through KeyboardUtils.formatPath and loads it with Glide into the given view.
 * The methods differ only in request options: a placeholder that is also used on error, circle
 * cropping, a thumbnail request, full disk caching, or resizing a banner first.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Loads images with Glide.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(KeyboardUtils.formatPath(url)).into(view);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder) {
        // The same drawable shows while loading and when the load fails.
        Glide.with(context).load(KeyboardUtils.formatPath(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public void loadCircleImage(Context context, ImageView view, String url) {
        // circleCropTransform crops the image to a circle fitted to the view.
        Glide.with(context).load(KeyboardUtils.formatPath(url)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public void loadBigImage(Context context, ImageView view, String url) {
        // Same request as the plain loadImage, with no options.
        Glide.with(context).load(KeyboardUtils.formatPath(url)).into(view);
    }

    /**
     * Shows the small image while the big one loads.
     */
    public void loadBigImage(Context context, ImageView view, String url, String smallUrl) {
        // The thumbnail request runs alongside the main one, and its result shows only until the
        // big image arrives.
        Glide.with(context).load(KeyboardUtils.formatPath(url))
                .thumbnail(Glide.with(context).load(KeyboardUtils.formatPath(smallUrl))).into(view);
    }

    /**
     * Keeps the image on the device, for pictures shown before the network answers.
     */
    public void loadCacheFile(Context context, ImageView view, String url, int placeholder) {
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk,
        // so later loads can be served without the network.
        Glide.with(context).load(KeyboardUtils.formatPath(url))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
    }

    /**
     * 轮播图：banner 的高度设为 height，再加载图片
     */
    public void loadBannerImage(Context context, ImageView view, String url, int height, BGABanner banner) {
        // The height is in pixels and needs existing layout params; requestLayout resizes the
        // banner before the image arrives.
        banner.getLayoutParams().height = height;
        banner.requestLayout();
        Glide.with(context).load(KeyboardUtils.formatPath(url)).into(view);
    }
}
