/*
 * Adapts lucky-treasure winning records to rows of a BaseQuickAdapter list built from one item
 * layout. For each record, convert looks up the row's views through the holder. It sets the time
 * and nickname, loads the avatar from the record's data URL and writes a sentence containing the
 * win amount.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

public class LuckyWinHistoryAdapter extends BaseQuickAdapter<LuckyTreasureBean.WinRecordBean,BaseViewHolder>{
    private Context context;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    public LuckyWinHistoryAdapter(Context context) {
        // The row layout is passed to BaseQuickAdapter, which inflates it for every row.
        super(R.layout.item_lucky_win);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyTreasureBean.WinRecordBean item) {
        // Views are found through the helper on each convert call, so these locals, not the
        // annotated fields, are what get filled.
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvinfo = helper.getView(R.id.tv_info);
        RoundedImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
        TextView tvNickName = helper.getView(R.id.tv_nick_name);
        tvTime.setText(item.getAddTime());
        ImageLoader.getInstance().loadImage(context,ivUserIcon,item.getDataUrl());
        tvNickName.setText(item.getNickName());
        // The win amount is inserted as it is into a fixed sentence, with no number formatting.
        tvinfo.setText("获得本轮 "+item.getWinMoney()+" 声币幸运宝藏");
    }
}
