/*
 * Lays out invitation welfare cards, each with a title and content text, as a three-column grid
 * with a two-wide final row. Card sizes and spacing are computed once in the constructor from the
 * screen width and reused for every row. Binding sets each card's fixed layout size, top margin
 * and rounded background, whose colour cycles through four resource colours by position. Empty
 * title or content text is shown as an empty string.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evriza.mcall2.entity.bean.InvitationWelFareBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

import java.util.List;

public class InvitationWelFareAdapter extends RecyclerView.Adapter<InvitationWelFareAdapter.ViewHolder> {
    private List<InvitationWelFareBean> items;
    private Context context;
    /**
     * These sizes depend only on the screen, so the constructor computes them once and every bind
     * reuses them.
     */
    int itemWidth;
    int itemHeight;
    int lastRowWidth;
    int cornerRadius;
    int itemTopMargin;
    private int spanCount=3;

    public InvitationWelFareAdapter(List<InvitationWelFareBean> items, Context context) {
        this.items = items;
        this.context = context;
        // Each column gets a third of the screen width after 70dp is subtracted. Height is that
        // width minus 10dp. For example, on a 1080px screen where 70dp is 210px and 10dp is 30px,
        // the width is 290 and the height is 260.
        itemWidth = (ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context,70))/spanCount;
        itemHeight = itemWidth - ScreenUtils.dip2px(context,10);
        // Final-row cards share half of the screen width after 65dp is subtracted. With the same
        // 1080px screen and 65dp as 195px, the width is 442.
        lastRowWidth = (ScreenUtils.getScreenWidth(context)-ScreenUtils.dip2px(context,65))/2;
        cornerRadius = ScreenUtils.dip2px(context,8);
        itemTopMargin = ScreenUtils.dip2px(context,10);
    }

    @Override
    public int getItemCount() {
        return items == null ?0 :items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setItemBackground(holder.llContent,position);
        LinearLayout.LayoutParams layoutParams ;
        // Positions past the last full row of three use the wider size. With 8 items the cutoff is
        // (8/3)*3 = 6, so positions 6 and 7 get lastRowWidth. With 9 items no position does.
        if (position>=(items.size()/spanCount)*spanCount){
            layoutParams = new LinearLayout.LayoutParams(lastRowWidth,itemHeight);
        }else {
            layoutParams = new LinearLayout.LayoutParams(itemWidth,itemHeight);
        }
        // New layout params are built on every bind, so the top margin is set again each time.
        layoutParams.topMargin = itemTopMargin;
        holder.llContent.setLayoutParams(layoutParams);
        InvitationWelFareBean invitationWelFareBean = items.get(position);
        holder.tvContent.setText(nullToEmpty(invitationWelFareBean.getContent()));
        holder.tvTitle.setText(nullToEmpty(invitationWelFareBean.getTitle()));

    }

    /**
     * Builds a new rounded GradientDrawable for each bind. The fill colour repeats every four
     * positions, so position 5 uses the second colour.
     */
    private void setItemBackground(View view, int position) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        int bgColor = context.getResources().getColor(R.color.invitation_welfare_color1);
        switch (position%4){
            case 0:
                bgColor = context.getResources().getColor(R.color.invitation_welfare_color1);
                break;
            case 1:
                bgColor =context.getResources().getColor(R.color.invitation_welfare_color2);
                break;
            case 2:
                bgColor =context.getResources().getColor(R.color.invitation_welfare_color3);
                break;case 3:
                bgColor =context.getResources().getColor(R.color.invitation_welfare_color4);
                break;
        }
        gradientDrawable.setColor(bgColor);
        view.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_welfare,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Returns "" for both null and empty input and returns any other string unchanged.
     */
    public String nullToEmpty(String content) {
        if (TextUtils.isEmpty(content)){
            return "";
        }
        return content;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
