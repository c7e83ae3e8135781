/*
 * Stores a device id in shared preferences and reports the current network type from the active
 * connection.
 */
package com.evriza.mcall2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.evriza.mcall2.MCallApplication;

import java.util.UUID;

/**
 * 设备标识与网络类型
 */
public class DeviceIdHelper {
    private static final DeviceIdHelper instance = new DeviceIdHelper();

    public static DeviceIdHelper getInstance() {
        return instance;
    }

    /**
     * 取设备标识存为 "OAID"：本应用没有广告标识服务，用 ANDROID_ID，取不到时用一个随机标识
     */
    public void getAllDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, each call stores a new random UUID over the old value, so the
        // stored id changes between calls.
        SpUtil.putString(context, "OAID", TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id);
    }

    /**
     * 1 Wi-Fi，2 移动网络，0 无网络
     */
    @SuppressWarnings("deprecation")
    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) MCallApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi returns 2, Ethernet included.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
