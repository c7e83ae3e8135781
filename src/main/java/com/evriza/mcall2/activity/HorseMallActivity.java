/*
 * Shows two two-column grids of mounts: the user's own, and the ones in the mall. Each grid has
 * its own HorseMallAdapter and its own request built by MineList.params.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HorseMallAdapter;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mh.R;

/**
 * 装扮商城：自己的座驾和商城里的座驾
 */
public class HorseMallActivity extends MCallFragmentActivity {

    public static void openHorseListActivity(Context context) {
        Intent intent = new Intent(context, HorseMallActivity.class);
        start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.setTitle(this, R.layout.horse_mall_activity, "装扮商城");
        // The two requests run independently, and each response fills only its own adapter, so
        // they may arrive in either order.
        load(R.id.list_own, true, "GetMyHorseList");
        load(R.id.data_list, false, "GetHorseMallList");
    }

    private void load(int listId, boolean isOwnHorse, String method) {
        // isOwnHorse tells the adapter which of the two lists it serves.
        HorseMallAdapter adapter = new HorseMallAdapter(this, isOwnHorse);
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        ApiClient.getInstance().getHorseList(MineList.params(method), new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // A failed status leaves that grid empty.
                if (response.isReturnStatus()) {
                    adapter.setNewData(((HorseListBean) response.getData()).getOnlyOneData());
                }
            }
        });
    }
}
