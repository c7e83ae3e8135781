/*
 * Builds the list screens opened from the "mine" page. show lays out a title bar, one line of text
 * and a RecyclerView around a given adapter. users and bills pair that layout with a server
 * request whose method name is supplied by params. The adapter is attached before the request goes
 * out, so the list starts empty and fills only if a successful response arrives; a failed one
 * leaves it empty.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.adapter.MoneyDetailAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的页面打开的列表页：标题、返回、一行说明和从服务器读取的列表
 */
final class MineList {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private MineList() {
    }

    /**
     * Replaces the activity's whole content with layout, so it must run before any lookup in that
     * layout. The layout must contain txt_title and img_left, whose click finishes the activity.
     */
    static void setTitle(Activity activity, int layout, String title) {
        activity.setContentView(layout);
        ((TextView) activity.findViewById(R.id.txt_title)).setText(title);
        activity.findViewById(R.id.img_left).setOnClickListener(v -> activity.finish());
    }

    /**
     * Always uses mine_list_activity. The adapter may be empty here; it is filled later by the
     * caller's request.
     */
    static void show(Activity activity, String title, String content, RecyclerView.Adapter<?> adapter) {
        setTitle(activity, R.layout.mine_list_activity, title);
        ((TextView) activity.findViewById(R.id.txt_content)).setText(content);
        RecyclerView list = activity.findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    /**
     * Each request map holds only the method name, so the method string alone tells the requests
     * made through these helpers apart.
     */
    static Map<String, String> params(String method) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, method);
        return params;
    }

    /**
     * 粉丝、关注、访客：method 为 GetMyFans、GetMyAttention、GetMyVisitors；点一行打开他的资料
     */
    static void users(Activity activity, String title, String content, String method) {
        HallListAdapter adapter = new HallListAdapter(activity, 0);
        show(activity, title, content, adapter);
        ApiClient.getInstance().getUserList(params(method), new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // The cast assumes getUserList delivers an IndexBean; data of another type would
                // throw here.
                if (response.isReturnStatus()) {
                    adapter.setNewData(((IndexBean) response.getData()).getOnlyOneData());
                }
            }
        });
    }

    /**
     * 账单（GetMoneyDetail）或积分（GetScoreDetail）明细
     */
    static void bills(Activity activity, String title, String content, String method) {
        MoneyDetailAdapter adapter = new MoneyDetailAdapter(activity);
        show(activity, title, content, adapter);
        ApiClient.getInstance().getMoneyDetail(params(method), new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    adapter.setNewData(((MoneyDetail) response.getData()).getOnlyOneData());
                }
            }
        });
    }
}
