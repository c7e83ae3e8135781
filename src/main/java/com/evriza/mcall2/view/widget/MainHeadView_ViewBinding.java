/*
 * Connects MainHeadView's annotated fields to the views in its layout, and sends clicks on the
 * search, rank and open-live views to MainHeadView.onClick. The constructor looks each view up by
 * id through Utils, which fails at once if a required view is missing or of the wrong type. unbind
 * clears the fields and removes the listeners, and it may run only once.
 */
package com.evriza.mcall2.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evriza.mcall2.view.ZoomTabLayout;
import com.evriza.mh.R;

public class MainHeadView_ViewBinding implements Unbinder {
  /**
   * The three click-bearing views are kept so unbind can take their listeners off.
   */
  private MainHeadView target;

  private View searchView;

  private View rankView;

  private View openLiveView;

  public MainHeadView_ViewBinding(MainHeadView target) {
    // Uses the header itself as the root to search, matching initView, which inflates into the
    // header.
    this(target, target);
  }

  public MainHeadView_ViewBinding(final MainHeadView target, View source) {
    this.target = target;

    View view;
    target.mTvVoiceChat = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvVoiceChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener ignores further clicks until a posted reset runs, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'mIvRank' and method 'onClick'");
    target.mIvRank = Utils.castView(view, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    target.mIvSoundNew = Utils.findRequiredViewAsType(source, R.id.iv_sound_new, "field 'mIvSoundNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_live, "field 'mTvOpenLive' and method 'onClick'");
    target.mTvOpenLive = Utils.castView(view, R.id.tv_open_live, "field 'mTvOpenLive'", TextView.class);
    openLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainHeadView target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVoiceChat = null;
    target.mIvSearch = null;
    target.mIvRank = null;
    target.mHeadTabLayout = null;
    target.mIvSoundNew = null;
    target.mTvOpenLive = null;

    // Removing the listeners stops these views from keeping the header alive through the click
    // callbacks.
    searchView.setOnClickListener(null);
    searchView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    openLiveView.setOnClickListener(null);
    openLiveView = null;
  }
}
