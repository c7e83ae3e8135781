/*
 * Collects password, gender, birthday, area and an optional invitation code after a third-party
 * login, then submits them together with the nickname and avatar passed in the launching intent.
 * Each input handler records its value and recomputes the same rule for the finish button: gender
 * chosen, password length 6 to 32, birthday set and area set. On submit, the code validates, sends
 * the request through ApiClient.registBaseInfo and disables the button until a response arrives.
 * On success it marks the stored login as no longer first-time, opens MainActivity and closes
 * itself together with the login and after-register screens.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.ActivityStack;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.dialog.AreaPickerDialog;
import com.evriza.mcall2.dialog.RequestIdDialog;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.client.HeadCache;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;
import com.example.liangmutian.mypicker.DatePickerDialog.Builder;
import com.example.liangmutian.mypicker.DatePickerDialog.OnDateSelectedListener;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录完善信息
 */

public class ThirdLoginCompleteActivity extends MCallFragmentActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * These bound views are null until ButterKnife.bind runs in onCreate. Any code that touches
     * them must run after that call.
     */
    @BindView(R.id.img_male)
    ImageView mImgMale;           //男

    @BindView(R.id.img_male_dot)
    ImageView mImgMaleDot;

    @BindView(R.id.txt_male)
    TextView mTxtMale;

    @BindView(R.id.img_female)
    ImageView mImgFemale;           //女

    @BindView(R.id.img_female_dot)
    ImageView mImgFemaleDot;


    @BindView(R.id.txt_female)
    TextView mTxtFemale;

    @BindView(R.id.tv_city)
    TextView mTvCity;

    @BindView(R.id.edit_birthday)
    TextView mEditBirthday;

    @BindView(R.id.btn_finish)
    TextView mTvFinish;

    ///第三方登录之后完善资料
    @BindView(R.id.edit_sex)
    TextView mEditSex;

    @BindView(R.id.edit_pwd)
    EditText mEditPwd;

    @BindView(R.id.iv_pass)
    ImageView iv_pass;

    @BindView(R.id.edit_invitation_code)
    EditText edInvitationCode;

    /**
     * Replaced in initViews by the intent extra, which is null when the extra is absent.
     * submitRegistration's isEmpty check covers that null case as well.
     */
    private String nickName = "";
    private int sex = 0;//1表示男  2表示女 0表示未设置

    /**
     * Built lazily on the first birthday tap and reused after that. See showBirthdayPicker.
     */
    Dialog birthdayDialog;
    private String avatarFileName = "avatar.jpg";
    private int defaultSex = 1;
    private final int minPasswordLength = 6;
    private final int loginRequestCode = 1001;
    private boolean isUploading = false;
    /**
     * Read from the intent and only passed on to MainActivity as "isfromvisitor" after a
     * successful submit.
     */
    private boolean fromVisitor;
    /**
     * When non-empty, it is sent as the "image" file parameter and stored on the User singleton.
     */
    private String headImg = "";
    /**
     * Either empty (nothing chosen yet, which blocks submit) or a zero-padded "year-MM-dd" string
     * built by one of the two date callbacks.
     */
    private String birthday = "";//生日
    private final int parent = 101;
    private String remark = "", note = "", extraInfo = "";
    private DismissListener dismissListener;
    /**
     * Starting ids used to preselect the area picker. They are sent as City and Province unless a
     * confirmed pick replaces them.
     */
    private String cityId = "200";      //Province=19& City=200&
    private String provinceId = "19";
    /**
     * Both flags are set once and never cleared. Together with sex and the password length, they
     * decide whether the finish button is enabled.
     */
    private boolean birthdaySet = false, areaSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_login_complete_activity);
        // Binding has to come before initViews, which attaches a watcher to mEditPwd and calls
        // setGender on the bound views.
        ButterKnife.bind(this);
        initViews();
        Logger.d("第三方完善资料 --- ");
    }

    private void initViews() {
        initTitleBar();
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nick_name");
        headImg = intent.getStringExtra("head_img");
        fromVisitor = intent.getBooleanExtra("from_visitor", false);

        // Only onTextChanged does work. It re-runs the enable rule on every edit, so the button
        // follows the password length live.
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with gender, birthday and area already set, typing a fifth character
                // leaves the button disabled, the sixth enables it, and a thirty-third disables it
                // again.
                if (sex!= 0 && mEditPwd.getText().toString().length() >= minPasswordLength
                        && mEditPwd.getText().toString().length() <= 32 && birthdaySet && areaSet) {
                    mTvFinish.setEnabled(true);
                } else {
                    mTvFinish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        dismissListener = new DismissListener();
        // Starts with no gender selected, which also leaves the finish button disabled from the
        // start.
        setGender(0);
    }

    //设置性别选择
    private void setGender(int gender) {
        switch (gender) {
            case 1://男生被选中
                mImgMaleDot.setVisibility(View.VISIBLE);
                mImgFemaleDot.setVisibility(View.GONE);
                mTxtMale.setSelected(true);
                mTxtFemale.setSelected(false);
                break;
            case 2://女生点击
                mImgMaleDot.setVisibility(View.GONE);
                mImgFemaleDot.setVisibility(View.VISIBLE);
                mTxtMale.setSelected(false);
                mTxtFemale.setSelected(true);
                break;
            default:
                mImgMaleDot.setVisibility(View.GONE);
                mImgFemaleDot.setVisibility(View.GONE);
                mTxtMale.setSelected(false);
                mTxtFemale.setSelected(false);
        }
        // Stored before the enable check so that the check sees the new gender.
        sex = gender;
        if (sex != 0 && mEditPwd.getText().toString().length() >= minPasswordLength
                && mEditPwd.getText().toString().length() <= 32 && birthdaySet && areaSet) {
            mTvFinish.setEnabled(true);
        } else {
            mTvFinish.setEnabled(false);
        }
    }

    /**
     * titleText, leftImageView and immersionBar are inherited fields that are set up here instead
     * of in a layout binding.
     */
    private void initTitleBar() {
        titleText = findViewById(R.id.txt_title);
        titleText.setVisibility(View.GONE);

        leftImageView = findViewById(R.id.img_left);
        leftImageView.setVisibility(View.VISIBLE);

        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }


    /**
     * Shared by every area dialog. It acts only when the dismissed dialog carries areaRequestId
     * and the user confirmed, so a cancel keeps the previous ids and the areaSet flag.
     */
    private class DismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null) {
                return;
            }
            // This listener is attached only in showAreaDialog, so the dismissed dialog is one
            // created there. The id check runs before the narrower AreaPickerDialog cast.
            RequestIdDialog requestDialog = (RequestIdDialog) dialog;
            Log.i(TAG, "getRequestId" + requestDialog.getRequestId());
            if (requestDialog.getRequestId() == areaRequestId) {
                AreaPickerDialog areaPickerDialog = (AreaPickerDialog) dialog;
                if (areaPickerDialog.getIsConfirm()) {
                    String txt = areaPickerDialog.getAreaTxt();
                    mTvCity.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
                    mTvCity.setText(txt);
                    // Converted to strings because the request parameters are a Map of String to
                    // String.
                    provinceId = String.valueOf(areaPickerDialog.getProvinceId());
                    cityId = String.valueOf(areaPickerDialog.getCityId());
                    areaSet = true;
                    if (mEditPwd.getText().toString().length() >= minPasswordLength
                            && mEditPwd.getText().toString().length() <= 32 && birthdaySet && sex != 0) {
                        mTvFinish.setEnabled(true);
                    } else {
                        mTvFinish.setEnabled(false);
                    }
                }
            }

        }
    }

    /**
     * Passed into each AreaPickerDialog and compared in DismissListener to recognise that dialog
     * when it closes.
     */
    private final int areaRequestId = 104;

    /**
     * 展示地址选择框
     */
    private void showAreaDialog() {
        Log.i(TAG, "showAreaDialog");
        AreaPickerDialog dialog = new AreaPickerDialog(context, areaRequestId);
        dialog.setOnDismissListener(dismissListener);
        dialog.showDialog("地区", provinceId, cityId);
    }

    /**
     * The selected state of iv_pass records whether the password is shown. Each call flips that
     * state, the input type and the icon together.
     */
    private void togglePasswordVisibility() {
        if (iv_pass.isSelected()) {
            iv_pass.setSelected(false);
            mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_pass.setImageResource(R.drawable.close_pwd);
        } else {
            iv_pass.setSelected(true);
            mEditPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_pass.setImageResource(R.drawable.open_pwd);
        }
        moveCursorToPasswordEnd();
    }

    /**
     * Called after the input type changes, so that the caret sits after the last character and
     * typing continues at the end.
     */
    private void moveCursorToPasswordEnd() {
        String text = mEditPwd.getText().toString();
        mEditPwd.setSelection(text.length());
    }

    //  选择生日
    private void showBirthdayPicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Builder builder = new Builder(ThirdLoginCompleteActivity.this);
        builder.setMinYear(year - 70);
        builder.setMinMonth(1);
        builder.setMinDay(1);
        builder.setMaxYear(year - 18);
        builder.setMaxMonth(12);
        builder.setMaxDay(31);
        builder.setSelectYear(year - 25);
        builder.setSelectMonth(5);
        builder.setSelectDay(14);
        builder.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // date holds year, month and day, and the month is padded as given. For example,
                // {Y, 5, 3} becomes "Y-05-03" and {Y, 11, 20} becomes "Y-11-20".
                birthday = "" + date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2]));
                Logger.d("--birthday--" + birthday);
                mEditBirthday.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
                mEditBirthday.setText(birthday);
                birthdaySet = true;
                if (mEditPwd.getText().toString().length() >= minPasswordLength
                        && mEditPwd.getText().toString().length() <= 32 && areaSet && sex != 0) {
                    mTvFinish.setEnabled(true);
                } else {
                    mTvFinish.setEnabled(false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is built only on the first call, so the Builder configured on later calls is
        // discarded. A tap while the dialog is showing dismisses it instead of showing it again.
        if (birthdayDialog == null) {
            birthdayDialog = builder.create();
        } else if (birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
            return;
        }
        birthdayDialog.show();
    }

    /**
     * ButterKnife routes every listed id here. Paired ids such as the image and text for a gender
     * lead to the same action.
     */
    @OnClick({R.id.edit_birthday, R.id.btn_finish, R.id.img_male, R.id.img_female, R.id.txt_male, R.id.txt_female,
            R.id.img_left, R.id.iv_pass, R.id.layout_location, R.id.layout_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AccountUtils.mobclickAgent(context, "regist_complete_info", "返回");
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
                AccountUtils.mobclickAgent(context, "regist_complete_info", "生日");
                showBirthdayPicker();
                break;
            case R.id.btn_finish:
                submitRegistration();
                break;
            case R.id.iv_pass:
                AccountUtils.mobclickAgent(context, "regist_complete_info", "密码");
                togglePasswordVisibility();
                break;
        }
    }

    ///////////第三方完善资料=============
    private void submitRegistration() {
        // Taken before validation. Its difference from HeadCache.registerStartSeconds is sent as
        // RegisterSeconds; for example, a start of 1000 and a now of 1090 gives "90".
        long requestSeconds = System.currentTimeMillis() / 1000;
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast("请输入昵称");
            return;
        } else if (nickName.length() < 1 || nickName.length() > 10) {
            ToastUtils.showToast("昵称长度1-10个字符");
            return;
        } else if (TextUtils.isEmpty(mEditPwd.getText().toString())) {
            ToastUtils.showToast("请输入密码");
            return;
        } else if (!KeyboardUtils.isPwdLegal(mEditPwd.getText().toString())) {
            ToastUtils.showToast("密码含有非法字符");
            return;
        } else if (sex == 0) {
            ToastUtils.showToast("请选择性别");
            return;
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast("请选择生日");
            return;
        }

        // The User singleton gets the nickname and gender before the request is sent, whether or
        // not it later succeeds.
        User.getInstance().setNickName(nickName);
        User.getInstance().setSex(sex);
        // The loading dialog and disabled button block a second submit until onError or onNext
        // restores them.
        showLoadingDialog(false);
        setBtnEnable(false);
        Map<String, String> param = new HashMap<>();
        param.put(RequestKeys.METHOD_NAME, "AfterOtherRegister");
        param.put("NickName", nickName);
        param.put("Sex", String.valueOf(sex));
        param.put("Birthday", birthday);
        param.put("PassWord", mEditPwd.getText().toString());
        param.put("InviteCode", edInvitationCode.getText().toString());
        Map<String, String> fileParam = new HashMap<>();
        if (!TextUtils.isEmpty(headImg)) {
            fileParam.put("image", headImg);
            User.getInstance().setHeadImg(headImg);
        }
        param.put("City", cityId);
        param.put("Province", provinceId);
        param.put("RegisterSeconds", String.valueOf(requestSeconds - HeadCache.registerStartSeconds));
        ApiClient.getInstance().registBaseInfo(param, fileParam, new ApiSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Logger.d("完善资料 --- " + throwable.getMessage());
                hideLoadingDialog();
                setBtnEnable(true);
            }

            @Override
            public void onNext(ApiResponse apiResponse) {
                super.onNext(apiResponse);
                Logger.d("第三方登录完善资料 ---- " + apiResponse.toString());
                // If the activity is already closing, it returns without touching the UI, which
                // leaves the dialog and button as they are.
                if (isFinishing()) {
                    return;
                }
                // On success, the login JSON saved under "user_info" is read back, its first-login
                // flag is cleared, and it is written back.
                if (apiResponse.isReturnStatus()) {
                    String userInfo = SpUtil.getString(ThirdLoginCompleteActivity.this, "user_info");
                    LoginBean userBean = new Gson().fromJson(userInfo, LoginBean.class);
                    // Without a saved login record, the screen stays open with the button enabled
                    // again and does not navigate.
                    if (userBean == null) {
                        setBtnEnable(true);
                        hideLoadingDialog();
                        return;
                    }
                    userBean.setIsFirstLogin(false);
                    User.getInstance().setFirstLogin(false);
                    SpUtil.putString(context, "user_info", new Gson().toJson(userBean));
                    Intent intent = new Intent();
                    intent.setClass(ThirdLoginCompleteActivity.this, MainActivity.class);
                    intent.putExtra("isfromvisitor", fromVisitor);
                    intent.putExtra("comefrom", 1);
                    startActivity(intent);
                    //关闭其他页面，退出登录页  关闭当前页
                    ActivityStack.getInstance().finish(AfterRegisterActivity.class.getSimpleName());
                    ActivityStack.getInstance().finish(LoginActivity.class.getSimpleName());
                    finish();
                }
                // Also reached when the response reports failure. The user then stays on this
                // screen and can try again.
                setBtnEnable(true);
                hideLoadingDialog();
            }
        });
    }

    public void setBtnEnable(boolean enable) {
        mTvFinish.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This callback receives a zero-based monthOfYear, so one is added before padding. For
     * example, monthOfYear 4 with dayOfMonth 7 gives "-05-07". It then applies the same enable
     * rule as the other birthday callback.
     */
    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        String month = (monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : ((monthOfYear + 1) + "");
        String day = dayOfMonth < 10 ? ("0" + dayOfMonth) : (dayOfMonth + "");
        birthday = year + "-" + month + "-" + day;
        Logger.d("birthday =" + birthday);

        mEditBirthday.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
        mEditBirthday.setText(birthday);
        birthdaySet = true;
        if (mEditPwd.getText().toString().length() >= minPasswordLength
                && mEditPwd.getText().toString().length() <= 32 && areaSet && sex != 0) {
            mTvFinish.setEnabled(true);
        } else {
            mTvFinish.setEnabled(false);
        }
    }
}
