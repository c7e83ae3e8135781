/*
 * Keeps two ImageData records as Gson JSON strings, stored through SpUtil under fixed keys with
 * the application context fetched on each access. Every getter and saver goes through read and
 * write, which treat an empty string as no record.
 */
package com.evriza.mcall2.dao;

import android.content.Context;
import android.text.TextUtils;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.dao.bean.ImageData;
import com.evriza.mcall2.util.SpUtil;
import com.google.gson.Gson;

/**
 * 保存在本机的启动欢迎图和弹窗广告，由 LoadDataService 从服务器更新
 */
public class DatabaseManager {
    private static final String WELCOME_IMAGE = "welcome_image";
    private static final String POPUP_ADS_IMAGE = "popupads_image";
    private static final DatabaseManager instance = new DatabaseManager();
    private final Gson gson = new Gson();

    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * 没有时为 null
     */
    public ImageData getWelcomeImage() {
        return read(WELCOME_IMAGE);
    }

    public ImageData getPopupadsImage() {
        return read(POPUP_ADS_IMAGE);
    }

    /**
     * null 清除已保存的图
     */
    public void saveWelcomeImage(ImageData data) {
        write(WELCOME_IMAGE, data);
    }

    public void savePopupadsImage(ImageData data) {
        write(POPUP_ADS_IMAGE, data);
    }

    private ImageData read(String key) {
        String json = SpUtil.getString(context(), key);
        // A missing or empty string gives null; otherwise the JSON is parsed back into ImageData.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, ImageData.class);
    }

    private void write(String key, ImageData data) {
        // null is stored as an empty string, so saveWelcomeImage(null) followed by
        // getWelcomeImage() returns null.
        SpUtil.putString(context(), key, data == null ? "" : gson.toJson(data));
    }

    private Context context() {
        return MCallApplication.getInstance().getContext();
    }
}
