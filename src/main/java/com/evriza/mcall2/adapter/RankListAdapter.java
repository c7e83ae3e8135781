/*
 * Binds leaderboard rows, showing layout position plus 3 as the rank and zero-padding it below 10.
 * listType 1001 shows age and VIP tags and a follow button that is hidden on the current account's
 * own entry. Any other type shows the charm level and a value text instead. Taps on follow, live
 * status and avatar go to the host's child click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelListUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

public class RankListAdapter extends BaseQuickAdapter<RankBean.OnlyOneDataBean.DataBean, BaseViewHolder> {

    private Context context;
    private int listType;

    public RankListAdapter(Context context,int listType) {
        super(R.layout.live_gift_list_item);
        this.context = context;
        this.listType =listType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, RankBean.OnlyOneDataBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.ll_liveStatus)
                .addOnClickListener(R.id.iv_avatar);

        // Position 0 shows rank 03 and position 7 shows 10, so the first row here is third place.
        int rank = helper.getLayoutPosition() + 3;
        helper.setText(R.id.tv_rank,rank < 10 ? "0" + rank : String.valueOf(rank));
        RoundedImageView iv_avatar = helper.getView(R.id.iv_avatar);

        ImageLoader.getInstance().loadCircleImage(context,iv_avatar,item.getSmallDataUrl());
        helper.setText(R.id.tv_nick, item.getNickName());
        TextView tv_ageTag = helper.getView(R.id.tv_ageTag);
        ImageView iv_vipTag = helper.getView(R.id.tv_vipTag);
        TextView tv_attention = helper.getView(R.id.tv_attention);

        TextView tv_charmNumLevel = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout charmTag = helper.getView(R.id.charmTag);
        ImageView iv_charmIcon = helper.getView(R.id.iv_charmIcon);

        TextView tv_value = helper.getView(R.id.tv_value);

        if(listType  == 1001) {
            tv_ageTag.setVisibility(View.VISIBLE);
            iv_vipTag.setVisibility(View.VISIBLE);
            charmTag.setVisibility(View.INVISIBLE);
            tv_value.setVisibility(View.GONE);
            // Hides follow on the user's own entry by comparing userID with
            // AccountUtils.getCurrentAccount; getUserID must not return null here.
            tv_attention.setVisibility(item.getUserID().equals(AccountUtils.getCurrentAccount()) ? View.GONE : View.VISIBLE);
        }else {
            tv_ageTag.setVisibility(View.GONE);
            iv_vipTag.setVisibility(View.GONE);
            tv_attention.setVisibility(View.GONE);
            charmTag.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.VISIBLE);
            tv_value.setText(item.getShowContent());
            // LevelListUtils.showCharmById fills the charm tag, level number and icon from the
            // user's charm level.
            LevelListUtils.showCharmById(context,item.getUserCharmLevel(),charmTag,tv_charmNumLevel,iv_charmIcon);
        }
    }
}
