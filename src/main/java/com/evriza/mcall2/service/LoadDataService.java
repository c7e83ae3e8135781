/*
 * Asks the server for the start image once per start command and stores the welcome image and the
 * popup ad through DatabaseManager. It calls stopSelf on both the reply path and the error path,
 * so it does not keep running after the request ends.
 */
package com.evriza.mcall2.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.dao.DatabaseManager;
import com.evriza.mcall2.entity.bean.StartImageBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动时加载数据：把服务器的欢迎图和弹窗广告存到本机，供下次启动和首页使用
 */
public class LoadDataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadStartImage();
        // If the system kills the service before the reply arrives, it is not recreated; nothing
        // is fetched until the service is started again.
        return START_NOT_STICKY;
    }

    private void loadStartImage() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetStartImage");
        // false keeps a refused reply or a network failure silent, since no screen waits on this
        // request.
        ApiClient.getInstance().getStartImage(params, new ApiSubscriber(false) {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // The cast comes before the status check, so the data must be a StartImageBean
                // even on a refused reply.
                StartImageBean bean = (StartImageBean) response.getData();
                // Both images are saved only when the reply is accepted and carries OnlyOneData;
                // otherwise the stored ones stay as they were.
                if (response.isReturnStatus() && bean.getOnlyOneData() != null) {
                    DatabaseManager.getInstance().saveWelcomeImage(bean.getOnlyOneData().getWelcomeImage());
                    DatabaseManager.getInstance().savePopupadsImage(bean.getOnlyOneData().getPopupAd());
                }
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopSelf();
            }
        });
    }
}
