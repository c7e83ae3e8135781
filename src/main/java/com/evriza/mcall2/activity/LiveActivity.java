package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowHelper;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.media.AudioEngine;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.ExtendWaveView;
import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.LiveUserComingAnimationView;
import com.evriza.mcall2.view.NumberAnimTextView;
import com.evriza.mcall2.view.RewardLayout;
import com.evriza.mcall2.view.StrokeTextView;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room, opened with "liveId" (and "password"). It asks the server for the room, which
 * also enters the user into it, then joins the room's chat and audio and shows it. Closing leaves
 * the room on the server and drops all of that again.
 */
public class LiveActivity extends MCallFragmentActivity {

    TextView tvRoomName;
    ImageView imgAvatarBg;
    CountTimeTextView tvLiveTime;
    ImageView imgStarLive;
    RelativeLayout rlOnLine;
    TextView tvOnlineNum;
    RecyclerView giftRankList;
    VoiceShowCommentMenu inputMenu;
    RelativeLayout rlBottomMenu;
    RelativeLayout rl_main;
    TextView countDown;
    TextView tvAuthorWaitLineNum;
    ImageView imgLine;
    TextView imgAuthorAttention;
    ImageView giftAnimationImg;
    NumberAnimTextView giftAnimationNum;
    LinearLayout giftAnimationContainer;
    LinearLayout llNewMsgTips;
    TextView tvNewMsgCount;
    LinearLayout llAtView;
    ImageView ivAtAvatar;
    RelativeLayout rlMainAuthor;
    RelativeLayout rlAvatarContainer;
    View fireWork1;
    View fireWork2;
    View fireWork3;
    View fireWork4;
    View fireWork5;
    View fireWork6;
    View fireWork7;
    ImageView ivEarTalk;
    BGABanner mHeadBanner;
    ImageView mImgArrow;
    RelativeLayout mRlPublishBg;
    RelativeLayout mRlCoinBg;
    RelativeLayout mRlGiftBg;
    ExtendWaveView authorAnim;
    TextView tvAuthorLeave;
    RoundedImageView imgAuthorAvatar;
    TextView tvAuthorName;
    RoundedImageView imgFirstAvatar;
    ImageView mOneEmptyLine;
    ImageView imgFirstForbidSpeak;
    RelativeLayout mLayoutOneHead;
    TextView tvFirstName;
    RelativeLayout firstLineView;
    RoundedImageView imgSecondAvatar;
    ImageView mTwoEmptyLine;
    ImageView imgSecondForbidSpeak;
    RelativeLayout mLayoutTwoHead;
    TextView tvSecondName;
    RelativeLayout secondLineView;
    RoundedImageView imgThirdAvatar;
    ImageView mThreeEmptyLine;
    ImageView imgThirdforbidSpeak;
    RelativeLayout mLayoutThreeHead;
    TextView tvThirdName;
    RelativeLayout thirdLineView;
    RoundedImageView mImgFourthAvatar;
    ImageView mFourEmptyLine;
    ImageView mImgFourthForbidSpeaking;
    RelativeLayout mLayoutFourHead;
    TextView mTvFourthName;
    RelativeLayout mRlFourthLine;
    LinearLayout mLayoutLine;
    TextView mTvGiftTitle;
    ImageView imgAuthorForbidSpeak;
    ExtendWaveView animOne;
    ExtendWaveView animTwo;
    ExtendWaveView animThree;
    ExtendWaveView animFour;
    TextView mTvUserId;
    TextView tvLived;
    ImageView iv_lock;
    AutoPollRecyclerView rvRank;
    TextView tvBoard;
    ImageView ivMore;
    TextView tvImNum;
    ImageView img_mic;
    ImageView img_gift;
    RelativeLayout layoutSendGift;
    ImageView iv_round;
    TextView tvSendSecond;
    RewardLayout rewardLayout;
    RelativeLayout valueAnimationView;
    RelativeLayout rlPublishView;
    RelativeLayout rlRewardCoinView;
    RelativeLayout rlRewardGiftView;
    RoundedImageView ivPublishAvatar;
    TextView tvPublishContent;
    TextView tvGiftContent;
    StrokeTextView tvValueGiftNum;
    ImageView ivValueGift;
    TextView tvCoinContent;
    RelativeLayout mLayoutLucky;
    RoundedImageView mIvIcon;
    TextView tvLuckyContent;
    StrokeTextView tvLuckyNum;
    RelativeLayout mLayoutLuckyGift;
    RoundedImageView mIvIconLuckyGift;
    TextView tvLuckyGiftContent;
    ImageView ivOpenBox;
    ImageView ivLuckyBg;
    RelativeLayout mLayoutOpenBox;
    TextView tvOpenBoxContent;
    ImageView mIvOpenBoxWin;
    HorseAnimationView horseView;
    LiveUserComingAnimationView comingView;
    LiveSvgaGiftView mSVGAView;

    private Unbinder unbinder;
    private LiveDetailBean.OnlyOneDataBean room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        unbinder = ButterKnife.bind(this);
        loadRoom();
    }

    /**
     * 获取直播间详情（即进入直播间）
     */
    private void loadRoom() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetLiveDetail");
        params.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        params.put(RequestKeys.LIVE_ID, getIntent().getStringExtra("liveId"));
        params.put("PassWord", getIntent().getStringExtra("password"));
        ApiClient.getInstance().getLiveDetail(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("直播间详情 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    finish();
                    return;
                }
                room = ((LiveDetailBean) response.getData()).getOnlyOneData();
                enterRoom();
                showRoom();
                EventBus.getDefault().post(new MessageEvent("refresh_live_room", room));
                // 主播进入自己的直播间即开播
                if (room.getUserID().equals(User.getInstance().getUserId())) {
                    EventBus.getDefault().post(new MessageEvent("refresh_on_line"));
                }
            }
        });
    }

    /**
     * 记下直播间，加入聊天室和语音房间：主播推流，其他人收听主播
     */
    private void enterRoom() {
        FloatWindowManager.getInstance().setmOnlyOneDataBean(room);
        MCallApplication.getInstance().setLastLiveId(String.valueOf(room.getLiveID()));
        MCallApplication.getInstance().setLastLiveHXId(room.getHXCharID());
        EMClient.getInstance().chatroomManager().joinChatRoom(room.getHXCharID());
        AudioEngine.getInstance().loginLiveRoom(String.valueOf(room.getLiveID()));
        if (room.getUserID().equals(User.getInstance().getUserId())) {
            AudioEngine.getInstance().startPublish(room.getUserID());
        } else {
            AudioEngine.getInstance().startPlay(room.getUserID());
        }
    }

    private void showRoom() {
        tvRoomName.setText(room.getLiveTitle());
        tvAuthorName.setText(room.getNickName());
        mTvUserId.setText("ID:" + room.getLiveID());
        tvOnlineNum.setText(String.valueOf(room.getCurrentUser()));
        iv_lock.setVisibility(room.isIsPass() ? View.VISIBLE : View.GONE);
        // 主播未开播时显示"主播暂时离开"
        tvAuthorLeave.setVisibility(room.getCurrentLiveID() > 0 ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().loadCircleImage(this, imgAuthorAvatar, room.getDataUrl());
        ImageLoader.getInstance().loadImage(this, imgAvatarBg, room.getDataUrl());
    }

    /**
     * 只有关闭有动作，其余点击不处理
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_closeLive:
                leaveLiveRoom();
                break;
            default:
                break;
        }
    }

    /**
     * 返回时直播间缩成浮窗，人还在房间里；关闭按钮才离开
     */
    @Override
    public void onBackPressed() {
        if (room != null) {
            FloatService.starService(this, FloatService.TYPE_LIVE_ROOM);
        }
        finish();
    }

    private void leaveLiveRoom() {
        if (room == null) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(RequestKeys.METHOD_NAME, "UserLeveLiveRoom");
        map.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        map.put(RequestKeys.LIVE_ID, String.valueOf(room.getLiveID()));
        map.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(room.getCurrentLiveID()));
        ApiClient.getInstance().userLeaveLiveRoom(map, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("用户退出直播间 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    clearLiveRoomState();
                    finish();
                }
            }
        });
    }

    /**
     * 清除用户直播状态，与 MainActivity 的相同
     */
    private void clearLiveRoomState() {
        FloatWindowManager.getInstance().setConnect(false);
        AccountUtils.stopAllStreamID(room, true);
        EMClient.getInstance().chatroomManager().leaveChatRoom(room.getHXCharID());
        FloatWindowManager.getInstance().getRoomCacheMessages().clear();
        if (room.getConnctionList() != null && !room.getConnctionList().isEmpty()) {
            AudioEngine.getInstance().stopPublish();
            room.getConnctionList().clear();
        }
        AudioEngine.getInstance().logoutLiveRoom();
        FloatWindowHelper.dismissLiveRoomFloatView();
        MCallApplication.getInstance().setLastLiveId("default_last_liveid");
        // 主播离开即下播
        if (room.getUserID().equals(User.getInstance().getUserId())) {
            EventBus.getDefault().post(new MessageEvent("refresh_on_line"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
