/*
 * Binds user items to hall_list_item rows for hall lists, showing avatar, online flag, per-minute
 * fee, nickname, age/sex and identity tags, city, VIP mark and call status. Each row shows either
 * a signature line or a voice clip, with a bar animation whose visibility follows the item's play
 * flag. Each bind creates one MusicClickListener for the item, the row's animation icon and its
 * bar chart, and attaches it to the voice area and the row. A voice click starts the shared
 * AudioPlayer, posts a PlayerItemContentEvent and registers a callback that flips the play flag
 * and toggles the bars. A row click opens the user info screen with a title picked from listType.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.media.AudioPlayer;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter shared by the hall lists; listType picks which list the adapter serves.
 */
public class HallListAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Compared with the type constants below when a row is clicked; an unmatched value gives an
     * empty title.
     */
    private int listType;
    /**
     * These constants can be case labels because they are final fields initialized with constant
     * values.
     */
    private final int typeRecommend = 101;
    private final int typePotential = 102;
    private final int typeFree = 103;
    private final int typeNearby = 104;

    public HallListAdapter(Activity activity, int listType) {
        super(R.layout.hall_list_item);
        this.listType = listType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView tvAgeTag = helper.getView(R.id.tv_ageTag);
        TextView tvIdentityTag = helper.getView(R.id.tv_identityTag);
        ImageView imageAnim = helper.getView(R.id.item_anim);
        TextView fansNum = helper.getView(R.id.txt_author);

        // Unlike ExpertAdapter, the raw small-image URL is passed straight to the loader with no
        // formatting or empty check.
        ImageLoader.getInstance().loadImage(activity, imgAvatar, item.getSmallDataUrl(), R.drawable.default_app_bg);
        ImageView dot = helper.getView(R.id.iv_dot);

        if (item.isIsOnline()) {
            helper.setVisible( R.id.txt_online,true);
        } else {
            helper.setVisible( R.id.txt_online,false);

        }
        // The dot is hidden on every bind whatever the item holds.
        dot.setVisibility(View.GONE);
        TextView txtFee = helper.getView(R.id.txt_fee);
        // The fee shows only for non-test accounts with a positive amount. INVISIBLE keeps its
        // space in the layout.
        if (!AccountUtils.isTestAccount()&& item.getFeeAmount() > 0.0) {
            txtFee.setVisibility(View.VISIBLE);
            txtFee.setText(item.getFeeAmount() + "声币/分钟");
        } else {
            txtFee.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.txt_nickName, item.getNickName());
        AccountUtils.showAgeSexTag(item.getAge(), item.getSex(), tvAgeTag);
        // The item's sex is passed as the first argument here, where ExpertAdapter passes a fixed
        // value.
        AccountUtils.showAngleTag(item.getSex(), item.getRoleID(), item.getUserLevel(), tvIdentityTag);

        TextView txtCity = helper.getView(R.id.tv_city);
        if (!TextUtils.isEmpty(item.getCity())) {
            txtCity.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_city, item.getCity());
        } else {

            txtCity.setVisibility(View.GONE);
        }
        ImageView txtVip = helper.getView(R.id.tv_vipTag);
        if (item.isIsVip()) {
            txtVip.setVisibility(View.VISIBLE);
        } else {
            txtVip.setVisibility(View.GONE);
        }

        ImageView statusView = helper.getView(R.id.txt_status);
        Logger.d("当前通话状态 --- " + item.getCallStatus());
        // Status 5 for a specially invited anchor hides the icon here. Status 5 for anyone else
        // reaches the default case below and is hidden there too.
        if (item.getCallStatus() == 5 && AccountUtils.isSpeciallyInviteAnchor(item.getLiveType())) {
            statusView.setVisibility(View.GONE);

        } else {
            statusView.setVisibility(View.VISIBLE);
            // -1, 1, 3, 4, 6, 7, 8 and 9 show the idle icon, 2 shows the in-call icon, and any
            // other value hides the view.
            switch (item.getCallStatus()) {
                case -1:
                case 1:
                case 4:
                case 3:
                case 6:
                case 7:
                case 9:
                case 8:
                    //显示空闲
                    statusView.setImageResource(R.drawable.no_call);
                    break;

                case 2:
                    //显示通话中
                    statusView.setImageResource(R.drawable.out_ing);
                    break;
                default://以上情况都不是
                    statusView.setVisibility(View.GONE);
                    break;

            }
        }

        Logger.d("个性签名 ---- " + item.getMyTips());
        Logger.d("个性签名 ---- " + item.getMediaUrl());
        // Picks what the row shows. With both a signature and a clip, the voice layout wins. With
        // only one, that one shows. With neither, a fixed default signature shows. The clip length
        // gets two apostrophes, so 12 shows "12''".
        if (TextUtils.isEmpty(item.getMyTips()) || TextUtils.isEmpty(item.getMediaUrl())) {

            if (!TextUtils.isEmpty(item.getMyTips())) {
                helper.setVisible(R.id.txt_signature, true);
                helper.setVisible(R.id.layout_music, false);
                helper.setText(R.id.txt_signature, item.getMyTips());
            } else if (!TextUtils.isEmpty(item.getMediaUrl())) {
                helper.setVisible(R.id.txt_signature, false);
                helper.setVisible(R.id.layout_music, true);
                helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
            } else {
                helper.setVisible(R.id.txt_signature, true);
                helper.setVisible(R.id.layout_music, false);
                helper.setText(R.id.txt_signature, "有你的陪伴，生活才会更加美好");

            }
        } else {

            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);
            helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
        }
        BarChartView listeningAnima = helper.getView(R.id.listening_anima);
        // Driven by the item's play flag, so a reused row shows the bars only for a clip that plays.
        if (item.isPlay()) {
            listeningAnima.setVisibility(View.VISIBLE);
            listeningAnima.start();
            imageAnim.setVisibility(View.GONE);
        } else {
            listeningAnima.stop();
            listeningAnima.setVisibility(View.GONE);
            imageAnim.setVisibility(View.VISIBLE);
        }

        // The same drawable is passed for both states, so this row's icon looks the same whether
        // playing or paused.
        AudioPlayer.getInstance().checkCurrentHolder(item.getUserID(),imageAnim, R.drawable.anim, R.drawable.anim, null);
        // Built per bind so the listener holds this row's current item and views after recycling.
        MusicClickListener listener = new MusicClickListener(item, imageAnim, listeningAnima);
        helper.getView(R.id.layout_music).setOnClickListener(listener);
        helper.getView(R.id.rl_main).setOnClickListener(listener);
    }

    /**
     * 音乐播放及条目点击监听
     */
    class MusicClickListener implements View.OnClickListener {
        /**
         * The bound item; its play flag is written by the player callback and read on the next
         * bind.
         */
        private IndexBean.OnlyOneDataBean bean;
        private ImageView icon;
        private BarChartView barChart;

        public MusicClickListener(IndexBean.OnlyOneDataBean bean, ImageView icon, BarChartView barChart) {
            this.bean = bean;
            this.icon = icon;
            this.barChart = barChart;
        }

        /**
         * Dispatches on the clicked view's id, because one instance serves both the voice area and
         * the row.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_music://播放音频
                    Logger.d("点击了 ---- " + R.id.layout_music);
                    AudioPlayer.getInstance().init(bean.getUserID(),MCallApplication.getInstance().getContext(), bean.getMediaUrl(), icon, R.drawable.anim, R.drawable.anim,null);
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(), bean.getSmallDataUrl(), -1, -1, -1));
                    // The callback is registered right after init and holds this row's bean and
                    // views. onPlay sets the bean's play flag so a later rebind keeps the bars
                    // showing, and onCompletion clears it. onPause only logs, so the flag stays
                    // true after a pause.
                    AudioPlayer.getInstance().setOnPlayStatusCallBack(new AudioPlayer.PlayStatusCallback() {
                        @Override
                        public void onPlay() {
                            Logger.d("播放音乐 ---- 开始播放");
                            barChart.clearAnimation();
                            barChart.setVisibility(View.VISIBLE);
                            barChart.start();
                            bean.setPlay(true);
                            icon.clearAnimation();
                            icon.setVisibility(View.GONE);

                        }

                            @Override
                            public void onPause() {
                                Logger.d("播放音乐 ---- 暂停播放");
                            }

                            @Override
                            public void onCompletion() {
                                Logger.d("播放音乐 ---- 播放完成");
                                bean.setPlay(false);
                                barChart.stop();
                                barChart.clearAnimation();
                                icon.setVisibility(View.VISIBLE);
                                barChart.clearAnimation();
                                barChart.setVisibility(View.GONE);

                            }
                        });

                    break;
                case R.id.rl_main:
                    String title = "";
                    // The free-call list uses another overload of toUserInfoActivity and returns
                    // at once. The other lists fall through to the shared call below, with an
                    // empty title when listType matches no case.
                    switch (listType) {
                        case typeRecommend:
                            title = "人气推荐";
                            break;
                        case typePotential:
                            title = "潜力心声";
                            break;
                        case typeFree:
                            title = "免费通话";
                            AccountUtils.toUserInfoActivity(activity, bean.getUserID(), true, title, 0);
                            return;
                        case typeNearby:
                            title = "附近的人";
                            break;
                    }
                    AccountUtils.toUserInfoActivity(activity, bean.getUserID(), title);
                    break;
            }
        }
    }

}
