/*
 * Fills the four view fields of InvitationPrizePollAdapter.ViewHolder from a row view and empties
 * them again in unbind. It writes straight into the holder's fields, so they must stay accessible
 * from this package.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

public class InvitationPrizePollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationPrizePollAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the given class;
   * the quoted field name appears in that error.
   */
  public InvitationPrizePollAdapter$ViewHolder_ViewBinding(InvitationPrizePollAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the holder's fields be cleared after this.target is nulled, and a second
    // call throws instead of clearing twice.
    InvitationPrizePollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvNum = null;
    target.llMain = null;
  }
}
