/*
 * Shows a single ImageView, 280dp wide, inside a RequestIdDialog; showDialog loads the image and
 * wires a click to the given link.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

/**
 * 弹窗广告：点图片打开广告链接，点外面关闭
 */
public class AdPopupDialog extends RequestIdDialog {
    private final ImageView imgAd;

    public AdPopupDialog(Context context, int requestId) {
        super(context, R.style.DialogStyle, requestId);
        imgAd = new ImageView(context);
        // With adjusted view bounds, the height follows the image's aspect ratio within the fixed
        // width.
        imgAd.setAdjustViewBounds(true);
        setContentView(imgAd, new ViewGroup.LayoutParams(ScreenUtils.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    public void showDialog(String img, String url, String title) {
        ImageLoader.getInstance().loadImage(getContext(), imgAd, img);
        // The listener is replaced on every showDialog, so a reused dialog opens the latest url;
        // it dismisses before jumping.
        imgAd.setOnClickListener(v -> {
            dismiss();
            KeyboardUtils.jumpToTargetView(url, title);
        });
        show();
    }
}
