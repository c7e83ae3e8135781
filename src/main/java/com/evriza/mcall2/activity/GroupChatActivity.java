/*
 * Pages through the hall user list and lets the user pick several people for a group call. The
 * picks live in the static MultiCallListAdapter.selectedUsers map, keyed by user id and shared
 * with the adapters and with whoever posts AddOrRemoveMulticallSearchSuccessEvent. showSelected
 * copies that map into the bottom grid and the call list after every change. The selection is
 * cleared when the screen is destroyed.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.CallListAdapter;
import com.evriza.mcall2.adapter.MultiCallListAdapter;
import com.evriza.mcall2.adapter.MultiCallSelectAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.view.CustomLoadMoreView;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊：从大厅的人里选几个人，选中的人和他们的费用显示在底部
 */
public class GroupChatActivity extends MCallFragmentActivity {

    private MultiCallListAdapter adapter;
    private MultiCallSelectAdapter selectAdapter;
    private CallListAdapter callListAdapter;
    /**
     * A 1-based page number sent as PAGE_INDEX. It is raised before each load-more request and
     * rolled back by failed.
     */
    private int pageIndex = 1;

    public static void openGroupChatActivity(Context context) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_activity);
        ((TextView) findViewById(R.id.txt_title)).setText("群聊");
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiCallListAdapter(this);
        //添加或取消选中
        adapter.setOnItemChildClickListener((a, view, position) -> {
            IndexBean.OnlyOneDataBean bean = adapter.getItem(position);
            // Works as a toggle: remove returns null when the id was not selected, and only then
            // is the user added. Tapping the same user twice leaves the map as it was.
            if (MultiCallListAdapter.selectedUsers.remove(bean.getUserID()) == null) {
                MultiCallListAdapter.selectedUsers.put(bean.getUserID(), bean);
            }
            showSelected();
        });
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request so the response handler can use pageIndex to decide
            // between replacing and appending.
            pageIndex++;
            requestUsers();
        }, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        selectAdapter = new MultiCallSelectAdapter(this);
        ((GridView) findViewById(R.id.grid_select)).setAdapter(selectAdapter);
        callListAdapter = new CallListAdapter(this);
        ((ListView) findViewById(R.id.list_call)).setAdapter(callListAdapter);
        // Registered only after all three adapters exist, because the handler calls showSelected,
        // which uses them.
        EventBus.getDefault().register(this);
        requestUsers();
    }

    private void showSelected() {
        // Copied into a new list so the adapters get a snapshot rather than the live map values.
        List<IndexBean.OnlyOneDataBean> selected = new ArrayList<>(MultiCallListAdapter.selectedUsers.values());
        selectAdapter.notifyDataSetChanged(selected);
        callListAdapter.notifyData(selected);
        adapter.notifyDataSetChanged();
    }

    /**
     * 底部删除了已选的人
     */
    @Subscribe
    public void onEventMainThread(AddOrRemoveMulticallSearchSuccessEvent event) {
        showSelected();
    }

    private void requestUsers() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetHallList");
        params.put(RequestKeys.TYPE, "1");
        params.put(RequestKeys.PAGE_INDEX, String.valueOf(pageIndex));
        ApiClient.getInstance().getHallList(params, new ApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed();
            }

            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                if (!response.isReturnStatus()) {
                    failed();
                    return;
                }
                List<IndexBean.OnlyOneDataBean> users = ((IndexBean) response.getData()).getOnlyOneData();
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(users);
                } else {
                    adapter.addData(users);
                }
                // A page with fewer than 10 users is taken as the last. For example, 7 users ends
                // loading, while exactly 10 allows another request even if that page turns out
                // empty.
                if (users.size() < 10) {
                    adapter.loadMoreEnd(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /** A failed page is asked for again when the user taps the load-more row. */
    private void failed() {
        // A failed first page changes nothing and pageIndex stays 1. For a later page, if page 3
        // fails, pageIndex goes back to 2, so the next load-more raises it to 3 again.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The map is static, so it is emptied here; otherwise the next group chat would open with
        // these picks.
        MultiCallListAdapter.selectedUsers.clear();
    }
}
