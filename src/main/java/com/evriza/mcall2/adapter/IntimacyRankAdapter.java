/*
 * Binds intimacy-rank entries to rows showing a circular avatar, a rank number offset from the
 * layout position, the nickname, a score line built from a string resource, and a guard badge.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mh.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 亲密榜
 */
public class IntimacyRankAdapter extends BaseQuickAdapter<GuardRankBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public IntimacyRankAdapter(Context context) {
        super(R.layout.intimact_rank_list_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GuardRankBean.OnlyOneDataBean item) {

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        // Loads the avatar as a circle, with no placeholder resource passed.
        ImageLoader.getInstance().loadCircleImage(context,imgAvatar,item.getDataUrl());
        // Same offset as RankAdapter: layout position 0 shows rank 3.
        helper.setText(R.id.txt_rank, String.valueOf(helper.getLayoutPosition() + 3));
        helper.setText(R.id.txt_nick, item.getNickName());
        // The score is placed into the intimacy_count string resource with String.format, so that
        // resource must hold a format specifier that fits the score's type.
        helper.setText(R.id.txt_content, String.format(context.getResources().getString(R.string.intimacy_count), item.getScoreValue()));
        ImageView guard= helper.getView(R.id.ivGuardLogo);
        // Only isGuarder equal to 1 shows the badge; both branches set visibility because rows are
        // reused.
        if (item.getIsGuarder() == 1) {
            guard.setVisibility(View.VISIBLE);
        }else
            guard.setVisibility(View.GONE);

    }
}
