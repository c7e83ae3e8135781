/*
 * The two ImageData values sit under OnlyOneData. A caller must therefore check OnlyOneData and
 * then each image before using it.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.dao.bean.ImageData;

/**
 * GetStartImage 的回复：启动欢迎图和弹窗广告，没有时为 null
 */
public class StartImageBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private ImageData WelcomeImage;
        private ImageData PopupAd;

        public ImageData getWelcomeImage() {
            return WelcomeImage;
        }

        public ImageData getPopupAd() {
            return PopupAd;
        }
    }
}
