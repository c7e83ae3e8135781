/*
 * Logs in with a phone or account number and a password. The form checks that both fields are
 * filled, then sends a Login request through BaseLoginActivity.login, which handles the loading
 * dialog, storage and navigation.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号/考米号和密码登录
 */
public class LoginActivity extends BaseLoginActivity {

    private EditText editAccount;
    private EditText editPassword;

    public static void openLoginActivity(Context context, boolean fromVisitor) {
        Intent intent = new Intent(context, LoginActivity.class);
        // BaseLoginActivity reads "from_visitor" only on its third-party first-login branch.
        intent.putExtra("from_visitor", fromVisitor);
        // setFlags replaces any other flags with FLAG_ACTIVITY_NEW_TASK, so this works from any
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        editAccount = findViewById(R.id.edit_account);
        editPassword = findViewById(R.id.edit_pwd);
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> loginWithAccount());
    }

    private void loginWithAccount() {
        // The account is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String account = editAccount.getText().toString().trim();
        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入手机号/考米号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "Login");
        params.put("Account", account);
        params.put("PassWord", password);
        login(params);
    }
}
