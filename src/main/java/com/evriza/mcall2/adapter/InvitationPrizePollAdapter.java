/*
 * Feeds a RecyclerView with a looping list of invitation reward notices. Each row shows the
 * inviter's avatar, a quoted and possibly shortened nickname, and a reward sentence chosen by
 * reward type. The reported item count is effectively endless, and positions wrap around the real
 * list by modulo, so scrolling repeats the entries. Row views are created from one layout and
 * bound through a ButterKnife view holder.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evriza.mcall2.entity.bean.InvitationPollBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

import java.util.List;

public class InvitationPrizePollAdapter extends RecyclerView.Adapter<InvitationPrizePollAdapter.ViewHolder> {
    List<InvitationPollBean> beans;
    Context context;


    public InvitationPrizePollAdapter(List<InvitationPollBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    // Item clicks are currently ignored.
    private static void onItemClick(View v) {
    }

    public int getItemCount() {
        // Reporting Integer.MAX_VALUE for any non-empty list lets the list scroll without end, and
        // onBindViewHolder maps each position back into range. An empty or null list shows
        // nothing.
        return beans == null||beans.size() == 0 ?0: Integer.MAX_VALUE;
    }

    public void onBindViewHolder(InvitationPrizePollAdapter.ViewHolder holder, int position) {
        // This repeats the emptiness check, since a position can only be mapped by modulo when the
        // list has entries.
        if (beans != null && beans.size() != 0) {
            // The position wraps around the real list. For example, position 7 with 3 beans binds
            // beans.get(1).
            InvitationPollBean invitationPollBean = beans.get(position % beans.size());
            StringBuilder nickBuilder = new StringBuilder();
            StringBuilder numBuilder = new StringBuilder();
            String nickName =  invitationPollBean.getNickName();
            String value = invitationPollBean.getValue();
            int byteLength = KeyboardUtils.getByteLength(nickName);
            // Names longer than 12 by KeyboardUtils.getByteLength are cut to their first 6
            // characters plus an ellipsis. Any name is wrapped in quotation marks.
            if (byteLength>12){
                nickBuilder.append( "“" + nickName.substring(0,6) +"..." + "”");
            }else {
                nickBuilder.append( "“" + nickName  + "”");
            }
            // Reward types 1 and 2 share a sentence, while 3, 4 and 5 each have their own. For any
            // other type the nickname line gets no suffix and the number line stays empty.
            switch (invitationPollBean.getRewardType()){
                case "1": case "2":
                    nickBuilder.append("邀请玩家成功充值,");
                    numBuilder.append("获得"+value + "元返利");
                    break;
                case "3":
                    nickBuilder.append("邀请玩家有1笔收入,");
                    numBuilder.append("获得"+value + "元返利");
                    break;
                case "4":
                    nickBuilder.append("邀请玩家成功充值，");
                    numBuilder.append("获得"+value + "天尊贵VIP");
                    break;
                case "5":
                    nickBuilder.append(" 邀请玩家成功充值，");
                    numBuilder.append("获得"+value + "天滑板车座驾");
                    break;
            }

            holder.tvNickName.setText(nickBuilder);
            holder.tvNum.setText(numBuilder);
            ImageLoader.getInstance().loadImage(context,holder.ivUserIcon,invitationPollBean.getSmallDataUrl());
            // Every row routes its click to onItemClick.
            holder.llMain.setOnClickListener(v ->onItemClick(v));
        }

    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.auto_poll_invitation, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        RoundedImageView ivUserIcon;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
