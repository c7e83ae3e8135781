/*
 * Binds horse-mall goods to horse_mall_item rows. It sizes a square cover so that two fit across
 * the screen, and shows the name, purchase level limit, coin price and optional score cost.
 * isOwnHorse picks between two tag and time layouts. Owned goods show an in-use tag and an end
 * time; shop goods show their valid days and a NEW, HOT or activity tag by type. Clicks on the
 * play button are handed to the adapter's child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.HorseScoreFormatter;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 坐骑商城
 */
public class HorseMallAdapter extends BaseQuickAdapter<HorseListBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;
    /**
     * Chosen at construction and fixed for the adapter's life.
     */
    private boolean isOwnHorse;

    public HorseMallAdapter(Context context, boolean isOwnHorse) {
        super(R.layout.horse_mall_item);
        this.context = context;
        this.isOwnHorse = isOwnHorse;
    }

    @Override
    protected void convert(BaseViewHolder helper, HorseListBean.OnlyOneDataBean item) {
        // Registers the play button with BaseQuickAdapter, so its clicks reach the adapter's
        // item-child click listener and not a per-row listener.
        helper.addOnClickListener(R.id.iv_play);
        RoundedImageView ivCover = helper.getView(R.id.iv_horseCover);
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        // Two columns with three 15dp gaps. For example, on a 1080px screen at density 3 the gaps
        // take 135px, so the width is (1080 - 135) / 2 = 472px by integer division. The height is
        // set to the same value, giving a square.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 15) * 3) / 2;
        layoutParams.width = width;
        layoutParams.height = width;
        ivCover.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(context, ivCover, item.getDefaultUrl(), R.color.default_photo_bg);
        // The container is given the same square size as the image so the two line up.
        RelativeLayout rlCover = helper.getView(R.id.rl_horseCover);
        ViewGroup.LayoutParams params = rlCover.getLayoutParams();
        params.width = width;
        params.height = width;
        rlCover.setLayoutParams(params);
        helper.setText(R.id.tv_horseName, item.getGoodsName());
        // A level of 0 means no limit, so the notice is hidden.
        if (item.getCanBuyLevel() != 0) {
            helper.setVisible( R.id.tv_buyLevel,true);
            helper.setText(R.id.tv_buyLevel, "仅限财富/魅力" + item.getCanBuyLevel() + "级以上用户".toString());
        } else {
            helper.setVisible(R.id.tv_buyLevel,false);

        }
        TextView txtTag = helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_coin, NumberFormatHelper.formatNumber(item.getUnitPrice()) + "声币");
        int ridePoint = item.getCostScore();

        // A score cost of 0 hides the score text; any other value is shown after formatting.
        if (ridePoint == 0) {
           helper.setVisible( R.id.tv_score,false);
        } else {
            helper.setVisible( R.id.tv_score,true);
            helper.setText(R.id.tv_score, "  " + HorseScoreFormatter.formatHorseScore(ridePoint) + "积分");
        }
        if (isOwnHorse) {
            // Only isUse equal to 1 shows the in-use tag; the end time shows either way.
            if (item.getIsUse() == 1) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText("使用中");
                txtTag.setBackgroundResource(R.drawable.pink_horse_bg);
            } else
                txtTag.setVisibility(View.GONE);
            helper.setText(R.id.tv_horseSurplusTime, item.getEndTime());
        } else {
            helper.setText(R.id.tv_horseSurplusTime, item.getValidDay() + "天");
            // Types 2, 3 and 4 each get their own text and background; any other type hides the
            // tag.
            if (item.getType() == 2) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText("NEW");
                txtTag.setBackgroundResource(R.drawable.pink_horse_bg);
            } else if (item.getType() == 3) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText("HOT");
                txtTag.setBackgroundResource(R.drawable.yellow_radius_bg);
            } else if (item.getType() == 4) {
                txtTag.setVisibility(View.VISIBLE);
                txtTag.setText("活动");
                txtTag.setBackgroundResource(R.drawable.horse_tag_purple);
            } else {
                txtTag.setVisibility(View.GONE);
            }
        }


    }
}
