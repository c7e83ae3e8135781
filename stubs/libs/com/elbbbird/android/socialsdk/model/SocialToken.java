// Stand-in for ESSocialSDK's SocialToken (com.elbbbird.android.socialsdk.model): the token a sign-in gives.
package com.elbbbird.android.socialsdk.model;

public class SocialToken {
    private final String token;

    public SocialToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
