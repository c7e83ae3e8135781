/*
 * Shows the users currently chosen for a multi-party call, each with avatar, nickname, age and sex
 * badge and a delete icon. The list arrives through notifyDataSetChanged(List); pressing delete
 * clears the user's selected flag, removes the user from MultiCallListAdapter.selectedUsers and
 * posts two EventBus events, while this adapter's own list stays as it is until a new one is
 * passed in.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.event.AddOrRemoveMulticallSearchSuccessEvent;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.KeyboardUtils;
import com.evriza.mh.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 多人通话已选中用户列表的适配器
 */
public class MultiCallSelectAdapter extends BaseAdapter {


    /**
     * Null until the first list is passed in; getCount treats that as an empty list.
     */
    private List<IndexBean.OnlyOneDataBean> items;

    private Context context;

    public MultiCallSelectAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public IndexBean.OnlyOneDataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null entry returns the recycled view unchanged, or null when none was offered.
        if (items.get(position) == null) {
            return convertView;
        }
        SelectViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.multicall_select_item, null);
            viewHolder = new SelectViewHolder();
            viewHolder.avatar = convertView.findViewById(R.id.img_head);
            viewHolder.nameText = convertView.findViewById(R.id.txt_name);
            viewHolder.deleteButton = convertView.findViewById(R.id.img_delete);
            viewHolder.ageTagLayout = convertView.findViewById(R.id.tv_ageTag);
            viewHolder.sexIcon = convertView.findViewById(R.id.iv_sex);
            viewHolder.ageText = convertView.findViewById(R.id.tv_sex_age);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectViewHolder) convertView.getTag();
        }

        IndexBean.OnlyOneDataBean info = items.get(position);
        if (info == null) {
            return convertView;
        }

        String headPath = KeyboardUtils.formatPath(info.getSmallDataUrl());
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.getInstance().loadCircleImage(context, viewHolder.avatar, headPath);
        }

        viewHolder.nameText.setText(info.getNickName());

        // A fresh listener on every bind keeps the delete button tied to the position this row
        // currently shows.
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(position));
        viewHolder.ageText.setText(String.valueOf(info.getAge()));
        // A sex value of 1 picks the male drawables; any other value picks the female ones.
        if (info.getSex() == 1) {
            viewHolder.sexIcon.setImageResource(R.drawable.item_man);
            viewHolder.ageTagLayout.setBackgroundResource(R.drawable.tag_man_blue);
        } else {
            viewHolder.sexIcon.setImageResource(R.drawable.item_woman);
            viewHolder.ageTagLayout.setBackgroundResource(R.drawable.tag_age_sex);
        }
        return convertView;
    }


    public void notifyDataSetChanged(List<IndexBean.OnlyOneDataBean> list) {
        // Stores the given list reference and rebinds all rows.
        items = list;
        notifyDataSetChanged();
    }


    private class SelectViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private ImageView deleteButton;
        //性别年龄框
        private RelativeLayout ageTagLayout;
        //性别图标
        private ImageView sexIcon;
        //年龄
        private TextView ageText;
    }

    /**
     * Removes one selected user, found by the position captured when the row was bound.
     */
    class DeleteClickListener implements View.OnClickListener {

        private int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            IndexBean.OnlyOneDataBean bean = items.get(position);
            // The bean is posted with its flag already cleared and while its user ID is still in
            // the shared map; the map entry is removed next, and only then is the refresh event
            // posted.
            bean.setSelected(false);
            //发送已取消选中的用户
            EventBus.getDefault().post(bean);
            MultiCallListAdapter.selectedUsers.remove(bean.getUserID());
            //更新主播列表
            EventBus.getDefault().post(new AddOrRemoveMulticallSearchSuccessEvent());
        }
    }

}
