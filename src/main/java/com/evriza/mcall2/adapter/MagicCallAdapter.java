/*
 * Backs a list of selectable MagicCallBean entries using InflaterBaseAdapter's inflation helper
 * and the view-holder tag pattern. New data arrives through notifyDataChanged. As getView renders
 * rows, it records the entry flagged as selected, which getSelectedMagicAwake then returns.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mcall2.entity.bean.MagicCallBean;
import com.evriza.mh.R;

import java.util.List;

public class MagicCallAdapter extends InflaterBaseAdapter {

    private List<MagicCallBean.OnlyOneDataBean.DataBean> items;

    /**
     * Set only inside getView, so it holds the last rendered item flagged isSelect. It stays null
     * until such a row is drawn and is not cleared when none is flagged.
     */
    private MagicCallBean.OnlyOneDataBean.DataBean selectedItem;

    public MagicCallAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before notifyDataChanged supplies
        // data.
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public MagicCallBean.OnlyOneDataBean.DataBean getSelectedMagicAwake(){
        return selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MagicViewHolder mHolder;
        // Recycled rows reuse the holder stored in the view's tag instead of looking up their
        // children again.
        if (convertView == null){
            mHolder = new MagicViewHolder();
            convertView = getInflaterView(R.layout.magic_call_list_item);
            mHolder.contentText = convertView.findViewById(R.id.txt_magic_content);
            mHolder.imageView = convertView.findViewById(R.id.img_magic);
            convertView.setTag(mHolder);
        }else {
            mHolder = (MagicViewHolder)convertView.getTag();
        }

        mHolder.contentText.setText(items.get(position).getContent());
        if (items.get(position).isSelect()){
            selectedItem  = items.get(position);
            mHolder.imageView.setSelected(true);
        }else {
            mHolder.imageView.setSelected(false);
        }
        return convertView;
    }

    public void notifyDataChanged(List<MagicCallBean.OnlyOneDataBean.DataBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    class MagicViewHolder{
        TextView contentText;
        ImageView imageView;
    }
}
