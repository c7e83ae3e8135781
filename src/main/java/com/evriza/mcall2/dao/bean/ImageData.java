/*
 * Gson fills these fields by their exact names, so Img, Url and Title must match the stored JSON
 * keys.
 */
package com.evriza.mcall2.dao.bean;

/**
 * 启动欢迎图或弹窗广告：图片地址、点击打开的地址、标题
 */
public class ImageData {
    private String Img;
    private String Url;
    private String Title;

    public String getImg() {
        return Img;
    }

    public String getUrl() {
        return Url;
    }

    public String getTitle() {
        return Title;
    }
}
