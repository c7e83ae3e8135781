/*
 * Binds live-room cards in a two-column grid from LiveItemBean entries. The listType given at
 * construction switches the tag: with 1001 it marks official or specially invited anchors by live
 * type, otherwise it shows whether the room is live. The same value flips which column gets the
 * wider padding. A positive currentLiveID drives the audio bar animation, audience count and lock
 * icon; otherwise the scheduled-start label can show.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mh.R;
import com.orhanobut.logger.Logger;

public class LiveItemAdapter extends BaseQuickAdapter< LiveItemBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    /**
     * 1001 selects the anchor tag and its padding scheme; any other value uses the live/not-live
     * tag and mirrored padding.
     */
    private int listType;

    public LiveItemAdapter(Context context,int listType) {
        super(R.layout.first_page_live_item);
        this.context =context;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveItemBean.OnlyOneDataBean item) {
        RelativeLayout rl_main = helper.getView(R.id.rl_main);
        RoundedImageView img_liveCover = helper.getView(R.id.img_liveCover);
        img_liveCover.getLayoutParams();
        // Half the screen width minus three 15dp gaps, used only for logging next to the item's
        // real width; if dip2px(15) gives 45 on a 1080px screen, (1080-135)/2 = 472.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,15)*3)/2;
        Logger.d("直播条目 ---- " + width);
        Logger.d("直播条目 ---- " + helper.itemView.getWidth());
        ImageLoader.getInstance().loadImage(context, img_liveCover, item.getDataUrl(),R.drawable.default_app_bg);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // The official-anchor check runs first, so a live type matching both checks gets the pink
        // official tag.
        if(listType == 1001) {
            if (AccountUtils.isSpecialAnchor(item.getLiveType())) {
                helper.setVisible(R.id.tv_tag,true);
                helper.setText(R.id.tv_tag, "官方主播");
                tvTag.setBackgroundResource(R.drawable.pink_live_bg);
            } else if (AccountUtils.isSpeciallyInviteAnchor(item.getLiveType())) {
                helper.setVisible(R.id.tv_tag,true);
                helper.setText(R.id.tv_tag, "特约主播");
                tvTag.setBackgroundResource(R.drawable.tag_live_purple);
            } else {
                helper.setVisible(R.id.tv_tag,false);
            }
        }else{
            helper.setVisible(R.id.tv_tag,true);
            if (item.getCurrentLiveID() > 0) {
                tvTag.setBackgroundResource(R.drawable.pink_live_bg);
                tvTag.setText("已开播");
            } else {
                tvTag.setBackgroundResource(R.drawable.gray_radius_bg);
                tvTag.setText("未开播");
            }
        }

        BarChartView barChart = helper.getView(R.id.listening_anima);
        TextView tv_predictTime = helper.getView(R.id.tv_predictTime);
        // A positive currentLiveID counts as live: the animation starts and the viewer count
        // shows. Otherwise the animation stops and the chart becomes INVISIBLE, still keeping its
        // space in the layout.
        if(item.getCurrentLiveID() > 0){
            barChart.start();
            barChart.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_audienceCount,true);
            helper.setText(R.id.tv_audienceCount, String.valueOf(item.getCurrentUser()));
            // The lock icon follows isIsPass only while the room is live; in the other branch it
            // is always hidden.
            helper.setVisible(R.id.iv_lock,item.isIsPass());
            tv_predictTime.setVisibility(View.GONE);
        }else {
            barChart.stop();
            barChart.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_audienceCount,false);
            helper.setVisible(R.id.iv_lock,false);
            // The scheduled start shows only when trailerBeginTime is non-empty, formatted by
            // NumberFormatHelper.getOpenLiveTime.
            if (!TextUtils.isEmpty(item.getTrailerBeginTime())) {
                tv_predictTime.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_predictTime, NumberFormatHelper.getOpenLiveTime(item.getTrailerBeginTime()));
            }else {
                tv_predictTime.setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.tv_firstTitle, item.getLiveTitle());
        helper.setText(R.id.tv_secondTitle, item.getNickName());

        ImageView iv_sex = helper.getView(R.id.iv_sex);
        FrameLayout fl_sex = helper.getView(R.id.fl_sex);
        int sexBgResId ;
        // Sex 1 gets the male icon and blue tag; every other value, including 0, gets the female
        // ones.
        if (item.getSex() == 1) {
            iv_sex.setImageResource(R.drawable.item_man);
            sexBgResId = R.drawable.tag_man_blue;
        } else {
            iv_sex.setImageResource(R.drawable.item_woman);
            sexBgResId = R.drawable.tag_age_sex;
        }
        fl_sex.setBackgroundResource(sexBgResId);



        // 设置Item左右 Padding
        int Left,Top,Right;
        // For 1001 an even position gets 5dp left and 15dp right padding and an odd one the
        // reverse; other types test for odd positions, mirroring this. Top is 10dp in both cases
        // and bottom is 0.
        if (listType == 1001){
            Left = helper.getLayoutPosition() % 2 == 0 ? ScreenUtils.dip2px(context,5) : ScreenUtils.dip2px(context,15);
            Top = ScreenUtils.dip2px(context,10);
            Right = helper.getLayoutPosition() % 2 == 0 ? ScreenUtils.dip2px(context,15) : ScreenUtils.dip2px(context,5);
        }else{
            Left = helper.getLayoutPosition() % 2 == 1 ? ScreenUtils.dip2px(context,5) : ScreenUtils.dip2px(context,15);
            Top = ScreenUtils.dip2px(context,10);
            Right = helper.getLayoutPosition() % 2 == 1 ? ScreenUtils.dip2px(context,15) : ScreenUtils.dip2px(context,5);
        }
        // Padding is set on every bind because a recycled view keeps the padding from the position
        // it last showed.
        rl_main.setPadding(Left,Top,Right,0);

    }

}
