/*
 * Binds lucky-treasure rule entries, putting each RuleBean's title and content into its row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mh.R;

public class LuckyRuleAdapter extends BaseQuickAdapter< LuckyTreasureBean.RuleBean, BaseViewHolder> {

    private Context context;

    public LuckyRuleAdapter(Context context) {
        super( R.layout.lucky_treasure_rule_item);
        this.context = context;
    }

    /**
     * Both texts are set on every bind, so a recycled row never keeps an earlier rule's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, LuckyTreasureBean.RuleBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
