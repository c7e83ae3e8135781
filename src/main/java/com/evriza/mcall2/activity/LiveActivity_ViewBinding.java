/*
 * Wires a LiveActivity to its layout. The constructor looks up each view by resource ID, casts it
 * to the type its activity field expects, stores it on the activity, and attaches a debounced
 * click listener to the clickable ones. Every listener forwards to the activity's single
 * onClick(View), so that method receives only the clicked view. The binder also keeps the
 * clickable views in its own private fields, because unbind needs them to remove the listeners
 * after the activity's fields have been set to null. The lookups throw unless the activity's
 * layout already contains every ID. unbind may be called only once; a second call throws.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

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

/**
 * Implements Butterknife's Unbinder so the owner can release every binding with one call to
 * unbind. An instance serves one activity for its whole life and cannot be rebound.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is what makes a
   * repeated unbind call fail.
   */
  private LiveActivity target;

  /**
   * Each View field from here down holds one clickable view so that unbind can clear its listener.
   * They are written once in the constructor and nulled in unbind. Six of them (close, share,
   * message input, picture, more and IM layouts) have no matching field on the activity, so this
   * binder holds the only references to them.
   */
  private View starLiveView;

  private View onlineNumView;

  private View imgLineView;

  private View authorAttentionView;

  private View newMsgTipsView;

  private View atLayoutView;

  private View earTalkView;

  private View arrowView;

  private View authorAvatarView;

  private View firstAvatarView;

  private View firstNameView;

  private View firstLineClickView;

  private View secondAvatarView;

  private View secondNameView;

  private View secondLineClickView;

  private View thirdAvatarView;

  private View thirdNameView;

  private View thirdLineClickView;

  private View fourthLineClickView;

  private View lineLayoutView;

  private View giftTitleView;

  private View boardView;

  private View micView;

  private View giftView;

  private View sendGiftLayoutView;

  private View closeLiveView;

  private View shareView;

  private View msgContentView;

  private View picView;

  private View moreLayoutView;

  private View imLayoutView;

  /**
   * Uses the window's decor view as the search root, so every ID below is searched across the
   * whole window. This only works once the activity has set its content view; called earlier, the
   * first required lookup throws.
   */
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, such as an inflated layout. Lookups run in a fixed order, and
   * each required one throws IllegalStateException if its ID is absent or the view has the wrong
   * type. A layout missing any of these IDs therefore aborts construction, leaving the fields
   * bound before the failure set on the activity with no binder to unbind them.
   */
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view. It holds the found view through the
    // lookup, the cast into the activity field and the listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text names the
    // field and appears only in exception messages, so keep it matching the field name when
    // renaming.
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tvRoomName'", TextView.class);
    target.imgAvatarBg = Utils.findRequiredViewAsType(source, R.id.img_avatarBg, "field 'imgAvatarBg'", ImageView.class);
    // The view under tv_liveTime must be a CountTimeTextView or a subclass. A plain TextView there
    // fails the cast here at bind time, not later when the field is used.
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_liveTime, "field 'tvLiveTime'", CountTimeTextView.class);
    // Clickable views take two steps: findRequiredView returns a plain View, and castView then
    // narrows it for the activity field. The description names both the field and onClick, so a
    // failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.img_starLive, "field 'imgStarLive' and method 'onClick'");
    target.imgStarLive = Utils.castView(view, R.id.img_starLive, "field 'imgStarLive'", ImageView.class);
    // Keeping the same instance here lets unbind detach the listener even after the activity field
    // is nulled.
    starLiveView = view;
    // DebouncingOnClickListener lets a click through, then disables all such listeners through a
    // shared flag and re-enables them from a runnable posted to the view. Any tap on a bound view
    // before that runnable runs is dropped, so two controls cannot both fire in the same pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this class forwards to this same method. The activity's onClick gets
        // only the view, so it must tell from that view which control was pressed.
        target.onClick(v);
      }
    });
    target.rlOnLine = Utils.findRequiredViewAsType(source, R.id.rl_onLine, "field 'rlOnLine'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_onlineNum, "field 'tvOnlineNum' and method 'onClick'");
    target.tvOnlineNum = Utils.castView(view, R.id.tv_onlineNum, "field 'tvOnlineNum'", TextView.class);
    onlineNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // giftRankList is bound as a plain RecyclerView, while rvRank further down must be an
    // AutoPollRecyclerView. Each cast accepts the named class or any subclass of it.
    target.giftRankList = Utils.findRequiredViewAsType(source, R.id.gift_rankList, "field 'giftRankList'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'inputMenu'", VoiceShowCommentMenu.class);
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottomMenu, "field 'rlBottomMenu'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDown'", TextView.class);
    target.tvAuthorWaitLineNum = Utils.findRequiredViewAsType(source, R.id.tv_authorWaitLineNum, "field 'tvAuthorWaitLineNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_line, "field 'imgLine' and method 'onClick'");
    target.imgLine = Utils.castView(view, R.id.img_line, "field 'imgLine'", ImageView.class);
    imgLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_authorAttention, "field 'imgAuthorAttention' and method 'onClick'");
    // Cast to TextView, not ImageView, so the layout's img_authorAttention must be a TextView or a
    // subclass, and the activity field must accept one.
    target.imgAuthorAttention = Utils.castView(view, R.id.img_authorAttention, "field 'imgAuthorAttention'", TextView.class);
    authorAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.giftAnimationImg = Utils.findRequiredViewAsType(source, R.id.gift_animation_img, "field 'giftAnimationImg'", ImageView.class);
    target.giftAnimationNum = Utils.findRequiredViewAsType(source, R.id.gift_animation_num, "field 'giftAnimationNum'", NumberAnimTextView.class);
    target.giftAnimationContainer = Utils.findRequiredViewAsType(source, R.id.gift_animation_container, "field 'giftAnimationContainer'", LinearLayout.class);
    // Here the listener sits on a LinearLayout. A tap anywhere inside it that no child consumes
    // reaches onClick with this layout as v.
    view = Utils.findRequiredView(source, R.id.ll_new_msg_tips, "field 'llNewMsgTips' and method 'onClick'");
    target.llNewMsgTips = Utils.castView(view, R.id.ll_new_msg_tips, "field 'llNewMsgTips'", LinearLayout.class);
    newMsgTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_count, "field 'tvNewMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_atView, "field 'llAtView' and method 'onClick'");
    target.llAtView = Utils.castView(view, R.id.ll_atView, "field 'llAtView'", LinearLayout.class);
    atLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAtAvatar = Utils.findRequiredViewAsType(source, R.id.iv_atAvatar, "field 'ivAtAvatar'", ImageView.class);
    target.rlMainAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlMainAuthor'", RelativeLayout.class);
    // Field and ID names differ here (rlAvatarContainer from live_lining, and rlMainAuthor from
    // rl_author above). To trace a field to its layout view, follow the R.id in these calls, not
    // the field name.
    target.rlAvatarContainer = Utils.findRequiredViewAsType(source, R.id.live_lining, "field 'rlAvatarContainer'", RelativeLayout.class);
    // The seven fireWork views are fetched with findRequiredView and no cast, so any View type
    // satisfies them. Each must still exist in the layout.
    target.fireWork1 = Utils.findRequiredView(source, R.id.fireWork1, "field 'fireWork1'");
    target.fireWork2 = Utils.findRequiredView(source, R.id.fireWork2, "field 'fireWork2'");
    target.fireWork3 = Utils.findRequiredView(source, R.id.fireWork3, "field 'fireWork3'");
    target.fireWork4 = Utils.findRequiredView(source, R.id.fireWork4, "field 'fireWork4'");
    target.fireWork5 = Utils.findRequiredView(source, R.id.fireWork5, "field 'fireWork5'");
    target.fireWork6 = Utils.findRequiredView(source, R.id.fireWork6, "field 'fireWork6'");
    target.fireWork7 = Utils.findRequiredView(source, R.id.fireWork7, "field 'fireWork7'");
    view = Utils.findRequiredView(source, R.id.iv_earTalk, "field 'ivEarTalk' and method 'onClick'");
    target.ivEarTalk = Utils.castView(view, R.id.iv_earTalk, "field 'ivEarTalk'", ImageView.class);
    earTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mHeadBanner must be a BGABanner from the bgabanner library. It is the only binding here
    // whose type comes from outside the app and the support library.
    target.mHeadBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mHeadBanner'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'mImgArrow' and method 'onClick'");
    target.mImgArrow = Utils.castView(view, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlPublishBg = Utils.findRequiredViewAsType(source, R.id.rl_publishBg, "field 'mRlPublishBg'", RelativeLayout.class);
    target.mRlCoinBg = Utils.findRequiredViewAsType(source, R.id.rl_coinBg, "field 'mRlCoinBg'", RelativeLayout.class);
    target.mRlGiftBg = Utils.findRequiredViewAsType(source, R.id.rl_giftBg, "field 'mRlGiftBg'", RelativeLayout.class);
    target.authorAnim = Utils.findRequiredViewAsType(source, R.id.author_anim, "field 'authorAnim'", ExtendWaveView.class);
    target.tvAuthorLeave = Utils.findRequiredViewAsType(source, R.id.tv_authorLeave, "field 'tvAuthorLeave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_authorAvatar, "field 'imgAuthorAvatar' and method 'onClick'");
    target.imgAuthorAvatar = Utils.castView(view, R.id.img_authorAvatar, "field 'imgAuthorAvatar'", RoundedImageView.class);
    authorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_authorName, "field 'tvAuthorName'", TextView.class);
    // Seats one to three follow the same pattern: the avatar, the name and the whole row each get
    // their own listener. A tap on the avatar therefore reaches onClick with the avatar view, not
    // the row.
    view = Utils.findRequiredView(source, R.id.img_firstAvatar, "field 'imgFirstAvatar' and method 'onClick'");
    target.imgFirstAvatar = Utils.castView(view, R.id.img_firstAvatar, "field 'imgFirstAvatar'", RoundedImageView.class);
    firstAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOneEmptyLine = Utils.findRequiredViewAsType(source, R.id.one_empty_line, "field 'mOneEmptyLine'", ImageView.class);
    target.imgFirstForbidSpeak = Utils.findRequiredViewAsType(source, R.id.img_firstForbidSpeak, "field 'imgFirstForbidSpeak'", ImageView.class);
    target.mLayoutOneHead = Utils.findRequiredViewAsType(source, R.id.layout_one_head, "field 'mLayoutOneHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_firstName, "field 'tvFirstName' and method 'onClick'");
    target.tvFirstName = Utils.castView(view, R.id.tv_firstName, "field 'tvFirstName'", TextView.class);
    firstNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row's field on the activity is firstLineView, while this binder holds the same
    // RelativeLayout as firstLineClickView. The second and third rows repeat this naming split.
    view = Utils.findRequiredView(source, R.id.rl_firstLine, "field 'firstLineView' and method 'onClick'");
    target.firstLineView = Utils.castView(view, R.id.rl_firstLine, "field 'firstLineView'", RelativeLayout.class);
    firstLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_secondAvatar, "field 'imgSecondAvatar' and method 'onClick'");
    target.imgSecondAvatar = Utils.castView(view, R.id.img_secondAvatar, "field 'imgSecondAvatar'", RoundedImageView.class);
    secondAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTwoEmptyLine = Utils.findRequiredViewAsType(source, R.id.two_empty_line, "field 'mTwoEmptyLine'", ImageView.class);
    target.imgSecondForbidSpeak = Utils.findRequiredViewAsType(source, R.id.img_secondForbidSpeaking, "field 'imgSecondForbidSpeak'", ImageView.class);
    target.mLayoutTwoHead = Utils.findRequiredViewAsType(source, R.id.layout_two_head, "field 'mLayoutTwoHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_secondName, "field 'tvSecondName' and method 'onClick'");
    target.tvSecondName = Utils.castView(view, R.id.tv_secondName, "field 'tvSecondName'", TextView.class);
    secondNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secondLine, "field 'secondLineView' and method 'onClick'");
    target.secondLineView = Utils.castView(view, R.id.rl_secondLine, "field 'secondLineView'", RelativeLayout.class);
    secondLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_thirdAvatar, "field 'imgThirdAvatar' and method 'onClick'");
    target.imgThirdAvatar = Utils.castView(view, R.id.img_thirdAvatar, "field 'imgThirdAvatar'", RoundedImageView.class);
    thirdAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mThreeEmptyLine = Utils.findRequiredViewAsType(source, R.id.three_empty_line, "field 'mThreeEmptyLine'", ImageView.class);
    target.imgThirdforbidSpeak = Utils.findRequiredViewAsType(source, R.id.img_thirdForbidSpeak, "field 'imgThirdforbidSpeak'", ImageView.class);
    target.mLayoutThreeHead = Utils.findRequiredViewAsType(source, R.id.layout_three_head, "field 'mLayoutThreeHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_thirdName, "field 'tvThirdName' and method 'onClick'");
    target.tvThirdName = Utils.castView(view, R.id.tv_thirdName, "field 'tvThirdName'", TextView.class);
    thirdNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_thirdLine, "field 'thirdLineView' and method 'onClick'");
    target.thirdLineView = Utils.castView(view, R.id.rl_thirdLine, "field 'thirdLineView'", RelativeLayout.class);
    thirdLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Seat four differs. Its avatar and name are bound without listeners, and only the
    // rl_fourthLine row below is clickable, so taps on those children reach onClick as the row
    // unless they handle touches themselves.
    target.mImgFourthAvatar = Utils.findRequiredViewAsType(source, R.id.img_fourthAvatar, "field 'mImgFourthAvatar'", RoundedImageView.class);
    target.mFourEmptyLine = Utils.findRequiredViewAsType(source, R.id.four_empty_line, "field 'mFourEmptyLine'", ImageView.class);
    target.mImgFourthForbidSpeaking = Utils.findRequiredViewAsType(source, R.id.img_fourthForbidSpeaking, "field 'mImgFourthForbidSpeaking'", ImageView.class);
    target.mLayoutFourHead = Utils.findRequiredViewAsType(source, R.id.layout_four_head, "field 'mLayoutFourHead'", RelativeLayout.class);
    target.mTvFourthName = Utils.findRequiredViewAsType(source, R.id.tv_fourthName, "field 'mTvFourthName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fourthLine, "field 'mRlFourthLine' and method 'onClick'");
    target.mRlFourthLine = Utils.castView(view, R.id.rl_fourthLine, "field 'mRlFourthLine'", RelativeLayout.class);
    fourthLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_line, "field 'mLayoutLine' and method 'onClick'");
    target.mLayoutLine = Utils.castView(view, R.id.layout_line, "field 'mLayoutLine'", LinearLayout.class);
    lineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giftTitle, "field 'mTvGiftTitle' and method 'onClick'");
    target.mTvGiftTitle = Utils.castView(view, R.id.tv_giftTitle, "field 'mTvGiftTitle'", TextView.class);
    giftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgAuthorForbidSpeak = Utils.findRequiredViewAsType(source, R.id.img_authorForbidSpeak, "field 'imgAuthorForbidSpeak'", ImageView.class);
    // The author's wave view and the four seat wave views (animOne to animFour) are bound here as
    // a group, apart from their seats above. Their position here matters only for which missing ID
    // is reported first.
    target.animOne = Utils.findRequiredViewAsType(source, R.id.anim_one, "field 'animOne'", ExtendWaveView.class);
    target.animTwo = Utils.findRequiredViewAsType(source, R.id.anim_two, "field 'animTwo'", ExtendWaveView.class);
    target.animThree = Utils.findRequiredViewAsType(source, R.id.anim_three, "field 'animThree'", ExtendWaveView.class);
    target.animFour = Utils.findRequiredViewAsType(source, R.id.anim_four, "field 'animFour'", ExtendWaveView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    target.tvLived = Utils.findRequiredViewAsType(source, R.id.tv_lived, "field 'tvLived'", TextView.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", AutoPollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_board, "field 'tvBoard' and method 'onClick'");
    target.tvBoard = Utils.castView(view, R.id.tv_board, "field 'tvBoard'", TextView.class);
    boardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvImNum = Utils.findRequiredViewAsType(source, R.id.tv_im_num, "field 'tvImNum'", TextView.class);
    // Field names here mix conventions (img_mic, img_gift, iv_round beside camelCase names). The
    // quoted description must repeat each name exactly as declared so that error messages point to
    // the right field.
    view = Utils.findRequiredView(source, R.id.img_mic, "field 'img_mic' and method 'onClick'");
    target.img_mic = Utils.castView(view, R.id.img_mic, "field 'img_mic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'onClick'");
    target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send_gift, "field 'layoutSendGift' and method 'onClick'");
    target.layoutSendGift = Utils.castView(view, R.id.layout_send_gift, "field 'layoutSendGift'", RelativeLayout.class);
    sendGiftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'iv_round'", ImageView.class);
    target.tvSendSecond = Utils.findRequiredViewAsType(source, R.id.tv_send_second, "field 'tvSendSecond'", TextView.class);
    // From here to mSVGAView the bindings are display-only. None gets a listener, so the activity
    // alone shows, hides and fills them, and unbind only resets their fields.
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'rewardLayout'", RewardLayout.class);
    target.valueAnimationView = Utils.findRequiredViewAsType(source, R.id.bigValueAnimationView, "field 'valueAnimationView'", RelativeLayout.class);
    target.rlPublishView = Utils.findRequiredViewAsType(source, R.id.rl_publishView, "field 'rlPublishView'", RelativeLayout.class);
    target.rlRewardCoinView = Utils.findRequiredViewAsType(source, R.id.rl_rewardCoinView, "field 'rlRewardCoinView'", RelativeLayout.class);
    target.rlRewardGiftView = Utils.findRequiredViewAsType(source, R.id.rl_rewardGiftView, "field 'rlRewardGiftView'", RelativeLayout.class);
    target.ivPublishAvatar = Utils.findRequiredViewAsType(source, R.id.iv_toAvatar, "field 'ivPublishAvatar'", RoundedImageView.class);
    target.tvPublishContent = Utils.findRequiredViewAsType(source, R.id.tv_publishContent, "field 'tvPublishContent'", TextView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_giftContent, "field 'tvGiftContent'", TextView.class);
    // tvValueGiftNum here and tvLuckyNum below must both be StrokeTextView instances in the
    // layout, even though the other content texts around them are plain TextViews.
    target.tvValueGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum, "field 'tvValueGiftNum'", StrokeTextView.class);
    target.ivValueGift = Utils.findRequiredViewAsType(source, R.id.iv_valueGift, "field 'ivValueGift'", ImageView.class);
    target.tvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coinContent, "field 'tvCoinContent'", TextView.class);
    target.mLayoutLucky = Utils.findRequiredViewAsType(source, R.id.rl_luckyView, "field 'mLayoutLucky'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundedImageView.class);
    target.tvLuckyContent = Utils.findRequiredViewAsType(source, R.id.tv_luckyContent, "field 'tvLuckyContent'", TextView.class);
    target.tvLuckyNum = Utils.findRequiredViewAsType(source, R.id.tv_luckNum, "field 'tvLuckyNum'", StrokeTextView.class);
    target.mLayoutLuckyGift = Utils.findRequiredViewAsType(source, R.id.rl_lucky_gift_View, "field 'mLayoutLuckyGift'", RelativeLayout.class);
    target.mIvIconLuckyGift = Utils.findRequiredViewAsType(source, R.id.iv_icon_lucky_gift, "field 'mIvIconLuckyGift'", RoundedImageView.class);
    target.tvLuckyGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_lucky_gift_Content, "field 'tvLuckyGiftContent'", TextView.class);
    target.ivOpenBox = Utils.findRequiredViewAsType(source, R.id.iv_open_box, "field 'ivOpenBox'", ImageView.class);
    target.ivLuckyBg = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bg, "field 'ivLuckyBg'", ImageView.class);
    target.mLayoutOpenBox = Utils.findRequiredViewAsType(source, R.id.rl_open_box_View, "field 'mLayoutOpenBox'", RelativeLayout.class);
    target.tvOpenBoxContent = Utils.findRequiredViewAsType(source, R.id.tv_open_box_Content, "field 'tvOpenBoxContent'", TextView.class);
    target.mIvOpenBoxWin = Utils.findRequiredViewAsType(source, R.id.iv_open_box_win, "field 'mIvOpenBoxWin'", ImageView.class);
    // These IDs start with capitals (HorseAnimationView, HorseUserComingView), and the R.id
    // constant must be spelled exactly as in the layout.
    target.horseView = Utils.findRequiredViewAsType(source, R.id.HorseAnimationView, "field 'horseView'", HorseAnimationView.class);
    target.comingView = Utils.findRequiredViewAsType(source, R.id.HorseUserComingView, "field 'comingView'", LiveUserComingAnimationView.class);
    target.mSVGAView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'mSVGAView'", LiveSvgaGiftView.class);
    // Listener-only bindings start here. The description mentions just the method, no field is set
    // on the activity, and the view stays reachable only through closeLiveView and the five fields
    // after it.
    view = Utils.findRequiredView(source, R.id.img_closeLive, "method 'onClick'");
    closeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_msgContent, "method 'onClick'");
    msgContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Pic, "method 'onClick'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'onClick'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. If the constructor gets past it without throwing, every ID above
    // was found with the right type.
    view = Utils.findRequiredView(source, R.id.layout_im, "method 'onClick'");
    imLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the link between the activity and its views. Call it once; afterwards neither this
   * binder nor the activity's bound fields refer to any view.
   */
  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so callers must
    // not release twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so the once-only check above holds even if a later step
    // throws.
    this.target = null;

    // Every activity field set in the constructor is reset here. A field added to the constructor
    // needs its own line in this block, or the activity keeps the view after unbind.
    target.tvRoomName = null;
    target.imgAvatarBg = null;
    target.tvLiveTime = null;
    target.imgStarLive = null;
    target.rlOnLine = null;
    target.tvOnlineNum = null;
    target.giftRankList = null;
    target.inputMenu = null;
    target.rlBottomMenu = null;
    target.rl_main = null;
    target.countDown = null;
    target.tvAuthorWaitLineNum = null;
    target.imgLine = null;
    target.imgAuthorAttention = null;
    target.giftAnimationImg = null;
    target.giftAnimationNum = null;
    target.giftAnimationContainer = null;
    target.llNewMsgTips = null;
    target.tvNewMsgCount = null;
    target.llAtView = null;
    target.ivAtAvatar = null;
    target.rlMainAuthor = null;
    target.rlAvatarContainer = null;
    target.fireWork1 = null;
    target.fireWork2 = null;
    target.fireWork3 = null;
    target.fireWork4 = null;
    target.fireWork5 = null;
    target.fireWork6 = null;
    target.fireWork7 = null;
    target.ivEarTalk = null;
    target.mHeadBanner = null;
    target.mImgArrow = null;
    target.mRlPublishBg = null;
    target.mRlCoinBg = null;
    target.mRlGiftBg = null;
    target.authorAnim = null;
    target.tvAuthorLeave = null;
    target.imgAuthorAvatar = null;
    target.tvAuthorName = null;
    target.imgFirstAvatar = null;
    target.mOneEmptyLine = null;
    target.imgFirstForbidSpeak = null;
    target.mLayoutOneHead = null;
    target.tvFirstName = null;
    target.firstLineView = null;
    target.imgSecondAvatar = null;
    target.mTwoEmptyLine = null;
    target.imgSecondForbidSpeak = null;
    target.mLayoutTwoHead = null;
    target.tvSecondName = null;
    target.secondLineView = null;
    target.imgThirdAvatar = null;
    target.mThreeEmptyLine = null;
    target.imgThirdforbidSpeak = null;
    target.mLayoutThreeHead = null;
    target.tvThirdName = null;
    target.thirdLineView = null;
    target.mImgFourthAvatar = null;
    target.mFourEmptyLine = null;
    target.mImgFourthForbidSpeaking = null;
    target.mLayoutFourHead = null;
    target.mTvFourthName = null;
    target.mRlFourthLine = null;
    target.mLayoutLine = null;
    target.mTvGiftTitle = null;
    target.imgAuthorForbidSpeak = null;
    target.animOne = null;
    target.animTwo = null;
    target.animThree = null;
    target.animFour = null;
    target.mTvUserId = null;
    target.tvLived = null;
    target.iv_lock = null;
    target.rvRank = null;
    target.tvBoard = null;
    target.ivMore = null;
    target.tvImNum = null;
    target.img_mic = null;
    target.img_gift = null;
    target.layoutSendGift = null;
    target.iv_round = null;
    target.tvSendSecond = null;
    target.rewardLayout = null;
    target.valueAnimationView = null;
    target.rlPublishView = null;
    target.rlRewardCoinView = null;
    target.rlRewardGiftView = null;
    target.ivPublishAvatar = null;
    target.tvPublishContent = null;
    target.tvGiftContent = null;
    target.tvValueGiftNum = null;
    target.ivValueGift = null;
    target.tvCoinContent = null;
    target.mLayoutLucky = null;
    target.mIvIcon = null;
    target.tvLuckyContent = null;
    target.tvLuckyNum = null;
    target.mLayoutLuckyGift = null;
    target.mIvIconLuckyGift = null;
    target.tvLuckyGiftContent = null;
    target.ivOpenBox = null;
    target.ivLuckyBg = null;
    target.mLayoutOpenBox = null;
    target.tvOpenBoxContent = null;
    target.mIvOpenBoxWin = null;
    target.horseView = null;
    target.comingView = null;
    target.mSVGAView = null;

    // Listeners are cleared through the binder's own references, because the activity fields were
    // just nulled and the six listener-only views never had one. Removing each listener drops the
    // anonymous DebouncingOnClickListener, which captures the activity, from its view.
    starLiveView.setOnClickListener(null);
    starLiveView = null;
    onlineNumView.setOnClickListener(null);
    onlineNumView = null;
    imgLineView.setOnClickListener(null);
    imgLineView = null;
    authorAttentionView.setOnClickListener(null);
    authorAttentionView = null;
    newMsgTipsView.setOnClickListener(null);
    newMsgTipsView = null;
    atLayoutView.setOnClickListener(null);
    atLayoutView = null;
    earTalkView.setOnClickListener(null);
    earTalkView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    authorAvatarView.setOnClickListener(null);
    authorAvatarView = null;
    firstAvatarView.setOnClickListener(null);
    firstAvatarView = null;
    firstNameView.setOnClickListener(null);
    firstNameView = null;
    firstLineClickView.setOnClickListener(null);
    firstLineClickView = null;
    secondAvatarView.setOnClickListener(null);
    secondAvatarView = null;
    secondNameView.setOnClickListener(null);
    secondNameView = null;
    secondLineClickView.setOnClickListener(null);
    secondLineClickView = null;
    thirdAvatarView.setOnClickListener(null);
    thirdAvatarView = null;
    thirdNameView.setOnClickListener(null);
    thirdNameView = null;
    thirdLineClickView.setOnClickListener(null);
    thirdLineClickView = null;
    fourthLineClickView.setOnClickListener(null);
    fourthLineClickView = null;
    lineLayoutView.setOnClickListener(null);
    lineLayoutView = null;
    giftTitleView.setOnClickListener(null);
    giftTitleView = null;
    boardView.setOnClickListener(null);
    boardView = null;
    micView.setOnClickListener(null);
    micView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    sendGiftLayoutView.setOnClickListener(null);
    sendGiftLayoutView = null;
    // The listener-only views are released last, in the same way; once this field is nulled, this
    // binder holds no reference to these views.
    closeLiveView.setOnClickListener(null);
    closeLiveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    msgContentView.setOnClickListener(null);
    msgContentView = null;
    picView.setOnClickListener(null);
    picView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    imLayoutView.setOnClickListener(null);
    imLayoutView = null;
  }
}
