/*
 * Binds six MainActivity view fields to views found by id under a root view, using Butterknife's
 * helpers, and unbind clears them again. The one-argument constructor takes the window's decor
 * view as that root, so the activity's content view must already be set. unbind may run only once
 * per binding.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evriza.mcall2.view.NotScrollViewPager;
import com.evriza.mcall2.view.widget.LivePushView;
import com.evriza.mcall2.view.widget.MainActivityFootMenu;
import com.evriza.mh.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception that names the quoted field, rather than leaving the field null.
    target.rlFootMenu = Utils.findRequiredViewAsType(source, R.id.rl_footMenu, "field 'rlFootMenu'", MainActivityFootMenu.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NotScrollViewPager.class);
    target.mRlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mBottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomsheet'", BottomSheetLayout.class);
    target.livePushView = Utils.findRequiredViewAsType(source, R.id.livePushView, "field 'livePushView'", LivePushView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are no longer
    // needed.
    target.rlFootMenu = null;
    target.viewPager = null;
    target.mRlMenu = null;
    target.mDrawer = null;
    target.mBottomsheet = null;
    target.livePushView = null;
  }
}
