/*
 * Binds call-history rows through BaseQuickAdapter's convert callback, filling avatar, online
 * flag, name, time and tip text from each IndexBean.OnlyOneDataBean. The row's role ID and call
 * status decide whether the call-back button appears and whether it accepts taps.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mh.R;

public class AllCallRecordsAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public AllCallRecordsAdapter(Context context) {
        super(R.layout.allcall_records_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IndexBean.OnlyOneDataBean item) {
        // Registering these ids sends taps on the avatar and the calling area, and long presses on
        // the whole row, to the child listeners the host sets on this adapter.
        helper.addOnClickListener(R.id.img_head).addOnClickListener(R.id.rl_calling);
        helper.addOnLongClickListener(R.id.rl_main);

        ImageView img_head = helper.getView(R.id.img_head);
        TextView txt_ageAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txt_area = helper.getView(R.id.txt_area);
        TextView btn_calling = helper.getView(R.id.btn_calling);

        ImageLoader.getInstance().loadCircleImage(context,img_head,item.getSmallDataUrl());
        if(item.isIsOnline()){
            helper.setVisible(R.id.txt_online,true);
        }else{
            helper.setVisible(R.id.txt_online,false);
        }
        helper.setText(R.id.txt_user_name, item.getNickName());
        helper.setText(R.id.txt_starttime, item.getShowTime());
        helper.setText(R.id.txt_calltime, item.getShowTip());

        // The button shows when the current user has the isCanUserAll flag or the row's role ID is
        // neither 7 nor 2; for example, roleID 7 without the flag hides it.
        if (User.getInstance().isCanUserAll() || (item.getRoleID() != 7 && item.getRoleID() != 2)){
            btn_calling.setVisibility(View.VISIBLE);
            btn_calling.setVisibility(View.VISIBLE);
        }else {
            btn_calling.setVisibility(View.GONE);
            btn_calling.setVisibility(View.GONE);
        }

        int callStatus = item.getCallStatus();

        String content;
        // Only call status 2 or 5 enables the button with "call again" text; every other status
        // disables it and shows the do-not-disturb text, even when the button is visible.
        if (callStatus == 2 || callStatus == 5){
            btn_calling.setEnabled(true);
            content = "重新拨打";
        }else {
            btn_calling.setEnabled(false);
            content = "请勿打扰";
        }
        btn_calling.setText(content);


    }
}
