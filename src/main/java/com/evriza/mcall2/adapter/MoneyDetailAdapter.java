/*
 * Binds each bill record to a my_bill_event_item row through BaseQuickAdapter: the remark, its
 * display time, the amount of the change and the balance after it, shown behind a balance label.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MoneyDetailAdapter extends BaseQuickAdapter<MoneyDetail.OnlyOneDataBean,BaseViewHolder> {

    private Context context;

    public MoneyDetailAdapter(Context context) {
        super(R.layout.my_bill_event_item);
        this.context = context;
    }

    /**
     * Called by BaseQuickAdapter for each row it binds; the two amounts go through String.valueOf
     * before being set as text.
     */
    @Override
    protected void convert(BaseViewHolder helper, MoneyDetail.OnlyOneDataBean item) {

        helper.setText(R.id.txt_event,item.getRemark());

        helper.setText(R.id.txt_date,item.getShowTime());

        //消费和充值钱
        helper.setText(R.id.txt_costMoney,String.valueOf(item.getCurrentValue()));
        //账户余额
        helper.setText(R.id.txt_balance,"余额 "+String.valueOf(item.getAfterTotalCash()));

    }
}
