/*
 * Runs one live voice room screen. loadRoom is the only path to the server's room state. The first
 * successful reply calls enterRoom, which joins the Hyphenate chat room and the AudioEngine room;
 * every reply then calls showRoom to redraw seats, buttons and audio from it. User actions go
 * through roomAction or lineAction, which send a request and then call loadRoom again, so the
 * screen changes only with the next reply. The room field is null until that first reply and
 * guards most handlers. Public-screen lines live in FloatWindowManager's cached list, so they
 * survive the float window.
 */
package com.evriza.mcall2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.IntimacyRankAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.GuardBean;
import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.entity.bean.ImLimitBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LiveListBean;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowHelper;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.floatWindow.data.UserFloatState;
import com.evriza.mcall2.media.AudioEngine;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mcall2.util.ToastUtils;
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
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room, opened with "liveId" (and "password"). It asks the server for the room, which
 * also enters the user into it, then joins the room's chat and audio and shows it. Closing leaves
 * the room on the server and drops all of that again. The room's state (seats, applications, mics,
 * gifts, follows, settings) is the server's: each action is a request, then the room is asked for
 * again.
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

    private static final int REQUEST_PICTURE = 1;
    private Unbinder unbinder;
    /**
     * Latest room detail from the server; it stays null until the first successful GetLiveDetail
     * reply. That null is how onClick, onResume, onBackPressed, leaveLiveRoom and the error path
     * tell that the user has not entered yet.
     */
    private LiveDetailBean.OnlyOneDataBean room;
    /**
     * Starts as the intent's "password" extra and is replaced by whatever the user types into the
     * locked-room dialog. Each loadRoom sends the current value.
     */
    private String password;
    /** 最近一次详情请求的序号：较早发出的回复晚到时不再覆盖 */
    private int roomLoads;
    /**
     * Makes the invite dialog appear once per invitation. It is set when the dialog shows and
     * cleared when a reply no longer has IsInvite 1, so a later invitation shows it again.
     */
    private boolean inviteAsked;
    private ListView msgList;
    private ArrayAdapter<String> msgAdapter;
    /**
     * Lines added while the list was scrolled away from its end; reset when the tip is tapped.
     */
    private int newMsgCount;
    /**
     * Adapter position of the latest line that mentions the user's nickname with @.
     */
    private int atMsgPosition;
    private IntimacyRankAdapter rankAdapter;
    /**
     * comboGift is the last gift sent, comboCount is its count in the current streak, and
     * comboSeconds is what remains of the five-second window shown on layout_send_gift.
     */
    private GiftListBean comboGift;
    private int comboCount;
    private int comboSeconds;
    /**
     * Created on the main thread, so comboTick runs there and may touch views. onDestroy removes
     * everything posted to it.
     */
    private final Handler handler = new Handler();

    /**
     * 连送：五秒内再点 layout_send_gift 送同一个礼物
     */
    private final Runnable comboTick = new Runnable() {
        @Override
        public void run() {
            // Worked through: sendGift sets 5 and posts this after one second. The label then
            // reads 4s, 3s, 2s, 1s, 0s, and the button hides on the fifth run, five seconds after
            // the last send.
            comboSeconds--;
            tvSendSecond.setText(comboSeconds + "s");
            if (comboSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                layoutSendGift.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 聊天室里别人说的话，上公屏
     */
    private final EMMessageListener roomChatListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Only chat-room messages reach the screen. The name comes from the message's NickName
            // attribute, or is empty when it has none.
            for (EMMessage message : messages) {
                if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    String text = message.getStringAttribute("NickName", "") + "：" + ((EMTextMessageBody) message.getBody()).getMessage();
                    // addMessage touches views, so it runs through runOnUiThread, and room is read
                    // there too. Lines for another chat room, or arriving before the user has
                    // entered, are dropped.
                    runOnUiThread(() -> {
                        if (room != null && room.getHXCharID().equals(message.getTo())) {
                            addMessage(text);
                        }
                    });
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }
    };

    /**
     * These small interfaces let dialogs and replies hand a typed result to a lambda.
     */
    private interface TextCallback {
        void onText(String text);
    }

    private interface UserCallback {
        void onUser(ApplyListBean user);
    }

    private interface DataCallback {
        void onData(Object data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        password = getIntent().getStringExtra("password");
        msgList = findViewById(R.id.lv_msgList);
        // The adapter wraps FloatWindowManager's cached message list. Lines added before the room
        // shrank into the float window are therefore still shown on return, and addMessage writes
        // into that same list.
        msgAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                FloatWindowManager.getInstance().getRoomCacheMessages());
        msgList.setAdapter(msgAdapter);
        rankAdapter = new IntimacyRankAdapter(this);
        giftRankList.setLayoutManager(new LinearLayoutManager(this));
        giftRankList.setAdapter(rankAdapter);
        // Requested last, after the message list and rank list exist, because the reply draws into
        // them.
        loadRoom();
    }

    /**
     * 回到页面时（如从资料页返回）刷新直播间
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume room is still null while onCreate's request is in flight, so no
        // duplicate request is made.
        if (room != null) {
            loadRoom();
        }
    }

    /**
     * 房间里有人上下麦、申请或取消、被邀请、开关耳返：从服务器刷新直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveLineEvent event) {
        if (room != null) {
            loadRoom();
        }
    }

    /**
     * 获取直播间详情（即进入直播间；已在房间里时是刷新）
     */
    private void loadRoom() {
        // Built from the intent rather than room, so it works before the first reply. PassWord is
        // whatever password holds, which is null when the intent had no extra.
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetLiveDetail");
        params.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        params.put(RequestKeys.LIVE_ID, getIntent().getStringExtra("liveId"));
        params.put("PassWord", password);
        // Each call takes a new number, and a reply is used only if no later call has been made
        // since. Example: with loads 3 and 4 in flight, a late reply to 3 sees roomLoads 4 and is
        // dropped, so an older state never overwrites a newer one.
        int load = ++roomLoads;
        ApiClient.getInstance().getLiveDetail(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request before entering leaves nothing to show, so the screen closes.
                // Once inside, an error keeps the last state.
                if (room == null) {
                    finish();
                }
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("直播间详情 ---- " + response.toString());
                if (isFinishing() || load != roomLoads) {
                    return;
                }
                // Read before the status check because the locked-room branch below needs IsPass
                // from a refused reply.
                LiveDetailBean.OnlyOneDataBean detail = ((LiveDetailBean) response.getData()).getOnlyOneData();
                if (!response.isReturnStatus()) {
                    // 加锁的直播间：输入密码再进，由服务器核对
                    if (room == null && detail != null && detail.isIsPass()) {
                        // The dialog cannot be dismissed with back. OK stores the typed password
                        // and asks again; Cancel closes the screen. A refused password comes back
                        // through this same branch, since room is still null.
                        inputDialog(response.getMessageCN(), text -> {
                            password = text;
                            loadRoom();
                        }, LiveActivity.this::finish);
                    } else if (room == null) {
                        // Any other refusal closes the screen only before entering. After that, a
                        // refused refresh leaves the screen as it was.
                        finish();
                    }
                    return;
                }
                // Only the first successful reply enters the room. Later replies keep chat and
                // audio as they are and only pass the new detail to FloatWindowManager, which
                // enterRoom also does on entry.
                boolean entering = room == null;
                room = detail;
                if (entering) {
                    enterRoom();
                } else {
                    FloatWindowManager.getInstance().setmOnlyOneDataBean(room);
                }
                // Both paths redraw, and the MessageEvent hands the current room to other
                // subscribers.
                showRoom();
                EventBus.getDefault().post(new MessageEvent("refresh_live_room", room));
            }
        });
    }

    /**
     * 记下直播间，加入聊天室和语音房间：主播推流，其他人收听主播
     */
    private void enterRoom() {
        // 点浮窗回来时人还在这个房间里：不再重进聊天室和语音房间，也不再报进场，浮窗收起
        boolean inRoom = String.valueOf(room.getLiveID()).equals(MCallApplication.getInstance().getLastLiveId());
        FloatWindowManager.getInstance().setmOnlyOneDataBean(room);
        // Recording the ids here lets a later entry from the float window find inRoom true.
        // clearLiveRoomState changes the id when the user really leaves.
        MCallApplication.getInstance().setLastLiveId(String.valueOf(room.getLiveID()));
        MCallApplication.getInstance().setLastLiveHXId(room.getHXCharID());
        // Added on every entry, including a return from the float window; onDestroy removes it.
        EMClient.getInstance().chatManager().addMessageListener(roomChatListener);
        if (!inRoom) {
            EMClient.getInstance().chatroomManager().joinChatRoom(room.getHXCharID());
            AudioEngine.getInstance().loginLiveRoom(String.valueOf(room.getLiveID()));
        }
        FloatWindowHelper.dismissLiveRoomFloatView();
        // The anchor publishes under their own id, and everyone else plays that id. syncAudio in
        // showRoom then adjusts publishing for seat users and plays the other seats.
        if (room.getUserID().equals(User.getInstance().getUserId())) {
            AudioEngine.getInstance().startPublish(room.getUserID());
        } else {
            AudioEngine.getInstance().startPlay(room.getUserID());
        }
        if (!inRoom) {
            String nickName = User.getInstance().getNickName();
            addMessage(nickName + " 进入直播间");
            // The arrival animation shows only when the room data names a horse.
            if (!TextUtils.isEmpty(room.getHorseName())) {
                comingView.show(nickName + " 驾着" + room.getHorseName() + "进入直播间");
            }
        }
        List<BannerBean> banners = room.getBanners();
        // With no banners, the banner keeps its layout visibility; only the arrow below follows
        // it.
        if (banners != null && !banners.isEmpty()) {
            mHeadBanner.setAdapter((BGABanner.Adapter<View, BannerBean>) (banner, itemView, model, position) ->
                    ImageLoader.getInstance().loadImage(this, itemView.findViewById(R.id.img_live), model.getImg()));
            mHeadBanner.setData(R.layout.banner_liverecommend_item, banners, null);
            mHeadBanner.setVisibility(View.VISIBLE);
        }
        // The arrow always has the banner's visibility, so it is hidden whenever there is nothing
        // to fold.
        mImgArrow.setVisibility(mHeadBanner.getVisibility());
        // The unread badge and guard summary load once per entry. loadGuard also runs again after
        // each gift.
        loadUnread();
        loadGuard();
    }

    /**
     * Redraws everything from room on each reply, so it has to work on both first entry and
     * refresh. It ends with showSeats and then syncAudio, so audio matches the seats just drawn.
     */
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
        boolean anchor = isAnchor();
        // 主播进自己的直播间后点它开播
        imgStarLive.setVisibility(anchor && room.getCurrentLiveID() <= 0 ? View.VISIBLE : View.GONE);
        // The live timer runs from the server's begin time only while CurrentLiveID is positive,
        // and stops otherwise.
        if (room.getCurrentLiveID() > 0) {
            tvLiveTime.start(room.getLiveBeginTime());
        } else {
            tvLiveTime.stop();
        }
        tvAuthorWaitLineNum.setText(String.valueOf(room.getApplyCount()));
        // A selected line button means IsApply is 1 for this user.
        imgLine.setSelected(room.getIsApply() == 1);
        // The follow button is shown only to viewers whose IsFans is 0; the anchor never sees it.
        imgAuthorAttention.setVisibility(!anchor && room.getIsFans() == 0 ? View.VISIBLE : View.GONE);
        imgAuthorForbidSpeak.setVisibility(room.getIsForbidStatus() == 1 ? View.VISIBLE : View.GONE);
        ivEarTalk.setVisibility(anchor ? View.VISIBLE : View.GONE);
        ivEarTalk.setSelected(room.getIsEarTalk() == 1);
        // The mic button is shown only to the anchor and to users who hold a seat.
        img_mic.setVisibility(anchor || seatUser(User.getInstance().getUserId()) != null ? View.VISIBLE : View.GONE);
        img_mic.setSelected(micClosed());
        showSeats();
        syncAudio();
        FloatWindowManager.getInstance().setApply(room.getIsApply() == 1);
        // IsInvite 1 shows the dialog once. Accept sends ApplyConnect with code 1000 and Decline
        // sends CancelApplyConnect with code 1013, each with the user's own bean.
        if (room.getIsInvite() != 1) {
            inviteAsked = false;
        } else if (!inviteAsked) {
            inviteAsked = true;
            new AlertDialog.Builder(this).setMessage(room.getNickName() + " 邀请你上麦").setCancelable(false)
                    .setPositiveButton("上麦", (dialog, which) -> lineAction("ApplyConnect", 1000, selfBean()))
                    .setNegativeButton("拒绝", (dialog, which) -> lineAction("CancelApplyConnect", 1013, selfBean()))
                    .show();
        }
    }

    private boolean isAnchor() {
        return room.getUserID().equals(User.getInstance().getUserId());
    }

    private List<ApplyListBean> seats() {
        // Never returns null, so callers can loop and call size without a check. When the server
        // sent a list, this returns that list itself, which clearLiveRoomState later clears in
        // place.
        return room.getConnctionList() == null ? new ArrayList<>() : room.getConnctionList();
    }

    /**
     * Linear search of the seats by user id; returns null when that user has no seat.
     */
    private ApplyListBean seatUser(String userId) {
        for (ApplyListBean user : seats()) {
            if (user.getUserID().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /**
     * 自己的麦闭着：主播看直播间的，麦上的人看自己麦位的
     */
    private boolean micClosed() {
        ApplyListBean mine = seatUser(User.getInstance().getUserId());
        // The anchor reads the room-level forbid status, and a seat user reads their own seat's. A
        // user without a seat counts as not closed.
        return isAnchor() ? room.getIsForbidStatus() == 1 : mine != null && mine.isForbidStatus() == 1;
    }

    /**
     * 四个麦位：头像、名字、闭麦标记；空麦位显示空位图
     */
    private void showSeats() {
        // The four arrays are in seat order, so index i of each one belongs to seat i.
        ImageView[] avatars = {imgFirstAvatar, imgSecondAvatar, imgThirdAvatar, mImgFourthAvatar};
        ImageView[] empties = {mOneEmptyLine, mTwoEmptyLine, mThreeEmptyLine, mFourEmptyLine};
        ImageView[] marks = {imgFirstForbidSpeak, imgSecondForbidSpeak, imgThirdforbidSpeak, mImgFourthForbidSpeaking};
        TextView[] names = {tvFirstName, tvSecondName, tvThirdName, mTvFourthName};
        for (int i = 0; i < avatars.length; i++) {
            // Seat i shows the i-th list entry. With two entries, seats 2 and 3 show the
            // empty-seat image; entries after the fourth are not drawn.
            ApplyListBean user = i < seats().size() ? seats().get(i) : null;
            // INVISIBLE rather than GONE keeps the avatar's space in the layout.
            avatars[i].setVisibility(user == null ? View.INVISIBLE : View.VISIBLE);
            empties[i].setVisibility(user == null ? View.VISIBLE : View.GONE);
            marks[i].setVisibility(user != null && user.isForbidStatus() == 1 ? View.VISIBLE : View.GONE);
            names[i].setText(user == null ? "" : user.getNickName());
            if (user != null) {
                ImageLoader.getInstance().loadCircleImage(this, avatars[i], user.getDataUrl());
            }
        }
    }

    /**
     * 在麦上（主播总在）且没闭麦时推自己的流，收听麦上的其他人
     */
    private void syncAudio() {
        String me = User.getInstance().getUserId();
        boolean onLine = seatUser(me) != null;
        // Examples: a seat user whose own seat is forbidden stops publishing; an anchor with room
        // forbid status 0 publishes; a listener without a seat never publishes.
        if ((isAnchor() || onLine) && !micClosed()) {
            AudioEngine.getInstance().startPublish(me);
        } else {
            AudioEngine.getInstance().stopPublish();
        }
        // The float window state records whether the user holds a seat.
        FloatWindowManager.getInstance().setConnect(onLine);
        for (ApplyListBean user : seats()) {
            if (!user.getUserID().equals(me)) {
                AudioEngine.getInstance().startPlay(user.getUserID());
            }
        }
    }

    public void onClick(View v) {
        if (room == null && v.getId() != R.id.img_closeLive) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_closeLive:
                leaveLiveRoom();
                break;
            // Avatar, name and row all open the same seat. The fourth seat reacts only to its row.
            case R.id.img_firstAvatar:
            case R.id.tv_firstName:
            case R.id.rl_firstLine:
                onSeatClick(0);
                break;
            case R.id.img_secondAvatar:
            case R.id.tv_secondName:
            case R.id.rl_secondLine:
                onSeatClick(1);
                break;
            case R.id.img_thirdAvatar:
            case R.id.tv_thirdName:
            case R.id.rl_thirdLine:
                onSeatClick(2);
                break;
            case R.id.rl_fourthLine:
                onSeatClick(3);
                break;
            case R.id.img_authorAvatar:
                // The anchor is not a seat entry, so a bean is built from the room's user id and
                // nickname for the card.
                ApplyListBean author = new ApplyListBean(room.getUserID());
                author.setNickName(room.getNickName());
                showUserCard(author);
                break;
            case R.id.img_line:
            case R.id.layout_line:
                onLineClick();
                break;
            case R.id.img_mic:
                // Toggles the user's own mic: type 1 while it is open, 0 while it is closed. These
                // are the same values the user card sends for 禁麦 and 解除禁麦.
                roomAction("ForbidUserSpeak", null, RequestKeys.TO_USER_ID, User.getInstance().getUserId(),
                        RequestKeys.TYPE, micClosed() ? "0" : "1");
                break;
            case R.id.iv_earTalk:
                // The new state is worked out before the request. After success it goes to the
                // room as code 2000 when turning on or 2001 when turning off, with the user's
                // bean, and is stored in UserFloatState. roomAction then reloads.
                boolean earTalk = room.getIsEarTalk() != 1;
                roomAction("SetEarTalk", () -> {
                    AudioEngine.getInstance().sendRoomMsg(earTalk ? 2000 : 2001, new Gson().toJson(selfBean()));
                    UserFloatState.getInstance().setOpenEarsTalk(earTalk);
                }, RequestKeys.TYPE, earTalk ? "1" : "0");
                break;
            case R.id.img_gift:
                showGiftList();
                break;
            case R.id.layout_send_gift:
                // Sends comboGift again. The button becomes visible only after a successful send
                // has set comboGift.
                sendGift(comboGift);
                break;
            case R.id.tv_giftTitle:
                // The title toggles the rank list: it hides the list when shown, otherwise loads
                // it, and the load shows it.
                if (giftRankList.getVisibility() == View.VISIBLE) {
                    giftRankList.setVisibility(View.GONE);
                } else {
                    loadGiftRank();
                }
                break;
            case R.id.edit_msgContent:
                // Both text and picture first ask the server whether the public screen allows
                // speaking.
                withChatLimit(() -> inputDialog("说点什么...", this::sendText, null));
                break;
            case R.id.img_Pic:
                withChatLimit(() -> {
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    pick.setType("image/*");
                    startActivityForResult(pick, REQUEST_PICTURE);
                });
                break;
            // Jumps to the first unseen line. Example: with 20 lines and 3 new ones, the selection
            // is 17.
            case R.id.ll_new_msg_tips:
                // 跳到第一条没看到的新消息
                msgList.setSelection(msgAdapter.getCount() - newMsgCount);
                newMsgCount = 0;
                llNewMsgTips.setVisibility(View.GONE);
                break;
            case R.id.ll_atView:
                msgList.setSelection(atMsgPosition);
                llAtView.setVisibility(View.GONE);
                break;
            case R.id.layout_im:
                // 私信在首页的消息页：直播间缩成浮窗
                onBackPressed();
                // onBackPressed has already started the float service, when a room exists, and
                // finished this screen before the main screen opens with footMenuIndex "2".
                Intent chats = new Intent(this, MainActivity.class);
                chats.putExtra("footMenuIndex", "2");
                startActivity(chats);
                break;
            case R.id.img_authorAttention:
                roomAction("AddAttention", () -> ToastUtils.showToast("关注成功"), RequestKeys.TO_USER_ID, room.getUserID());
                break;
            case R.id.tv_onlineNum:
                // The dialog title shows how many users are online, and tapping a name opens that
                // user's card.
                ApiClient.getInstance().getLiveRoomList(roomParams("GetLiveUserList"), onSuccess(data -> {
                    List<ApplyListBean> users = ((LiveListBean) data).getUserList();
                    showUserList("在线用户（" + users.size() + "）", users, this::showUserCard);
                }));
                break;
            case R.id.tv_board:
                new AlertDialog.Builder(this).setTitle("公告")
                        .setMessage(TextUtils.isEmpty(room.getBoard()) ? "暂无公告" : room.getBoard())
                        .setPositiveButton("知道了", null).show();
                break;
            case R.id.img_share:
                // The shared text names the anchor and the room number; the room's image and share
                // URL go with it.
                SocialSDK.shareTo(this, new SocialShareScene(room.getLiveID(), getString(R.string.app_name),
                        room.getLiveTitle(), room.getNickName() + "正在直播，房间号" + room.getLiveID(),
                        room.getDataUrl(), room.getShareUrl()));
                break;
            case R.id.layout_more:
                showMore();
                break;
            case R.id.img_arrow:
                // 收起、展开顶部横幅
                boolean fold = mHeadBanner.getVisibility() == View.VISIBLE;
                mHeadBanner.setVisibility(fold ? View.GONE : View.VISIBLE);
                mImgArrow.setSelected(fold);
                break;
            // On success this posts refresh_on_line and roomAction reloads. The reload hides the
            // start button once CurrentLiveID is positive.
            case R.id.img_starLive:
                // 开播
                roomAction("UserLiveStart", () -> EventBus.getDefault().post(new MessageEvent("refresh_on_line")));
                break;
            default:
                break;
        }
    }

    /**
     * 麦位上有人：看他的资料卡；空麦位：同连麦按钮
     */
    private void onSeatClick(int index) {
        // showSeats draws list entry i in seat i, so any index at or past the list size is an
        // empty seat.
        if (index < seats().size()) {
            showUserCard(seats().get(index));
        } else {
            onLineClick();
        }
    }

    /**
     * 主播看申请上麦的列表，同意后对方上麦；观众申请上麦、再点取消申请，在麦上时看自己的资料卡
     */
    private void onLineClick() {
        ApplyListBean mine = seatUser(User.getInstance().getUserId());
        if (isAnchor()) {
            ApiClient.getInstance().getLiveRoomList(roomParams("GetApplyList"), onSuccess(data -> {
                List<ApplyListBean> users = ((LiveListBean) data).getUserList();
                // Tapping an applicant agrees to them and sends code 1000 with that applicant's
                // bean.
                showUserList("申请上麦（" + users.size() + "）", users, user -> lineAction("AgreeUserConnect", 1000, user));
            }));
        } else if (mine != null) {
            showUserCard(mine);
        } else if (room.getIsApply() == 1) {
            // With IsApply 1 a tap withdraws the application using code 1013; otherwise the tap
            // applies using code 1002.
            lineAction("CancelApplyConnect", 1013, selfBean());
        } else {
            lineAction("ApplyConnect", 1002, selfBean());
        }
    }

    /**
     * 资料卡：资料页；主播可以抱人下麦、禁麦、邀请上麦，麦上的人可以自己下麦
     */
    private void showUserCard(ApplyListBean user) {
        // 下麦 is offered for a seat user when the viewer is the anchor or that user. 禁麦 or 解除禁麦 is
        // offered for another seat user, and 邀请上麦 for another unseated user, only when the viewer
        // is the anchor. 查看资料 is always there.
        boolean self = user.getUserID().equals(User.getInstance().getUserId());
        ApplyListBean seat = seatUser(user.getUserID());
        List<String> items = new ArrayList<>();
        items.add("查看资料");
        if (seat != null && (isAnchor() || self)) {
            items.add("下麦");
        }
        if (seat != null && isAnchor() && !self) {
            items.add(seat.getIsLiveUserForbid() == 1 ? "解除禁麦" : "禁麦");
        }
        if (seat == null && isAnchor() && !self) {
            items.add("邀请上麦");
        }
        new AlertDialog.Builder(this).setTitle(user.getNickName())
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    // Chooses the action by label, so the order of items does not matter. The
                    // default branch covers both forbid labels, sending 1 for 禁麦 and 0 for 解除禁麦.
                    switch (items.get(which)) {
                        case "查看资料":
                            AccountUtils.toUserInfoActivity(this, user.getUserID(), "live_room");
                            break;
                        case "下麦":
                            lineAction("DownUserConnect", 1002, user);
                            break;
                        case "邀请上麦":
                            lineAction("InviteUserConnect", 1010, user);
                            break;
                        default:
                            roomAction("ForbidUserSpeak", null, RequestKeys.TO_USER_ID, user.getUserID(),
                                    RequestKeys.TYPE, "禁麦".equals(items.get(which)) ? "1" : "0");
                            break;
                    }
                }).show();
    }

    private void showUserList(String title, List<ApplyListBean> users, UserCallback callback) {
        // Names and users share indexes, so the tapped row index picks the user.
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getNickName();
        }
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(names, (dialog, which) -> callback.onUser(users.get(which))).show();
    }

    /**
     * The current user as a bean, filled with the fields sent as JSON in room messages.
     */
    private ApplyListBean selfBean() {
        ApplyListBean self = new ApplyListBean(User.getInstance().getUserId());
        self.setNickName(User.getInstance().getNickName());
        self.setDataUrl(User.getInstance().getHeadImg());
        self.setSex(User.getInstance().getSex());
        return self;
    }

    /**
     * 连麦的操作，成功后把房间消息 cmd 发给房间里的其他人
     */
    private void lineAction(String method, int cmd, ApplyListBean user) {
        // The room message carries the target user's bean as JSON and is sent only after the
        // server accepted the action. roomAction then reloads.
        roomAction(method, () -> AudioEngine.getInstance().sendRoomMsg(cmd, new Gson().toJson(user)),
                RequestKeys.TO_USER_ID, user.getUserID());
    }

    /**
     * Every room request carries the method, user id, live id and current live id. keyValues are
     * key and value pairs put after these, so they may override them. Requires room to be set.
     */
    private Map<String, String> roomParams(String method, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, method);
        params.put(RequestKeys.USER_ID, User.getInstance().getStringUserId());
        params.put(RequestKeys.LIVE_ID, String.valueOf(room.getLiveID()));
        params.put(RequestKeys.CURRENT_LIVE_ID, String.valueOf(room.getCurrentLiveID()));
        // A trailing key without a value is skipped. Example: ("Type", "1", "X") gives length 3,
        // so i stops at 2 and only Type is added.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /**
     * 回复成功时把数据交给 callback；失败时显示服务器的提示
     */
    private ApiSubscriber onSuccess(DataCallback callback) {
        return new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                Logger.d("直播间 ---- " + response.toString());
                // The callback runs only on a successful status while the screen is open, so
                // callbacks can use the data and the views.
                if (response.isReturnStatus() && !isFinishing()) {
                    callback.onData(response.getData());
                }
            }
        };
    }

    /**
     * 直播间里的操作：成功后 done（可为空），再刷新直播间
     */
    private void roomAction(String method, Runnable done, String... keyValues) {
        // done runs before the reload, so its toast or room message comes first. The reload then
        // shows the server's new state.
        ApiClient.getInstance().liveRoomAction(roomParams(method, keyValues), onSuccess(data -> {
            if (done != null) {
                done.run();
            }
            loadRoom();
        }));
    }

    /**
     * 输入一行字；onCancel 不为空时只能确定或取消
     */
    private void inputDialog(String title, TextCallback callback, Runnable onCancel) {
        EditText edit = new EditText(this);
        // When onCancel is given, back and outside touches cannot close the dialog, so only OK or
        // Cancel ends it, as the locked-room prompt needs. OK passes the trimmed text, which may
        // be empty.
        new AlertDialog.Builder(this).setTitle(title).setView(edit).setCancelable(onCancel == null)
                .setPositiveButton("确定", (dialog, which) -> callback.onText(edit.getText().toString().trim()))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }).show();
    }

    private void showGiftList() {
        // Each row shows the name and unit price, and the title shows the spendable balance.
        // Tapping a row sends one of that gift.
        ApiClient.getInstance().getLiveRoomList(roomParams("GetGiftList"), onSuccess(data -> {
            List<GiftListBean> gifts = ((LiveListBean) data).getGiftList();
            String[] names = new String[gifts.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = gifts.get(i).getGoodsName() + "  " + NumberFormatHelper.formatNumber(gifts.get(i).getUnitPrice()) + "元";
            }
            new AlertDialog.Builder(this)
                    .setTitle("余额 " + NumberFormatHelper.formatNumber(((LiveListBean) data).getTotalCanUseCash()) + "元")
                    .setItems(names, (dialog, which) -> sendGift(gifts.get(which))).show();
        }));
    }

    /**
     * 送给主播：服务器扣余额、记进亲密榜；房间里显示礼物，五秒内可以连送
     */
    private void sendGift(GiftListBean gift) {
        // Sends one gift to the anchor. The balance in the reply replaces the user's money.
        ApiClient.getInstance().getLiveRoomList(roomParams("SendGift", "GiftID", String.valueOf(gift.getAutoID()),
                "GiftCount", "1", RequestKeys.TO_USER_ID, room.getUserID()), onSuccess(data -> {
            User.getInstance().setMoney(((LiveListBean) data).getTotalCanUseCash());
            // The streak grows only when the same gift object is sent again while the combo button
            // is still showing. Example: picking A, then tapping layout_send_gift twice within the
            // window, gives x1, x2, x3. After the button hides, or with another gift, the count
            // restarts at x1.
            comboCount = gift == comboGift && layoutSendGift.getVisibility() == View.VISIBLE ? comboCount + 1 : 1;
            comboGift = gift;
            String nickName = User.getInstance().getNickName();
            valueAnimationView.setVisibility(View.VISIBLE);
            tvGiftContent.setText(nickName + " 送给 " + room.getNickName() + " " + gift.getGoodsName());
            tvValueGiftNum.setText("x" + comboCount);
            ImageLoader.getInstance().loadImage(this, ivValueGift, gift.getSmallUrl());
            // 幸运礼物（GoodsType 2）另有幸运播报
            mLayoutLucky.setVisibility(gift.getType() == 2 ? View.VISIBLE : View.GONE);
            // The lucky texts are filled on every send but shown only for type 2.
            tvLuckyContent.setText(nickName + " 送出幸运礼物 " + gift.getGoodsName());
            tvLuckyNum.setText("x" + gift.getMultiple());
            ImageLoader.getInstance().loadCircleImage(this, mIvIcon, User.getInstance().getHeadImg());
            addMessage(nickName + " 送给主播 " + gift.getGoodsName() + " x" + comboCount);
            // Restarts the five-second window. Any pending tick is removed first, so only one
            // countdown runs.
            comboSeconds = 5;
            tvSendSecond.setText(comboSeconds + "s");
            layoutSendGift.setVisibility(View.VISIBLE);
            handler.removeCallbacks(comboTick);
            handler.postDelayed(comboTick, 1000);
            // The guard summary reloads after every gift; the rank list reloads only when it is
            // open.
            loadGuard();
            if (giftRankList.getVisibility() == View.VISIBLE) {
                loadGiftRank();
            }
        }));
    }

    /**
     * 亲密榜（送礼物的排行）
     */
    private void loadGiftRank() {
        ApiClient.getInstance().getLiveGiftRank(roomParams("GetLiveGiftRank"), onSuccess(data -> {
            rankAdapter.setNewData(((GuardRankBean) data).getOnlyOneData());
            giftRankList.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * 守护：人数、自己的名次和还差多少
     */
    private void loadGuard() {
        ApiClient.getInstance().getLiveGuard(roomParams("GetLiveGuard"), onSuccess(data -> {
            GuardBean guard = (GuardBean) data;
            // Example: 12 guards, rank 3 and remind text R give "亲密榜 守护12人 我第3名 R". A rank of 0 or
            // less leaves out the rank part.
            mTvGiftTitle.setText("亲密榜 守护" + guard.getGuardUserList().size() + "人"
                    + (guard.getRankNum() > 0 ? " 我第" + guard.getRankNum() + "名" : "") + " " + guard.getRemindMsg());
        }));
    }

    private void loadUnread() {
        // Only the method name is sent, not the room fields that roomParams adds.
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetNewUnReadMsgList");
        ApiClient.getInstance().getNewUnReadMsgList(params, onSuccess(data -> {
            SystemRedDot dot = (SystemRedDot) data;
            // Sums six unread counts. Above 99 the badge reads "99+" (for example, 120 shows 99+),
            // and 0 hides it.
            int count = dot.getSystemMsg() + dot.getAboutMePraise() + dot.getAboutMeComment() + dot.getAboutMeRepost()
                    + dot.getChatRecord() + dot.getCommunicActive();
            tvImNum.setText(count > 99 ? "99+" : String.valueOf(count));
            tvImNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }));
    }

    /**
     * 公屏能否发言由服务器定（ImLimitBean）
     */
    private void withChatLimit(Runnable send) {
        ApiClient.getInstance().getImLimit(roomParams("GetImLimit"), onSuccess(data -> {
            ImLimitBean limit = (ImLimitBean) data;
            // BtnStatus 1 allows sending. Otherwise the toast depends on IsLock: 1 gives the
            // anchor-locked text.
            if (limit.getBtnStatus() == 1) {
                send.run();
            } else {
                ToastUtils.showToast(limit.getIsLock() == 1 ? "主播已锁定公屏" : "暂时不能发言");
            }
        }));
    }

    private void sendText(String text) {
        // Text that is empty after trimming is refused with a toast.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        // The line goes on the screen only when the send returns true. Lines from other users
        // arrive through roomChatListener.
        if (EMClient.getInstance().chatroomManager().sendChatRoomText(room.getHXCharID(), text)) {
            addMessage(User.getInstance().getNickName() + "：" + text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is sent as text: "[图片]" followed by its content URI.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            sendText("[图片]" + data.getData());
        }
    }

    /**
     * 公屏消息：列表停在最后时跟到新的一条，否则计入新消息提示；@自己的消息另有提示
     */
    private void addMessage(String text) {
        boolean atEnd = msgList.getLastVisiblePosition() >= msgAdapter.getCount() - 1;
        msgAdapter.add(text);
        int position = msgAdapter.getCount() - 1;
        // A mention is text containing @ plus the user's nickname. Only the latest mention's
        // position is kept.
        if (text.contains("@" + User.getInstance().getNickName())) {
            atMsgPosition = position;
            llAtView.setVisibility(View.VISIBLE);
        }
        if (atEnd) {
            msgList.setSelection(position);
        } else {
            newMsgCount++;
            tvNewMsgCount.setText(newMsgCount + "条新消息");
            llNewMsgTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主播：直播间设置（公告、密码、锁定公屏）；观众：最小化
     */
    private void showMore() {
        // Viewers only get 最小化, which does the same as the back key.
        if (!isAnchor()) {
            new AlertDialog.Builder(this).setItems(new String[]{"最小化"}, (dialog, which) -> onBackPressed()).show();
            return;
        }
        // The labels for items 1 and 2 follow the current state, and the branches below read that
        // same state. Item 1 sets a password when there is none, otherwise clears it by sending an
        // empty one. Item 2 sends IsLock 0 when locked and 1 when not.
        String[] items = {"设置公告", room.isIsPass() ? "取消房间密码" : "设置房间密码", room.getIsLock() == 1 ? "解锁公屏" : "锁定公屏"};
        new AlertDialog.Builder(this).setTitle("直播间设置").setItems(items, (dialog, which) -> {
            if (which == 0) {
                inputDialog(items[0], text -> roomAction("SetLiveRoom", null, "Board", text), null);
            } else if (which == 1 && !room.isIsPass()) {
                inputDialog(items[1], text -> roomAction("SetLiveRoom", null, "PassWord", text), null);
            } else if (which == 1) {
                roomAction("SetLiveRoom", null, "PassWord", "");
            } else {
                roomAction("SetLiveRoom", null, "IsLock", room.getIsLock() == 1 ? "0" : "1");
            }
        }).show();
    }

    /**
     * 返回时直播间缩成浮窗，人还在房间里；关闭按钮才离开
     */
    @Override
    public void onBackPressed() {
        // Before entry there is no room to keep, so back only closes the screen.
        if (room != null) {
            FloatService.starService(this, FloatService.TYPE_LIVE_ROOM);
        }
        finish();
    }

    private void leaveLiveRoom() {
        // There is nothing to leave on the server before entry.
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
                // Only a successful leave clears the state and closes the screen. On failure the
                // user stays in the room.
                if (response.isReturnStatus()) {
                    // 主播离开即下播：同首页的关闭直播，发退出直播消息
                    if (isAnchor()) {
                        // Sent before clearLiveRoomState logs out of the audio room.
                        AudioEngine.getInstance().sendRoomMsg(1005, new Gson().toJson(selfBean()));
                    }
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
        // Tears down in order: float connect flag, streams, chat room, cached lines, own
        // publishing, audio room, float view and last room id.
        FloatWindowManager.getInstance().setConnect(false);
        AccountUtils.stopAllStreamID(room, true);
        EMClient.getInstance().chatroomManager().leaveChatRoom(room.getHXCharID());
        // This list also backs msgAdapter, so the screen's message list empties with it.
        FloatWindowManager.getInstance().getRoomCacheMessages().clear();
        // Publishing is stopped only when the seat list was not empty, and that list is then
        // emptied in place.
        if (room.getConnctionList() != null && !room.getConnctionList().isEmpty()) {
            AudioEngine.getInstance().stopPublish();
            room.getConnctionList().clear();
        }
        AudioEngine.getInstance().logoutLiveRoom();
        FloatWindowHelper.dismissLiveRoomFloatView();
        // Replaces the last room id, so a later enterRoom compares against this value and joins
        // chat and audio again.
        MCallApplication.getInstance().setLastLiveId("default_last_liveid");
        // 主播离开即下播
        if (room.getUserID().equals(User.getInstance().getUserId())) {
            EventBus.getDefault().post(new MessageEvent("refresh_on_line"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the combo countdown so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        // The listener and EventBus registration are removed, but the room is not left: back keeps
        // the user in it through the float window.
        EMClient.getInstance().chatManager().removeMessageListener(roomChatListener);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
