/*
 * Shows the invite-reward screen: an auto-scrolling list of rebate reports above a three-column
 * grid of welfare items. Both are filled from one GetInvitationInfo request. The poll list starts
 * scrolling only once its adapter is set in the reply, and onDestroy stops it.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.InvitationPrizePollAdapter;
import com.evriza.mcall2.adapter.InvitationWelFareAdapter;
import com.evriza.mcall2.entity.bean.InvitationPrizeBean;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mh.R;

/**
 * 邀请有礼：滚动的返利播报和邀请福利
 */
public class InvitationPrizeActivity extends MCallFragmentActivity {
    private AutoPollRecyclerView pollList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineList.setTitle(this, R.layout.invitation_prize_activity, "邀请有礼");
        pollList = findViewById(R.id.rv_poll);
        pollList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView welfare = findViewById(R.id.data_list);
        welfare.setLayoutManager(new GridLayoutManager(this, 3));
        ApiClient.getInstance().getInvitationInfo(MineList.params("GetInvitationInfo"), new ApiSubscriber() {
            @Override
            public void onNext(ApiResponse response) {
                super.onNext(response);
                // The reply can arrive after the screen has closed, and a failed status carries no
                // usable data. In both cases the lists stay empty.
                if (isFinishing() || !response.isReturnStatus()) return;
                InvitationPrizeBean bean = (InvitationPrizeBean) response.getData();
                pollList.setAdapter(new InvitationPrizePollAdapter(bean.getRebateList(), context));
                welfare.setAdapter(new InvitationWelFareAdapter(bean.getWelfareList(), context));
                pollList.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This runs whether or not the reply came and start was ever called.
        pollList.stop();
        super.onDestroy();
    }
}
