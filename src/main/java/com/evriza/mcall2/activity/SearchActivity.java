/*
 * Searches users by nickname or ID. The search button reads the trimmed input, sends a SearchUser
 * request and replaces the list with the result. One adapter is created in onCreate and reused, so
 * each search overwrites the previous rows. The "from" extra only feeds the statistics event sent
 * with each search.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.util.AccountUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索用户（昵称或ID）；from：50 首页，60 社交页，记入统计
 */
public class SearchActivity extends MCallFragmentActivity {

    private EditText input;
    private HallListAdapter adapter;

    /**
     * from is stored as an int extra, and search reads it back with 50 as the default when it is
     * absent.
     */
    public static void openSearchActivity(Context context, int from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("from", from);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ((TextView) findViewById(R.id.txt_title)).setText("搜索");
        findViewById(R.id.img_left).setOnClickListener(v -> finish());
        input = findViewById(R.id.et_search);
        RecyclerView list = findViewById(R.id.data_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HallListAdapter(this, 0);
        list.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        // Because of the trim, input made only of spaces counts as empty and is refused before any
        // request is sent.
        String keyword = input.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入昵称或ID");
            return;
        }
        // The statistics event is sent for each non-empty search, before the request, so it is
        // counted whether or not the server answers. For example, from 60 is sent as "60".
        AccountUtils.mobclickAgent(this, "search", String.valueOf(getIntent().getIntExtra("from", 50)));
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "SearchUser");
        params.put("KeyWord", keyword);
        ApiClient.getInstance().searchUser(params, new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // On a failed status the list is left alone, so the previous results stay visible.
                if (!response.isReturnStatus()) {
                    return;
                }
                List<IndexBean.OnlyOneDataBean> found = ((IndexBean) response.getData()).getOnlyOneData();
                // The result reaches the adapter before the empty check, so a search with no match
                // still replaces the earlier rows before the toast appears.
                adapter.setNewData(found);
                if (found == null || found.isEmpty()) {
                    ToastUtils.showToast("没有找到相关用户");
                }
            }
        });
    }
}
