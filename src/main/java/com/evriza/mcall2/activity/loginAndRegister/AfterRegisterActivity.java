package com.evriza.mcall2.activity.loginAndRegister;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 注册后的过渡页。完善资料成功后按类名关闭它；本应用的注册流程（首次登录直接进入完善资料页）不打开它
 */
public class AfterRegisterActivity extends MCallFragmentActivity {
}
