/*
 * Collects gender, birthday, password, area and an optional invitation code after a first login,
 * then sends RegistBaseInfo and opens MainActivity. Each choice updates a field and calls
 * updateFinishButton, which enables the finish button only when every required value is present.
 * submit checks the password characters, gender and birthday again before sending. A successful
 * reply clears the first-login flag both in User and in the saved "user_info" JSON, so the two
 * copies agree.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.client.HeadCache;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;
import com.example.liangmutian.mypicker.DatePickerDialog;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善资料：账号首次登录后填写性别、生日、密码和地区
 */
public class RegisterBaseInfoActivity extends MCallFragmentActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_left)
    ImageView imgBack;
    @BindView(R.id.edit_sex)
    TextView edit_sex;
    @BindView(R.id.edit_birthday)
    TextView edit_birthday;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.img_male)
    ImageView mImgMale;
    @BindView(R.id.img_male_dot)
    ImageView mImgMaleDot;
    @BindView(R.id.txt_male)
    TextView mTxtMale;
    @BindView(R.id.img_female)
    ImageView mImgFemale;
    @BindView(R.id.img_female_dot)
    ImageView mImgFemaleDot;
    @BindView(R.id.txt_female)
    TextView mTxtFemale;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.btn_finish)
    TextView mTvFinish;
    @BindView(R.id.edit_invitation_code)
    EditText edInvitationCode;

    private final int areaRequestId = 104;
    private int sex = 0;//1表示男  2表示女 0表示未设置
    private String birthday = "";
    /**
     * This default area is the picker's first selection and is what gets submitted unless changed,
     * but the finish button stays disabled until areaSet, so the user must confirm an area.
     */
    private String provinceId = "19";
    private String cityId = "200";
    /**
     * This becomes true only when the area dialog is dismissed with a confirmed choice.
     */
    private boolean areaSet = false;
    /**
     * The dialog is created on first use and reused for every later tap.
     */
    private Dialog birthdayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 与第三方登录的完善资料页同一布局
        setContentView(R.layout.third_login_complete_activity);
        ButterKnife.bind(this);
        txtTitle.setText("完善资料");
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        // Only onTextChanged matters: each edit checks the password length rule again.
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateFinishButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Gender 0 hides both dots and sets the finish button's initial disabled state.
        setGender(0);
    }

    /**
     * 性别、6-32 位密码、生日和地区都有了才能提交
     */
    private void updateFinishButton() {
        // The length counts characters: 5 keeps the button disabled, 6 through 32 allows it when
        // the other fields are set, and 33 disables it again.
        int length = editPwd.getText().length();
        mTvFinish.setEnabled(sex != 0 && length >= 6 && length <= 32 && !TextUtils.isEmpty(birthday) && areaSet);
    }

    private void setGender(int gender) {
        sex = gender;
        // Gender 0 hides both dots, so this one method both clears and sets the choice.
        mImgMaleDot.setVisibility(gender == 1 ? View.VISIBLE : View.GONE);
        mImgFemaleDot.setVisibility(gender == 2 ? View.VISIBLE : View.GONE);
        mTxtMale.setSelected(gender == 1);
        mTxtFemale.setSelected(gender == 2);
        updateFinishButton();
    }

    private void showAreaDialog() {
        // A new dialog opens on each tap, starting at the current province and city IDs; the first
        // time these are the defaults 19 and 200.
        AreaPickerDialog dialog = new AreaPickerDialog(context, areaRequestId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Dismissing without confirming leaves the text, the IDs and areaSet unchanged.
                if (dialog.getIsConfirm()) {
                    mTvCity.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
                    mTvCity.setText(dialog.getAreaTxt());
                    provinceId = String.valueOf(dialog.getProvinceId());
                    cityId = String.valueOf(dialog.getCityId());
                    areaSet = true;
                    updateFinishButton();
                }
            }
        });
        dialog.showDialog("地区", provinceId, cityId);
    }

    /**
     * 生日：今年往前 18 到 70 年，从 25 年前的 5 月 14 日开始选
     */
    private void showBirthdayPicker() {
        // A tap while the picker is showing closes it instead of opening a second one.
        if (birthdayDialog != null && birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
            return;
        }
        if (birthdayDialog == null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            birthdayDialog = new DatePickerDialog.Builder(this)
                    .setMinYear(year - 70).setMinMonth(1).setMinDay(1)
                    .setMaxYear(year - 18).setMaxMonth(12).setMaxDay(31)
                    .setSelectYear(year - 25).setSelectMonth(5).setSelectDay(14)
                    .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int[] date) {
                            // Month and day are zero-padded to two digits, so month 5 and day 4
                            // become "05" and "04".
                            birthday = String.format("%d-%02d-%02d", date[0], date[1], date[2]);
                            edit_birthday.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
                            edit_birthday.setText(birthday);
                            updateFinishButton();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).create();
        }
        birthdayDialog.show();
    }

    private void togglePasswordVisibility() {
        iv_pass.setSelected(!iv_pass.isSelected());
        // The selected state of iv_pass records whether the password is visible; both input types
        // keep TYPE_CLASS_TEXT.
        editPwd.setInputType(InputType.TYPE_CLASS_TEXT | (iv_pass.isSelected()
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        iv_pass.setImageResource(iv_pass.isSelected() ? R.drawable.open_pwd : R.drawable.close_pwd);
        // Puts the cursor back at the end after the input type changes, so typing continues after
        // the last character.
        editPwd.setSelection(editPwd.getText().length());
    }

    @OnClick({R.id.img_left, R.id.edit_birthday, R.id.iv_pass, R.id.img_male, R.id.txt_male, R.id.img_female,
            R.id.txt_female, R.id.btn_finish, R.id.layout_birthday, R.id.layout_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // The back icon behaves like the system back key.
                onBackPressed();
                break;
            case R.id.img_male:
            case R.id.txt_male:
                setGender(1);
                break;
            case R.id.img_female:
            case R.id.txt_female:
                setGender(2);
                break;
            case R.id.layout_location:
                showAreaDialog();
                break;
            case R.id.layout_birthday:
            case R.id.edit_birthday:
                showBirthdayPicker();
                break;
            case R.id.iv_pass:
                togglePasswordVisibility();
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }

    private void submit() {
        String password = editPwd.getText().toString();
        // KeyboardUtils.isPwdLegal sets the character rules, and updateFinishButton does not check
        // them, so an enabled button can still be refused here.
        if (!KeyboardUtils.isPwdLegal(password)) {
            ToastUtils.showToast("密码含有非法字符");
            return;
        } else if (sex == 0) {
            ToastUtils.showToast("请选择性别");
            return;
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast("请选择生日");
            return;
        }
        // The button is disabled while the request runs, so a second tap cannot send the form
        // twice.
        showLoadingDialog(false);
        mTvFinish.setEnabled(false);
        Map<String, String> param = new HashMap<>();
        param.put(RequestKeys.METHOD_NAME, "RegistBaseInfo");
        param.put("Sex", String.valueOf(sex));
        param.put("Birthday", birthday);
        param.put("PassWord", password);
        param.put("InviteCode", edInvitationCode.getText().toString());
        param.put("City", cityId);
        param.put("Province", provinceId);
        // This counts the seconds since BaseLoginActivity recorded HeadCache.registerStartSeconds:
        // started at 1000 and submitted at 1240 sends "240".
        param.put("RegisterSeconds", String.valueOf(System.currentTimeMillis() / 1000 - HeadCache.registerStartSeconds));
        ApiClient.getInstance().registBaseInfo(param, null, new ApiSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                // On a network error the dialog closes and the button is enabled again for a
                // retry.
                super.onError(throwable);
                hideLoadingDialog();
                mTvFinish.setEnabled(true);
            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                hideLoadingDialog();
                // Nothing else is touched once the screen is closing, and the button stays
                // disabled.
                if (isFinishing()) {
                    return;
                }
                mTvFinish.setEnabled(true);
                if (apiResponse.isReturnStatus()) {
                    // 不再是首次登录：内存和保存的 user_info 都改掉
                    User.getInstance().setSex(sex);
                    User.getInstance().setFirstLogin(false);
                    // The stored JSON is read back, changed and saved again; when nothing is
                    // stored, only the in-memory User is updated.
                    LoginBean userBean = new Gson().fromJson(SpUtil.getString(context, "user_info"), LoginBean.class);
                    if (userBean != null) {
                        userBean.setIsFirstLogin(false);
                        SpUtil.putString(context, "user_info", new Gson().toJson(userBean));
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    startActivity(intent);
                    // Finishing means back from MainActivity does not return to this form.
                    finish();
                }
            }
        });
    }
}
