/*
 * Looks up the views of the fragment's layout by resource id, puts them into the fragment's fields
 * and sends every click to one handler, then undoes all of it in unbind. The constructor runs each
 * lookup once against the root view `source`. Each clickable view gets a DebouncingOnClickListener
 * that forwards to target.onClick, so the fragment's single onClick must tell the views apart by
 * the view it receives. Views that carry a listener are also kept in this object's own fields,
 * because unbind needs them to remove the listeners after it has cleared the fragment's fields.
 * unbind may run only once per instance.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind sets it to null, and
   * that null is how a second unbind is detected.
   */
  private AboutMeFragment target;

  /**
   * Each field below holds one view that received a click listener in the constructor, whether or
   * not the fragment also has a field for it. findRequiredView never returns null, so once the
   * constructor completes every one of these is set, and unbind dereferences them without checks.
   */
  private View imgHeadView;
  private View txtVipView;
  private View txtTallTimeView;
  private View rlApplyAngelView;
  private View rlRecommendView;
  private View txtAttentionNumView;
  private View txtFansNumView;
  private View rlLiveSettingView;
  private View rlMyLikeView;
  private View rlMyLevelView;
  private View rlDollarView;
  private View rlTitleView;
  private View imgLeftView;
  private View rlApplyVolunteerView;
  private View rlApplyAnchorView;
  private View rlGroupChatView;
  private View rlBaseInfoView;
  private View rlAccountView;
  private View rlVipView;
  private View imgSettingView;
  private View txtAttentionView;
  private View txtFansView;
  private View rlFanView;
  private View rlAttentionView;
  private View rlVisitView;
  private View rlMyTaskView;
  private View rlMyIntegralView;
  private View rlMyNumView;
  private View layoutSingleSettingView;
  private View rlAttireMallView;
  private View rlHelpView;
  private View rlMineSendView;
  private View rlCallSettingView;
  private View rlInvitationView;
  private View rlMyInfoView;

  /**
   * A missing id or a wrong view type stops construction with an IllegalStateException. The
   * fragment is then left partly bound: earlier fields are assigned and later ones are not. The
   * listeners capture the final parameter target, not this.target, so they keep calling the
   * fragment until unbind removes them from the views.
   */
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // A reused scratch variable that holds the current clickable view through four steps: the
    // lookup, the cast into the fragment field, the save into this object's field and the listener
    // setup.
    View view;
    // findRequiredView throws IllegalStateException, naming the id and this description, when the
    // layout has no view with this id. It returns a plain View, so the same object can be cast for
    // the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    // castView checks the runtime class and throws IllegalStateException when the view at img_head
    // is not a RoundedImageView.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // step it posts after the last accepted click. A quick double tap on this view, or on this
    // view and then another debounced view, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, so the fragment chooses what to do from its id. Every
        // listener below repeats this same forward.
        target.onClick(clicked);
      }
    });
    // A display-only view: findRequiredViewAsType looks it up and casts it in one call, and it
    // gets no listener and no entry in this object's fields.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_vip, "field 'txt_vip' and method 'onClick'");
    // The declared type here is ImageView, so a layout that puts another widget type at txt_vip
    // fails at this cast.
    target.txt_vip = Utils.castView(view, R.id.txt_vip, "field 'txt_vip'", ImageView.class);
    txtVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tall_time, "field 'txtTallTime' and method 'onClick'");
    // Also cast to ImageView; the same failure applies if the layout's view at txt_tall_time is of
    // another type.
    target.txtTallTime = Utils.castView(view, R.id.txt_tall_time, "field 'txtTallTime'", ImageView.class);
    txtTallTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyAngel, "field 'rl_applyAngel' and method 'onClick'");
    target.rl_applyAngel = Utils.castView(view, R.id.rl_applyAngel, "field 'rl_applyAngel'", RelativeLayout.class);
    rlApplyAngelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fills tvApplyAngel with no listener of its own, unlike rl_applyAngel just above it.
    target.tvApplyAngel = Utils.findRequiredViewAsType(source, R.id.txt_applyAngel, "field 'tvApplyAngel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend' and method 'onClick'");
    target.rl_recommend = Utils.castView(view, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    rlRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtVisitNum = Utils.findRequiredViewAsType(source, R.id.txt_visitNum, "field 'txtVisitNum'", TextView.class);
    // The count view txt_attentionNum is stored as txtAttention and is also clickable. The
    // separate txt_attention view further down only takes clicks, so both ids arrive at onClick
    // and the fragment has to handle each of them.
    view = Utils.findRequiredView(source, R.id.txt_attentionNum, "field 'txtAttention' and method 'onClick'");
    target.txtAttention = Utils.castView(view, R.id.txt_attentionNum, "field 'txtAttention'", TextView.class);
    txtAttentionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pairing as the attention count: txt_fansNum fills txtFans and takes clicks, while
    // txt_fans below only takes clicks.
    view = Utils.findRequiredView(source, R.id.txt_fansNum, "field 'txtFans' and method 'onClick'");
    target.txtFans = Utils.castView(view, R.id.txt_fansNum, "field 'txtFans'", TextView.class);
    txtFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three images get fragment fields only, with no listener and no saved reference here,
    // so unbind only nulls their fields.
    target.imgNewFans = Utils.findRequiredViewAsType(source, R.id.img_newFans, "field 'imgNewFans'", ImageView.class);
    target.img_my_task_tips = Utils.findRequiredViewAsType(source, R.id.img_my_task_tips, "field 'img_my_task_tips'", ImageView.class);
    target.img_newVisits = Utils.findRequiredViewAsType(source, R.id.img_newVisits, "field 'img_newVisits'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_liveSetting, "field 'rl_liveSetting' and method 'onClick'");
    target.rl_liveSetting = Utils.castView(view, R.id.rl_liveSetting, "field 'rl_liveSetting'", RelativeLayout.class);
    rlLiveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myLike, "field 'rlMyLike' and method 'onClick'");
    target.rlMyLike = Utils.castView(view, R.id.rl_myLike, "field 'rlMyLike'", RelativeLayout.class);
    rlMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myLevel, "field 'rlMyLevel' and method 'onClick'");
    target.rlMyLevel = Utils.castView(view, R.id.rl_myLevel, "field 'rlMyLevel'", RelativeLayout.class);
    rlMyLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dollar, "field 'rlDollar' and method 'onClick'");
    target.rlDollar = Utils.castView(view, R.id.rl_dollar, "field 'rlDollar'", RelativeLayout.class);
    rlDollarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    target.mTvMineSend = Utils.findRequiredViewAsType(source, R.id.txt_mine_send_num, "field 'mTvMineSend'", TextView.class);
    // mScrollView is typed as CustomScrollView, so the cast fails if the layout has any other
    // class at scroll_view.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    // The view at rl_title is stored under the fragment field name mHeadView and is also
    // clickable. Its saved reference here is rlTitleView, named after the id rather than after the
    // field.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.rl_title, "field 'mHeadView'", RelativeLayout.class);
    rlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundedImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
    // Bound with findRequiredView and no cast, so mViewMyLike accepts any View subclass in the
    // layout. The same holds for mImgDotGroupChat, infoRedDot, redDotCallSet, redDotIntegral and
    // view_live_setting below.
    target.mViewMyLike = Utils.findRequiredView(source, R.id.view_mine_like, "field 'mViewMyLike'");
    target.ivHorseMall = Utils.findRequiredViewAsType(source, R.id.img_rl_attireMall, "field 'ivHorseMall'", ImageView.class);
    target.mImgDotAnchor = Utils.findRequiredViewAsType(source, R.id.img_dot_anchor, "field 'mImgDotAnchor'", ImageView.class);
    target.mImgDotVolunteer = Utils.findRequiredViewAsType(source, R.id.img_dot_volunteer, "field 'mImgDotVolunteer'", ImageView.class);
    target.mImgDotGroupChat = Utils.findRequiredView(source, R.id.img_dot_group_chat, "field 'mImgDotGroupChat'");
    target.mImgDotInvitation = Utils.findRequiredViewAsType(source, R.id.img_newInvitation, "field 'mImgDotInvitation'", ImageView.class);
    target.infoRedDot = Utils.findRequiredView(source, R.id.red_dot_info, "field 'infoRedDot'");
    target.redDotCallSet = Utils.findRequiredView(source, R.id.red_dot_call_set, "field 'redDotCallSet'");
    target.redDotIntegral = Utils.findRequiredView(source, R.id.red_dot_integral, "field 'redDotIntegral'");
    // ivLeft gets both a field and a click. Its saved reference is imgLeftView, which unbind
    // clears separately from the field.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.img_left, "field 'ivLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_volunteer, "field 'rlApplyVolunteer' and method 'onClick'");
    target.rlApplyVolunteer = Utils.castView(view, R.id.rl_apply_volunteer, "field 'rlApplyVolunteer'", RelativeLayout.class);
    rlApplyVolunteerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_anchor, "field 'rl_apply_anchor' and method 'onClick'");
    target.rl_apply_anchor = Utils.castView(view, R.id.rl_apply_anchor, "field 'rl_apply_anchor'", RelativeLayout.class);
    rlApplyAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_chat, "field 'rl_group_chat' and method 'onClick'");
    target.rl_group_chat = Utils.castView(view, R.id.rl_group_chat, "field 'rl_group_chat'", RelativeLayout.class);
    rlGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // layout_task must be a LinearLayout for the cast to pass. Nothing here attaches a listener to
    // it or to the two views that follow.
    target.layout_task = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'layout_task'", LinearLayout.class);
    target.img_applyAngel = Utils.findRequiredViewAsType(source, R.id.img_applyAngel, "field 'img_applyAngel'", ImageView.class);
    target.view_live_setting = Utils.findRequiredView(source, R.id.view_live_setting, "field 'view_live_setting'");
    // From here on, each description names only the method, because these views have no field in
    // the fragment. The field in this object is the only reference that lets unbind clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_base_info, "method 'onClick'");
    rlBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A second attention view that only takes clicks, distinct from txt_attentionNum bound above.
    view = Utils.findRequiredView(source, R.id.txt_attention, "method 'onClick'");
    txtAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fans, "method 'onClick'");
    txtFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rl_fan and rl_attention are more click targets beside the fan and attention text views, so
    // several ids reach onClick for these areas.
    view = Utils.findRequiredView(source, R.id.rl_fan, "method 'onClick'");
    rlFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attention, "method 'onClick'");
    rlAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visit, "method 'onClick'");
    rlVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_task, "method 'onClick'");
    rlMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_integral, "method 'onClick'");
    rlMyIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_num, "method 'onClick'");
    rlMyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // layout_single_setting is a layout view rather than a RelativeLayout row like its neighbours.
    // Only its click is bound, so its type is not checked.
    view = Utils.findRequiredView(source, R.id.layout_single_setting, "method 'onClick'");
    layoutSingleSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attireMall, "method 'onClick'");
    rlAttireMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_send, "method 'onClick'");
    rlMineSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_callSetting, "method 'onClick'");
    rlCallSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onClick'");
    rlInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last binding. Once this returns, every saved view field is set, which unbind relies on.
    view = Utils.findRequiredView(source, R.id.rl_myInfo, "method 'onClick'");
    rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Detaches the fragment from the layout. Afterwards neither the fragment's bound fields nor the
   * views' listeners refer to each other.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below still reaches the
    // fragment while this object already counts as unbound.
    AboutMeFragment target = this.target;
    // A second call sees the null left by the first and throws IllegalStateException. There is no
    // other guard, so callers must invoke unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so a call that fails partway still marks this binding as
    // used.
    this.target = null;

    // Setting each fragment field to null lets the view tree be collected while the fragment
    // instance stays alive. Fragment code that runs after unbind then sees null in these fields
    // rather than a detached view.
    target.img_head = null;
    target.txt_name = null;
    target.txt_vip = null;
    target.txtTallTime = null;
    target.rl_applyAngel = null;
    target.tvApplyAngel = null;
    target.rl_recommend = null;
    target.txtVisitNum = null;
    target.txtAttention = null;
    target.txtFans = null;
    target.imgNewFans = null;
    target.img_my_task_tips = null;
    target.img_newVisits = null;
    target.rl_liveSetting = null;
    target.rlMyLike = null;
    target.rlMyLevel = null;
    target.tvVipInfo = null;
    target.rlDollar = null;
    target.tvMyAccount = null;
    target.tvMyNum = null;
    target.mTvMineSend = null;
    target.mScrollView = null;
    target.mHeadView = null;
    target.iv_icon = null;
    target.mTvTitle = null;
    target.mTvMyIntegral = null;
    target.mViewMyLike = null;
    target.ivHorseMall = null;
    target.mImgDotAnchor = null;
    target.mImgDotVolunteer = null;
    target.mImgDotGroupChat = null;
    target.mImgDotInvitation = null;
    target.infoRedDot = null;
    target.redDotCallSet = null;
    target.redDotIntegral = null;
    target.ivLeft = null;
    target.rlApplyVolunteer = null;
    target.rl_apply_anchor = null;
    target.rl_group_chat = null;
    target.layout_task = null;
    target.img_applyAngel = null;
    target.view_live_setting = null;

    // The listener is removed first, which breaks the link from the view back to the fragment
    // through the captured target, and then the saved reference is dropped. Both steps repeat for
    // every clickable view, including those with no fragment field.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    txtVipView.setOnClickListener(null);
    txtVipView = null;
    txtTallTimeView.setOnClickListener(null);
    txtTallTimeView = null;
    rlApplyAngelView.setOnClickListener(null);
    rlApplyAngelView = null;
    rlRecommendView.setOnClickListener(null);
    rlRecommendView = null;
    txtAttentionNumView.setOnClickListener(null);
    txtAttentionNumView = null;
    txtFansNumView.setOnClickListener(null);
    txtFansNumView = null;
    rlLiveSettingView.setOnClickListener(null);
    rlLiveSettingView = null;
    rlMyLikeView.setOnClickListener(null);
    rlMyLikeView = null;
    rlMyLevelView.setOnClickListener(null);
    rlMyLevelView = null;
    rlDollarView.setOnClickListener(null);
    rlDollarView = null;
    rlTitleView.setOnClickListener(null);
    rlTitleView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    rlApplyVolunteerView.setOnClickListener(null);
    rlApplyVolunteerView = null;
    rlApplyAnchorView.setOnClickListener(null);
    rlApplyAnchorView = null;
    rlGroupChatView.setOnClickListener(null);
    rlGroupChatView = null;
    rlBaseInfoView.setOnClickListener(null);
    rlBaseInfoView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    txtAttentionView.setOnClickListener(null);
    txtAttentionView = null;
    txtFansView.setOnClickListener(null);
    txtFansView = null;
    rlFanView.setOnClickListener(null);
    rlFanView = null;
    rlAttentionView.setOnClickListener(null);
    rlAttentionView = null;
    rlVisitView.setOnClickListener(null);
    rlVisitView = null;
    rlMyTaskView.setOnClickListener(null);
    rlMyTaskView = null;
    rlMyIntegralView.setOnClickListener(null);
    rlMyIntegralView = null;
    rlMyNumView.setOnClickListener(null);
    rlMyNumView = null;
    layoutSingleSettingView.setOnClickListener(null);
    layoutSingleSettingView = null;
    rlAttireMallView.setOnClickListener(null);
    rlAttireMallView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlMineSendView.setOnClickListener(null);
    rlMineSendView = null;
    rlCallSettingView.setOnClickListener(null);
    rlCallSettingView = null;
    rlInvitationView.setOnClickListener(null);
    rlInvitationView = null;
    // The last clickable view. After this, the binding holds no views and the fragment receives no
    // further clicks through this object.
    rlMyInfoView.setOnClickListener(null);
    rlMyInfoView = null;
  }
}
