/*
 * Exposes typed requests that pass the caller's observer straight to ApiClient.request.
 */
package com.evriza.mcall2.net.api;

import com.evriza.mcall2.entity.bean.AppCallConfig;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.observer.BaseObserver;

import java.util.Map;

/**
 * Typed calls; they go through ApiClient like every other call.
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    public void getInformationConfig(Map<String, String> params, BaseObserver<AppCallConfig> observer) {
        // A null file map makes this a form post, and the reply's data is parsed as AppCallConfig.
        ApiClient.getInstance().request(params, null, AppCallConfig.class, observer);
    }
}
