/*
 * Backs a list of callable users for a plain AdapterView: the caller hands in a list through
 * notifyData, getCount reads its size, and getView binds one row per user with avatar, nickname,
 * age and sex badge and per-minute fee. Rows are recycled through a ViewHolder stored as the
 * view's tag, so each bind overwrites the fields of a row that may have shown another user before.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mh.R;

import java.util.List;

@SuppressLint("NewApi")
public class CallListAdapter extends InflaterBaseAdapter {

    /**
     * Held as an Activity and used both to inflate rows and as the context handed to the image
     * loader.
     */
    private Activity mContext;
    /**
     * Set only by notifyData and stays null until then, which getCount reports as zero rows.
     */
    private List<IndexBean.OnlyOneDataBean> beans;


    public CallListAdapter(Activity context) {
        super(context);
        mContext = context;
    }


    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (convertView == null) {
            // A row is built only when no recycled view is offered; it is inflated with a null
            // parent, and its sub-views are looked up once and cached in the holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.multicall_calllist_item, null);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.img_head);
            holder.nameText = convertView.findViewById(R.id.txt_name);
            holder.feeText = convertView.findViewById(R.id.txt_feeamount);
            holder.ageTagLayout = convertView.findViewById(R.id.tv_ageTag);
            holder.sexIcon = convertView.findViewById(R.id.iv_sex);
            holder.ageText = convertView.findViewById(R.id.tv_sex_age);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndexBean.OnlyOneDataBean bean = beans.get(position);
        if (bean != null) {
            String headPath = KeyboardUtils.formatPath(bean.getSmallDataUrl());
            if (!TextUtils.isEmpty(headPath)) {
                ImageLoader.getInstance().loadCircleImage(mContext, holder.avatar, headPath);
            }

            holder.nameText.setText(bean.getNickName());

            holder.ageText.setText(String.valueOf(bean.getAge()));
            // A sex value of 1 selects the male icon and blue tag; every other value, including
            // unknown ones, falls to the female drawables.
            if (bean.getSex() == 1) {
                holder.sexIcon.setImageResource(R.drawable.item_man);
                holder.ageTagLayout.setBackgroundResource(R.drawable.tag_man_blue);
            } else {
                holder.sexIcon.setImageResource(R.drawable.item_woman);
                holder.ageTagLayout.setBackgroundResource(R.drawable.tag_age_sex);
            }


            // The fee is joined to a per-minute unit, e.g. a fee of 30 shows as 30声币/分钟.
            holder.feeText.setText(bean.getFeeAmount() + "声币/分钟");

        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView feeText;
        //性别年龄框
        private RelativeLayout ageTagLayout;
        //性别图标
        private ImageView sexIcon;
        //年龄
        private TextView ageText;
    }

    public void notifyData(List<IndexBean.OnlyOneDataBean> list) {
        // Keeps the caller's list reference itself, then asks the view to rebind every row.
        this.beans = list;
        notifyDataSetChanged();
    }
}
