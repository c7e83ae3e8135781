/*
 * Shows purchasable price options for a locked live room as a single-choice list. Selection lives
 * in each BuyPricesBean's select flag: the constructor marks the first option, a tap clears the
 * others and marks the tapped one, and notifyDataSetChanged rebinds every row. Binding a selected
 * row restyles it and reports it to PriceSelectListener, so the listener learns of the choice
 * during binding, not at tap time.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.LiveRoomLockBean;
import com.evriza.mh.R;

import java.util.List;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceViewHolder> {

    private Context context;
    private List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> prices;
    private PriceSelectListener listener;

    public PriceListAdapter(Context context, List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> prices) {
        this.context = context;
        this.prices = prices;
        // Pre-selects index 0 by changing the flag on the caller's own list element; an empty list
        // starts with nothing selected.
        if (prices.size() > 0){
            prices.get(0).setSelect(true);
        }

    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    @Override
    public void onBindViewHolder( PriceViewHolder holder, int position) {
        LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean buyPricesBean = prices.get(position);
        holder.priceText.setText(buyPricesBean.getText());
        holder.setPosition(position);
        // The holder is its own click listener and relies on the position saved by setPosition
        // just above.
        holder.priceText.setOnClickListener(holder);
        if (buyPricesBean.isSelect()){
            holder.priceText.setSelected(true);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.white));
            holder.priceText.setBackgroundResource(R.drawable.check_box_checked_bg);
            // This runs on every bind of the selected row, so the listener can hear the same
            // option many times, for example after each notifyDataSetChanged. It only hears of
            // choices bound after setSelectListener is called.
            if (listener != null){
                listener.onSelected(buyPricesBean);
            }
        }else {
            holder.priceText.setSelected(false);
            holder.priceText.setBackgroundResource(R.drawable.check_box_nornal_bg);
            holder.priceText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ params on the XML root are not applied.
        View view = View.inflate(context, R.layout.item_room_pay, null);
        return new PriceViewHolder(view);
    }


    class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView priceText;
        LinearLayout rootLayout;
        /**
         * The adapter position saved at bind time; onClick uses it as the index to select.
         */
        private int position;

        public PriceViewHolder(View itemView) {
            super(itemView);
            priceText = itemView.findViewById(R.id.check_text);
            rootLayout = itemView.findViewById(R.id.root);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.check_text:
                    // Clears every other option, then marks this one; tapping position 2 of 4
                    // leaves only index 2 selected. All rows are then rebound so their styling and
                    // the listener update.
                    if (prices != null && !prices.isEmpty()){
                        for (int i = 0; i < prices.size(); i++) {
                            if (i == position){
                                continue;
                            }
                            prices.get(i).setSelect(false);
                        }
                        prices.get(position).setSelect(true);
                        Log.d("10101010", "onClick: " + position);
                        notifyDataSetChanged();
                    }


                    break;
            }

        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


    public void setSelectListener(PriceSelectListener listener){
        this.listener = listener;
    }

    /**
     * Receives the option whose row was just bound in the selected state.
     */
    public interface PriceSelectListener{

        void onSelected(LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean buyPricesBean);
    }

}
