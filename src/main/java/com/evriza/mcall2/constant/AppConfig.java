package com.evriza.mcall2.constant;

/**
 * App-wide settings.
 */
public class AppConfig {
    /**
     * 平台来电号码：存为联系人“平台来电”，用户能认出平台打来的电话
     */
    public static String PLATFORM_PHONE = "95000000";
    /**
     * 渠道号，请求会员价格时带上
     */
    public static String appVersion = "1";
    /**
     * 首页是否不显示专家页
     */
    public static boolean firstInShown = false;
}
