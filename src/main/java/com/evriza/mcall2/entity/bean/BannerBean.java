/*
 * Holds a banner's image, Android link and name. It is Serializable so it can travel inside a
 * serialized live column.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String Img;
    private String AndroidUrl;
    private String BannerName;

    public String getImg() {
        return Img;
    }

    public String getAndroidUrl() {
        return AndroidUrl;
    }

    public String getBannerName() {
        return BannerName;
    }
}
