/*
 * Binds the multi-party call candidate list: each row shows a user's profile, price, signature or
 * voice clip, and an invite button whose selected look comes from the static selectedUsers map,
 * which getUserId also joins into a comma-separated ID string. Clicks on the avatar, main area and
 * voice area go to an ItemClickListener that either opens the profile or plays the clip through
 * the AudioPlayer singleton and flips the bean's play flag, which the next bind reads to choose
 * the row's animation. On the first row of a list, a two-page onboarding overlay is posted, gated
 * by guidePosted and a boolean stored through SpUtil.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.media.AudioPlayer;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Description: 多人通话列表页适配器
 */
public class MultiCallListAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {

    /**
     * 已选中的用户的 map集合
     * key  用户的id
     * value  用户的对象
     * Shared across adapters: the list rows read it to show selection, and MultiCallSelectAdapter
     * removes entries from it. Keys are user IDs, so the same user can only be selected once.
     */
    public static Map<String, IndexBean.OnlyOneDataBean> selectedUsers = new HashMap<>();
    /**
     * Must be an Activity at runtime, because showGuide casts it to find the footer view and to
     * host the overlay.
     */
    private final Context context;
    /** The guide is posted once per list, so a rebound first row does not stack another one. */
    private boolean guidePosted;


    public MultiCallListAdapter(Context context) {
        super(R.layout.multicall_list_item);
        this.context = context;
    }

    /**
     * 获取已选中用户的 map集合
     */
    public static Map<String, IndexBean.OnlyOneDataBean> getSelectedUserInfos() {
        return selectedUsers;
    }

    /**
     * 获取已选中的用户的id
     */
    public static String getUserId() {
        // Returns an empty string when nothing is selected; otherwise every key gets a trailing
        // comma and the last one is cut, e.g. keys 12 and 34 give 12,34, in HashMap iteration
        // order rather than the order users were picked.
        if (selectedUsers == null || selectedUsers.isEmpty()) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();

            Set<String> set = selectedUsers.keySet();

            for (String key : set) {
                sb.append(key);
                sb.append(",");
            }

            //去掉最后一个逗号
            String userId = sb.substring(0, sb.length() - 1);
            Logger.d("群聊 --- " + userId);
            return userId;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        // Registers the four views as child clicks with BaseQuickAdapter; three of them get a
        // direct listener further down, which replaces any click listener those views held, so
        // btn_add is the only one of them given no direct listener in this method.
        helper.addOnClickListener(R.id.btn_add)//邀请按钮的点击
                .addOnClickListener(R.id.layout_music)//播放音乐
                .addOnClickListener(R.id.layout_main)//点击图像和,进入个人资料页
                .addOnClickListener(R.id.img_head);//点击图像,进入个人资料页

        ImageView icon = helper.getView(R.id.img_head);
        //头像
        ImageLoader.getInstance().loadImage(context, icon, item.getSmallDataUrl());
        //昵称
        helper.setText(R.id.txt_name, item.getNickName()); //昵称

        //性别年龄框
        RelativeLayout ageTagLayout= helper.getView(R.id.tv_ageTag);
        //性别图标
        ImageView sexIcon = ageTagLayout.findViewById(R.id.iv_sex);
        //年龄
        TextView ageText = ageTagLayout.findViewById(R.id.tv_sex_age);
        //角标
        TextView identityTag = helper.getView(R.id.tv_identityTag);

        //年龄
        ageText.setText(String.valueOf(item.getAge()));
        //性别分别和背景
        if (item.getSex() == 1) {
            sexIcon.setImageResource(R.drawable.item_man);
            ageTagLayout.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            sexIcon.setImageResource(R.drawable.item_woman);
            ageTagLayout.setBackgroundResource(R.drawable.tag_age_sex);
        }
        //展示角标
        AccountUtils.showAngleTag(item.getSex(),item.getRoleID(),item.getUserLevel(),identityTag);
        //VIP角标一律隐藏
        FrameLayout vip_fl = helper.getView(R.id.fl_vip);
        item.isIsVip();
        vip_fl.setVisibility(View.GONE);
        //状态
        TextView btn_add = helper.getView(R.id.btn_add);
        // Re-enabled on every bind because the row may be recycled from a user whose button was
        // disabled below.
        btn_add.setEnabled(true);

        // Selection is read from the shared map by user ID rather than from the bean, so a bean
        // object that was never toggled still shows as selected when its ID is in the map.
        if (selectedUsers.get(item.getUserID()) == null) {
            item.setSelected(false);
            btn_add.setSelected(false);
        } else {
            item.setSelected(true);
            btn_add.setSelected(true);
        }
        //判断当前状态
        if (!AccountUtils.getMulticallUserState(item.getCallStatus())) {
            btn_add.setEnabled(false);
            item.setSelected(false);
        }
        //根据是否选中 显示状态
        btn_add.setText(AccountUtils.getMulticallUserState(context, item.getCallStatus(), item.isSelected()));

        //自己不能添加自己
        if (item.getUserID().equals(AccountUtils.getCurrentAccount())) {
            btn_add.setVisibility(View.INVISIBLE);
            btn_add.setEnabled(false);
        } else {
            btn_add.setVisibility(View.VISIBLE);
        }

        //通话费用
        TextView txt_feeamount = helper.getView(R.id.txt_feeamount);
        // Test accounts hide the price with INVISIBLE, which leaves the row layout unchanged.
        if (!AccountUtils.isTestAccount()) {
            txt_feeamount.setVisibility(View.VISIBLE);
            txt_feeamount.setText(item.getFeeAmount() + "声币/分钟");
        } else {
            txt_feeamount.setVisibility(View.INVISIBLE);
        }

        //个性签名
        Logger.d("个性签名 ---- "+item.getMyTips());
        Logger.d("个性签名 ---- "+item.getMediaUrl());
        // Four cases: text plus voice shows only the voice bar, text alone shows the text, voice
        // alone shows the voice bar, and neither shows a fixed default line. The clip length gets
        // two apostrophes as a suffix, e.g. 8 becomes 8''.
        if (!TextUtils.isEmpty(item.getMyTips()) && !TextUtils.isEmpty(item.getMediaUrl())) {//有文字也有语音
            helper.setVisible(R.id.txt_signature, false);
            helper.setVisible(R.id.layout_music, true);

            helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
        } else {//文字和语音不同时存在

            if (!TextUtils.isEmpty(item.getMyTips())) {
                helper.setVisible(R.id.txt_signature, true);
                helper.setVisible(R.id.layout_music, false);

                helper.setText(R.id.txt_signature, item.getMyTips());

            } else {
                if (!TextUtils.isEmpty(item.getMediaUrl())) {//没有文字有语音
                    helper.setVisible(R.id.txt_signature, false);
                    helper.setVisible(R.id.layout_music, true);

                    helper.setText(R.id.id_voice_length, item.getMediaLength() + "''");
                } else {//文字和语音都没有
                    helper.setVisible(R.id.txt_signature, true);
                    helper.setVisible(R.id.layout_music, false);

                    helper.setText(R.id.txt_signature, "有你的陪伴，生活才会更加美好");
                }
            }
        }
        //动画
        ImageView item_anim = helper.getView(R.id.item_anim);

        BarChartView listenAnima = helper.getView(R.id.listening_anima);
        // Playback state lives on the bean, so a recycled row starts or stops the bar animation to
        // match the user it now shows, with the static icon shown as its opposite.
        if (item.isPlay()) {
            listenAnima.start();
            item_anim.setVisibility(View.INVISIBLE);
        } else {
            listenAnima.stop();
            item_anim.setVisibility(View.VISIBLE);
        }

        AudioPlayer.getInstance().checkCurrentHolder(item.getUserID(), item_anim, R.drawable.anim, R.drawable.anim, null);

        // A new listener is made on each bind so it captures this row's current bean and animation
        // views instead of those of the user the recycled row showed before.
        ItemClickListener listener = new ItemClickListener(helper.getLayoutPosition(), item, item_anim, listenAnima);

        //设置播放音乐图标动画
        helper.getView(R.id.layout_music).setOnClickListener(listener);
        //进入个人资料页
        helper.getView(R.id.layout_main).setOnClickListener(listener);
        //点击头像
        helper.getView(R.id.img_head).setOnClickListener(listener);



        // Only adapter position 0 can trigger the guide, and it is skipped once guidePosted is set
        // or the stored flag is true.
        if(helper.getAdapterPosition()==0&&!guidePosted&&!SpUtil.getBoolean(context, "is_first_show_group_chat_guide", false))
        {
            guidePosted = true;
            //布局创建好后，延迟显示
            helper.itemView.post(() -> {
                // Runs from the row view's message queue after this bind returns, once the row has
                // been laid out and can be measured for the highlight.
                showGuide(helper);

            });
        }

    }



    /**
     * Builds two guide pages: the first highlights this row with the call-remind layer, the second
     * highlights the multi-call footer found in the Activity and closes through its tvGot view.
     * alwaysShow(true) makes NewbieGuide show it regardless of its own per-label record, so
     * guidePosted and the stored flag decide whether it appears.
     */
    private void showGuide(BaseViewHolder helper) {

        //获取 多人通话底部的布局，用来设置高亮
        View view=  ((Activity) context).findViewById(R.id.rl_multi_call_footer);

        //设置动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        // Both pages share these two animation objects: a 600 ms fade in and a 600 ms fade out,
        // each keeping its end state.
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with((Activity) context).
                setLabel("guide2")
                .alwaysShow(true) //始终显示
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(helper.itemView)
                        .setLayoutRes(R.layout.layer_call_remind)
                        //进入和离开的动画
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                )
                .addGuidePage(GuidePage.newInstance().addHighLight(view)
                        .setLayoutRes(R.layout.layer_call_remind_next, R.id.tvGot)
                        .setEverywhereCancelable(false)//点击蒙层外别处 是否消失
                        //进入和离开的动画
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                // The flag is written only when the second page inflates. Leaving
                                // during the first page means the guide appears again on the list's
                                // next screen.
                                Logger.d("蒙层进来了 ----- 1111");
                                //显示过引导了
                                SpUtil.putBoolean(context, "is_first_show_group_chat_guide", true);

                            }
                        })
                )
                .show();
    }

    /**
     * Handles clicks on the avatar, main area and voice area of one row, holding the bean and the
     * two animation views captured at bind time.
     */
    class ItemClickListener implements View.OnClickListener {
        private IndexBean.OnlyOneDataBean bean;
        private ImageView img;
        private BarChartView listenAnima;

        public ItemClickListener(int position, IndexBean.OnlyOneDataBean bean, ImageView img, BarChartView listenAnima) {
            this.bean = bean;
            this.img = img;
            this.listenAnima = listenAnima;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_head:
                case R.id.layout_main:  //去个人中心
                    // A running bar animation on this row is stopped and the static icon restored
                    // before leaving for the profile page.
                    if (listenAnima != null && listenAnima.isStartAnimtor()) {
                        listenAnima.stop();
                        listenAnima.clearAnimation();
                        img.setVisibility(View.VISIBLE);
                        listenAnima.setVisibility(View.GONE);
                    }
                    AccountUtils.toUserInfoActivity(context, bean.getUserID(), "main_multicalls");
                    break;
                case R.id.layout_music:
                    //播放
                    AudioPlayer.getInstance().init(String.valueOf(bean.getUserID()), MCallApplication.getInstance().getContext(), bean.getMediaUrl(), img, R.drawable.anim, R.drawable.anim, null);

                    //发送广播语音播放
                    EventBus.getDefault().post(new PlayerItemContentEvent(bean.getNickName(), 0, bean.getUserID(), bean.getSmallDataUrl(), -1, -1, -1));

                    // The callback is set on the singleton after init and flips the bean's play
                    // flag, so a later rebind of this row shows the matching animation.
                    AudioPlayer.getInstance().setOnPlayStatusCallBack(new AudioPlayer.PlayStatusCallback() {
                        @Override
                        public void onCompletion() {
                            //播放结束
                            Logger.d("播放音乐 ---- 播放完成");
                            // Clearing the flag and hiding the bar chart returns the row to its
                            // static icon.
                            bean.setPlay(false);
                            listenAnima.stop();
                            listenAnima.clearAnimation();
                            img.setVisibility(View.VISIBLE);
                            listenAnima.clearAnimation();
                            listenAnima.setVisibility(View.GONE);

                        }

                        @Override
                        public void onPause() {
                            //暂停播放
                            Logger.d("播放音乐 ---- 暂停播放");
                        }

                        @Override
                        public void onPlay() {
                            //开始播放
                            Logger.d("播放音乐 ---- 开始播放");
                            //播放动画
                            listenAnima.clearAnimation();
                            listenAnima.setVisibility(View.VISIBLE);
                            listenAnima.start();
                            bean.setPlay(true);
                            img.clearAnimation();
                            img.setVisibility(View.GONE);
                        }
                    });


                    break;
            }
        }
    }

}
