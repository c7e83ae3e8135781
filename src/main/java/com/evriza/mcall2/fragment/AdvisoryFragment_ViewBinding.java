/*
 * Fills the four view fields of AdvisoryFragment from the inflated layout and clears them again in
 * unbind. Each lookup throws IllegalStateException when its id is missing or the view there has
 * another type. No listeners are set, so unbind only nulls the fields, and a second unbind throws
 * because target is already null.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NotScrollViewPager;
import com.evriza.mh.R;

public class AdvisoryFragment_ViewBinding implements Unbinder {
  private AdvisoryFragment target;

  public AdvisoryFragment_ViewBinding(AdvisoryFragment target, View source) {
    this.target = target;

    // horizontal_tab_layout and mViewPager must be the app's HorizontalTabLayout and
    // NotScrollViewPager classes, or the cast fails.
    target.mHorizontalTabLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_tab_layout, "field 'mHorizontalTabLayout'", HorizontalTabLayout.class);
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", NotScrollViewPager.class);
    target.mIvNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'mIvNewUser'", ImageView.class);
    target.ivGroupChat = Utils.findRequiredViewAsType(source, R.id.iv_group_chat, "field 'ivGroupChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvisoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding counts as used even if the lines below were to
    // fail.
    this.target = null;

    target.mHorizontalTabLayout = null;
    target.mMViewPager = null;
    target.mIvNewUser = null;
    target.ivGroupChat = null;
  }
}
