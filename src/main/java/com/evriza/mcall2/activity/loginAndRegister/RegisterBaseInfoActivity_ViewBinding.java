/*
 * Connects the view fields of RegisterBaseInfoActivity to views found under a root view, and sends
 * taps on ten of those views to the activity's single onClick method. The constructor looks up
 * each view by id, casts it to the field's type, stores it on the activity, and for clickable
 * views keeps its own reference and attaches a listener. unbind reverses all of this: it clears
 * the activity's fields, detaches every listener it attached, and drops its own references. A
 * binding can be unbound only once, because the cleared target is what marks it as finished.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evriza.mh.R;

/**
 * 完善资料  实现Unbinder接口，用于解除绑定
 */
public class RegisterBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, so a second unbind call can
   * detect that the bindings are already gone.
   */
  private RegisterBaseInfoActivity target;

  /**
   * This field and the nine below it hold each view that got a click listener, so that unbind can
   * detach the listeners later even from views that have no matching activity field.
   */
  private View viewImgLeft;

  private View viewEditBirthday;

  private View viewIvPass;

  private View viewImgMale;

  private View viewTxtMale;

  private View viewImgFemale;

  private View viewTxtFemale;

  private View viewBtnFinish;

  private View viewLayoutBirthday;

  private View viewLayoutLocation;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this runs or the required lookups fail.
   */
  public RegisterBaseInfoActivity_ViewBinding(RegisterBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source, and the quoted text names the
   * field or method in that error. Lookups run in a fixed order, so a failure leaves the fields
   * bound before it already set.
   */
  public RegisterBaseInfoActivity_ViewBinding(final RegisterBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // For views that are both a field and a click target, the view is found once as a plain View,
    // then cast for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_left, "field 'imgBack'", ImageView.class);
    viewImgLeft = view;
    // Every listener forwards to the same target.onClick, which tells sources apart by view id.
    // The debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound as a field only and gets no click listener.
    target.edit_sex = Utils.findRequiredViewAsType(source, R.id.edit_sex, "field 'edit_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_birthday, "field 'edit_birthday' and method 'onClick'");
    target.edit_birthday = Utils.castView(view, R.id.edit_birthday, "field 'edit_birthday'", TextView.class);
    viewEditBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass, "field 'iv_pass' and method 'onClick'");
    target.iv_pass = Utils.castView(view, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
    viewIvPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_male, "field 'mImgMale' and method 'onClick'");
    target.mImgMale = Utils.castView(view, R.id.img_male, "field 'mImgMale'", ImageView.class);
    viewImgMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgMaleDot = Utils.findRequiredViewAsType(source, R.id.img_male_dot, "field 'mImgMaleDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_male, "field 'mTxtMale' and method 'onClick'");
    target.mTxtMale = Utils.castView(view, R.id.txt_male, "field 'mTxtMale'", TextView.class);
    viewTxtMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_female, "field 'mImgFemale' and method 'onClick'");
    target.mImgFemale = Utils.castView(view, R.id.img_female, "field 'mImgFemale'", ImageView.class);
    viewImgFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgFemaleDot = Utils.findRequiredViewAsType(source, R.id.img_female_dot, "field 'mImgFemaleDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_female, "field 'mTxtFemale' and method 'onClick'");
    target.mTxtFemale = Utils.castView(view, R.id.txt_female, "field 'mTxtFemale'", TextView.class);
    viewTxtFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.btn_finish, "field 'mTvFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'edInvitationCode'", EditText.class);
    // These two layout rows have no activity field, so the saved View reference is the only handle
    // unbind has to remove their listeners.
    view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
    viewLayoutBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterBaseInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The instance reference is cleared first, and the local copy is used for the rest of the
    // teardown.
    this.target = null;

    // Nulling the activity's view fields keeps the destroyed view hierarchy from staying reachable
    // through the activity.
    target.txtTitle = null;
    target.imgBack = null;
    target.edit_sex = null;
    target.edit_birthday = null;
    target.editPwd = null;
    target.iv_pass = null;
    target.mImgMale = null;
    target.mImgMaleDot = null;
    target.mTxtMale = null;
    target.mImgFemale = null;
    target.mImgFemaleDot = null;
    target.mTxtFemale = null;
    target.mTvCity = null;
    target.mTvFinish = null;
    target.edInvitationCode = null;

    // Each anonymous listener captures target, so detaching them is what cuts the last link from
    // the views back to the activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewEditBirthday.setOnClickListener(null);
    viewEditBirthday = null;
    viewIvPass.setOnClickListener(null);
    viewIvPass = null;
    viewImgMale.setOnClickListener(null);
    viewImgMale = null;
    viewTxtMale.setOnClickListener(null);
    viewTxtMale = null;
    viewImgFemale.setOnClickListener(null);
    viewImgFemale = null;
    viewTxtFemale.setOnClickListener(null);
    viewTxtFemale = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLayoutBirthday.setOnClickListener(null);
    viewLayoutBirthday = null;
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
  }
}
