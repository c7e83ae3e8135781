/*
 * Lists the current user's lucky-draw records, showing each record's time and either the amount
 * won or the number of draws.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.NumberFormatHelper;
import com.evriza.mh.R;

public class LuckyTreasureRecordAdapter extends BaseQuickAdapter<LuckyTreasureBean.MyConsumeRecordBean, BaseViewHolder> {

    private Context context;
    public LuckyTreasureRecordAdapter(Context context) {
        super(R.layout.item_lucky);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyTreasureBean.MyConsumeRecordBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView time = helper.getView(R.id.tv_time);
        View view = helper.getView(R.id.view_line);
        // The divider shows only on the row at layout position 0; rows recycled to other positions
        // hide it again.
        view.setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
        time.setText(item.getAddTime());
        // A winning record shows its prize formatted by NumberFormatHelper.formatNumber; any other
        // record shows its COUNT value as a draw count.
        title.setText(item.isWin()? ("获得本轮" + NumberFormatHelper.formatNumber(item.getWinMoney()) + "声币幸运宝藏") : ("抽奖" + item.getCOUNT() + "次"));
    }
}
