package com.evriza.mcall2.net.client;

/**
 * Values kept between requests.
 */
public class HeadCache {
    /**
     * 开始注册的时间（秒），完善资料时用来计算注册用时
     */
    public static long registerStartSeconds = System.currentTimeMillis() / 1000;
}
