/*
 * Binds the views of ThirdLoginCompleteActivity's layout to the activity's fields and routes
 * clicks on ten of them to the activity's single onClick(View) method. The constructor finds each
 * required view by id in the source view, casts it to its declared widget type and stores it on
 * the target. Clickable views also get a DebouncingOnClickListener and are kept in this object's
 * own fields. unbind() can then clear the activity's fields and detach those listeners, and it may
 * be called only once.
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

public class ThirdLoginCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); unbind() sets it to null, so it also records
     * whether unbinding has already happened.
     */
    private ThirdLoginCompleteActivity target;
    /**
     * These ten fields keep every view that received a click listener, including the three layout
     * views that have no field on the activity. unbind() needs them to remove each listener.
     */
    private View finishView;
    private View birthdayView;
    private View passView;
    private View maleView;
    private View maleTextView;
    private View femaleView;
    private View femaleTextView;
    private View birthdayLayoutView;
    private View locationLayoutView;
    private View leftView;


    /**
     * Uses the window's decor view as the lookup root. The activity's content view must therefore
     * already be set, or every required lookup fails.
     */
    public ThirdLoginCompleteActivity_ViewBinding(ThirdLoginCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * Fields are filled in layout order, one id at a time. ButterKnife's required lookups throw an
     * IllegalStateException naming the description string when an id is absent, so a missing or
     * mistyped view fails here rather than later as a null field.
     */
    public ThirdLoginCompleteActivity_ViewBinding(final ThirdLoginCompleteActivity target, View source) {
        this.target = target;


        View view;
        // The description names both the field and the method, so a failure message shows that
        // this one id feeds the field and also the click handler.
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mTvFinish' and method 'onClick'");
        target.mTvFinish = Utils.castView(view, R.id.btn_finish, "field 'mTvFinish'", TextView.class);
        finishView = view;
        // Each listener forwards to the same target.onClick, so the activity tells the sources
        // apart by view id. The debouncing base class drops rapid repeat clicks before they reach
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are only located and cast. They are not stored here, because
        // unbind() has no listener to remove for them.
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
        target.mEditSex = Utils.findRequiredViewAsType(source, R.id.edit_sex, "field 'mEditSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_birthday, "field 'mEditBirthday' and method 'onClick'");
        target.mEditBirthday = Utils.castView(view, R.id.edit_birthday, "field 'mEditBirthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pass, "field 'iv_pass' and method 'onClick'");
        target.iv_pass = Utils.castView(view, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
        passView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_male, "field 'mImgMale' and method 'onClick'");
        target.mImgMale = Utils.castView(view, R.id.img_male, "field 'mImgMale'", ImageView.class);
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgMaleDot = Utils.findRequiredViewAsType(source, R.id.img_male_dot, "field 'mImgMaleDot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_male, "field 'mTxtMale' and method 'onClick'");
        target.mTxtMale = Utils.castView(view, R.id.txt_male, "field 'mTxtMale'", TextView.class);
        maleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_female, "field 'mImgFemale' and method 'onClick'");
        target.mImgFemale = Utils.castView(view, R.id.img_female, "field 'mImgFemale'", ImageView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mImgFemaleDot = Utils.findRequiredViewAsType(source, R.id.img_female_dot, "field 'mImgFemaleDot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txt_female, "field 'mTxtFemale' and method 'onClick'");
        target.mTxtFemale = Utils.castView(view, R.id.txt_female, "field 'mTxtFemale'", TextView.class);
        femaleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.edInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'edInvitationCode'", EditText.class);
        // The birthday and location layouts and the left image are bound only for clicks. They
        // have no activity field, so this object holds the only reference used to clear them.
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onClick'");
        birthdayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
        locationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work. A second
        // call then sees null and throws instead of dereferencing views that are already released.
        ThirdLoginCompleteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFinish = null;
        target.mEditPwd = null;
        target.mEditSex = null;
        target.mEditBirthday = null;
        target.iv_pass = null;
        target.mImgMale = null;
        target.mImgMaleDot = null;
        target.mTxtMale = null;
        target.mImgFemale = null;
        target.mImgFemaleDot = null;
        target.mTxtFemale = null;
        target.mTvCity = null;
        target.edInvitationCode = null;

        // Each listener is removed before the view reference is dropped. Otherwise the view would
        // keep the anonymous listener, which captures the activity.
        finishView.setOnClickListener(null);
        finishView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        passView.setOnClickListener(null);
        passView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        maleTextView.setOnClickListener(null);
        maleTextView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        femaleTextView.setOnClickListener(null);
        femaleTextView = null;
        birthdayLayoutView.setOnClickListener(null);
        birthdayLayoutView = null;
        locationLayoutView.setOnClickListener(null);
        locationLayoutView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
