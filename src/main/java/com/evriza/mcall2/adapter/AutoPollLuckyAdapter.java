/*
 * Feeds an endlessly scrolling strip of lucky-draw records. The adapter reports Integer.MAX_VALUE
 * items and maps each virtual position onto the real record list with a modulo, so the records
 * repeat in order as the strip scrolls. Each bound row shows a possibly shortened nickname, the
 * draw count and the avatar.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mh.R;

import java.util.List;

public class AutoPollLuckyAdapter extends RecyclerView.Adapter<AutoPollLuckyAdapter.PollViewHolder> {

    private Context context;
    /**
     * Must be non-empty whenever rows are bound, because position % size with size 0 throws
     * ArithmeticException.
     */
    private List<LuckyTreasureBean.ConsumeRecordBean> consumeRecords;

    public AutoPollLuckyAdapter(Context context, List< LuckyTreasureBean.ConsumeRecordBean> consumeRecords) {
        this.context = context;
        this.consumeRecords = consumeRecords;
    }

    // 点击记录暂不处理
    private static void onItemClick(View view) {
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_poll_lucky, parent, false);

        return new PollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PollViewHolder holder, int position) {
        // The modulo folds the huge virtual position back onto a real record; with 3 records,
        // position 7 binds record 1.
        final String nickName = consumeRecords.get(position % consumeRecords.size()).getNickName();
        String replaceName;
        // A nickname whose KeyboardUtils.getByteLength exceeds 12 is cut to its first six
        // characters plus "..."; shorter ones are shown whole.
        if (KeyboardUtils.getByteLength(nickName) > 12){
            replaceName = nickName.substring(0,6) + "...";
        }else {
            replaceName = nickName;
        }

        holder.nickNameText.setText(replaceName);

        holder.countText.setText(" 抽奖" + consumeRecords.get(position % consumeRecords.size()).getLuckDrawCount() + "次");
        ImageLoader.getInstance().loadImage(context, holder.avatarImage, consumeRecords.get(position % consumeRecords.size()).getDataUrl());
        holder.mainLayout.setOnClickListener(v -> {
            onItemClick(v);
        });

    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE makes the list effectively endless; the real record count
        // matters only through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }


    /**
     * Looks up the four child views once per inflated row, so binding only sets text, image and
     * listener.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder {

        private TextView countText;
        private RoundedImageView avatarImage;
        private TextView nickNameText;
        private LinearLayout mainLayout;


        public PollViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_num);
            avatarImage = itemView.findViewById(R.id.iv_user_icon);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            mainLayout = itemView.findViewById(R.id.ll_main);
        }


    }
}
