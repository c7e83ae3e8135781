/*
 * Binds expert list items to hall_expert_item rows, filling in specialty, avatar, online flag,
 * nickname, age/sex and expert tags, VIP mark, job, consultation length and per-minute fee. Each
 * bind creates one ExpertClickListener holding that item and the row's play icon, and attaches it
 * to both the voice area and the whole row. A voice click starts the shared AudioPlayer singleton
 * for the item's user and posts a PlayerItemContentEvent on the default EventBus. A row click
 * opens the user's info screen with a title picked from the adapter's type. On every bind, the
 * row's play icon is passed to the player keyed by user ID.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.media.AudioPlayer;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 专家
 */
public class ExpertAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Used as the context for the hobby grid, image loading and navigation to the user info
     * screen.
     */
    private Activity activity;
    /**
     * Values 1 to 5 each pick a category title in ExpertClickListener; any other value leaves the
     * title empty.
     */
    private int type;

    public ExpertAdapter(Activity a, int type) {
        super(R.layout.hall_expert_item);
        this.type = type;
        this.activity = a;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView tvAgeTag = helper.getView(R.id.tv_ageTag);
        ImageView imgPlayIcon = helper.getView(R.id.img_playIcon);
        TextView txt_voiceLength = helper.getView(R.id.txt_voiceLength);
        TextView txt_expertTag = helper.getView(R.id.tv_expert_tag);
        RecyclerView hobby_list = helper.getView(R.id.hobby_list);
        TextView tvInsert = helper.getView(R.id.tv_insert);
        TextView tvIdentityTag= helper.getView(R.id.tv_identityTag);
        // A new three-column layout manager is created on every bind, including when a row is
        // recycled.
        hobby_list.setLayoutManager(new WrapContentGridLayoutManager(activity, 3));
        // Both branches set visibility because rows are reused, so a row that showed a specialty
        // must hide it again for an item without one.
        if (!TextUtils.isEmpty(item.getFieldTitle())) {
            tvInsert.setVisibility(View.VISIBLE);
            tvInsert.setText("特长：" + item.getFieldTitle());
        } else {
            tvInsert.setVisibility(View.GONE);
        }
        Logger.d("当前角色 ---- " + item.getRoleID());
        Logger.d("直播角色 ---- " + item.getLiveType());
        // The avatar URL is formatted before use, and the load call is skipped when the formatted
        // path is empty.
        String imagePath =KeyboardUtils.formatPath(item.getSmallDataUrl());
        if (!TextUtils.isEmpty(imagePath)) {

            ImageLoader.getInstance().loadImage(activity, imgAvatar, imagePath, R.drawable.default_app_bg);
        }
        if (item.isIsOnline()) {
            helper.setVisible(R.id.txt_online, true);
        } else {
            helper.setVisible( R.id.txt_online,false);

        }
        helper.setText(R.id.txt_nickName, item.getNickName());
        AccountUtils.showAgeSexTag(item.getAge(), item.getSex(), tvAgeTag);
        AccountUtils.showAngleTag(1, item.getRoleID(), item.getUserLevel(), txt_expertTag);
        ImageView txtVip = helper.getView(R.id.txt_vip);
        if (item.isIsVip()) {
            txtVip.setVisibility(View.VISIBLE);
        } else {
            txtVip.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getJob())) {
            helper.setVisible(R.id.txt_job, false);
        } else {
            helper.setVisible(R.id.txt_job, true);
            helper.setText(R.id.txt_job, item.getJob());
        }
        // Minutes are turned into whole hours by integer division, with a floor of one hour. For
        // example, 150 gives 150 / 60 = 2, so "2小时"; any value up to 60, including 0, gives "1小时".
        helper.setText(R.id.txt_consultationTime, item.getAnswerMinute() <= 60 ? "咨询时长：1小时" : "咨询时长：" + item.getAnswerMinute() / 60 + "小时");
        TextView txtFee = helper.getView(R.id.txt_fee);
        // The fee shows only for non-test accounts with a positive amount. For example, 1.5 shows
        // "1.5声币/分钟". INVISIBLE keeps the fee's space in the layout, unlike GONE.
        if (!AccountUtils.isTestAccount()&&item.getFeeAmount() > 0.0) {
            txtFee.setVisibility(View.VISIBLE);
            txtFee.setText(item.getFeeAmount() + "声币/分钟");
        } else
            txtFee.setVisibility(View.INVISIBLE);
        AudioPlayer.getInstance().checkCurrentHolder(item.getUserID(),imgPlayIcon, R.drawable.yellow_play_icon, R.drawable.yellow_pause_icon, null);
        // A fresh listener per bind means a recycled row acts on the item it now shows, not on the
        // item it held before.
        ExpertClickListener expertClickListener = new ExpertClickListener(item, imgPlayIcon);
        helper.getView(R.id.rl_voice).setOnClickListener(expertClickListener);
        helper.getView(R.id.rl_main).setOnClickListener(expertClickListener);
    }

    /**
     * Click handler for one row, holding the bound item and its play icon so the player can update
     * that icon.
     */
    class ExpertClickListener implements View.OnClickListener {
        private IndexBean.OnlyOneDataBean bean;
        private ImageView icon;

        public ExpertClickListener(IndexBean.OnlyOneDataBean bean, ImageView icon) {
            this.bean = bean;
            this.icon = icon;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id, because the same instance serves the voice area
            // and the row.
            switch (view.getId()) {
                case R.id.rl_voice://播放音频
                    // Uses the application context rather than the activity, and passes the row
                    // icon with the play and pause drawables.
                    AudioPlayer.getInstance().init(bean.getUserID(), MCallApplication.getInstance().getContext(),bean.getMediaUrl(),icon,R.drawable.yellow_play_icon, R.drawable.yellow_pause_icon,null);
                        EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(), bean.getSmallDataUrl(), -1, -1, -1));
                    break;
                case R.id.rl_main:
                    Logger.d("rl_main");
                    String title="";
                    // Maps the adapter's type to a category title; an unmatched type falls through
                    // with the empty title.
                    switch (type) {
                        case 1:
                            title = "专家-心理咨询";
                            break;
                        case 2:
                            title = "专家-情感解惑";
                            break;
                        case 3:
                            title = "专家-两性健康";
                            break;
                        case 4:
                            title = "专家-美容瘦身";
                            break;
                        case 5:
                            title = "专家-星座八字";
                            break;

                    }
                    AccountUtils.toUserInfoActivity(activity, bean.getUserID(), title);
                    break;
            }
        }
    }
    
}
