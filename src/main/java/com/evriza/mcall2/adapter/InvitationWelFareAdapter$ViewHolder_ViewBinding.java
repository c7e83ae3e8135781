/*
 * Fills the three view fields of InvitationWelFareAdapter.ViewHolder from a row view, checking
 * each view's class, and clears them in unbind, which may run only once.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evriza.mh.R;

public class InvitationWelFareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationWelFareAdapter.ViewHolder target;

  /**
   * source must contain ll_content, tv_title and tv_content; otherwise the constructor throws at
   * the first one missing, with the fields before it already set.
   */
  public InvitationWelFareAdapter$ViewHolder_ViewBinding(InvitationWelFareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationWelFareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
