// Stand-in for ESSocialSDK's SocialShareScene (com.elbbbird.android.socialsdk.model): what a share sends.
package com.elbbbird.android.socialsdk.model;

public class SocialShareScene {
    private final String title;
    private final String desc;
    private final String url;

    /** The id, app name and thumbnail only serve the real platforms' share pages. */
    public SocialShareScene(int id, String appName, String title, String desc, String thumbnail, String url) {
        this.title = title;
        this.desc = desc;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
