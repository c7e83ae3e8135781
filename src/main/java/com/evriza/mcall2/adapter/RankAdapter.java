/*
 * Binds wealth and charm rank entries to rank_list_item rows, showing a rank number offset from
 * the layout position, avatar, nickname and the entry's display text. rankType picks which level
 * badge goes on the avatar: 2001 and 2003 show the charm badge and 2004 shows the wealth badge.
 * Any other rankType shows neither.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelListUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 财富榜、魅力榜
 */
public class RankAdapter extends BaseQuickAdapter<RankBean.OnlyOneDataBean.DataBean, BaseViewHolder> {
    /**
     * Read only in convert's switch to pick the avatar badge.
     */
    private int rankType;
    private boolean enabled;
    private Context context;

    public RankAdapter(Context context, int rankType, boolean enabled) {
        super(R.layout.rank_list_item);
        this.context = context;
        this.enabled = enabled;
        this.rankType = rankType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean.OnlyOneDataBean.DataBean item) {
        //名次显示为列表位置加3
        helper.setText(R.id.txt_rank, String.valueOf(helper.getLayoutPosition() + 3));
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        // The default app background is passed as the placeholder while the avatar loads.
        ImageLoader.getInstance().loadImage(context, imgAvatar, item.getSmallDataUrl(), R.drawable.default_app_bg);
        helper.setText(R.id.txt_nick, item.getNickName());

        //显示头像的四角标
        ImageView iv_wealthHead = helper.getView(R.id.iv_wealthIcon);
        ImageView iv_charmHead = helper.getView(R.id.iv_charmIcon);
        TextView txt_wealth = helper.getView(R.id.tv_wealthNumLevel);
        TextView txt_charm = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout wealthTag = helper.getView(R.id.wealthTag);
        RelativeLayout charmTag = helper.getView(R.id.charmTag);
        TextView txt_content = helper.getView(R.id.txt_content);
        // The server-provided display text is shown as it is, with no formatting by rank type.
        txt_content.setText(item.getShowContent());
        // Only the badge for the current rank type is filled in; the other badge's views are left
        // untouched on every bind.
        switch (rankType) {
            case 2001:
            case 2003:
                //显示魅力头像四角标
                LevelListUtils.showCharmById(context, item.getUserCharmLevel(), charmTag, txt_charm, iv_charmHead);
                break;
            case 2004:
                //显示财富头像四角标
                LevelListUtils.showWealthById(context, item.getUserWealthLevel(), wealthTag, txt_wealth, iv_wealthHead);
                break;
        }

    }
}
