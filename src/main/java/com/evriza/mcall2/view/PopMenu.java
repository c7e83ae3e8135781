/*
 * Shows a list of strings in a popup window just below an anchor view. The constructor inflates
 * the layout, attaches a list adapter that reads the shared items list, and gives the window a
 * fixed width from a dimension resource with a wrapped height. Each showAsDropDown call replaces
 * the titles, copies them into items, then shows the window and makes it focusable and closable by
 * touching outside it. Item clicks go to the listener passed to setOnItemClickListener.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;

import java.util.ArrayList;

public class PopMenu {
    private ArrayList<String> items;
    private Context context;
    private ListView listView;
    private int showMode;
    private PopupWindow popupWindow;
    private SparseArray<String> titles;

    /**
     * 构造ｍｅｎｕ
     *
     * @param context
     * @param showMode
     */
    public PopMenu(Context context, int showMode) {
        this.context = context;
        this.showMode = showMode;
        items = new ArrayList<>();
        View rootView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        listView = rootView.findViewById(R.id.listView);
        listView.setAdapter(new MenuAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        //设置宽度
        popupWindow = new PopupWindow(rootView, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set on the window before it is ever shown, so the outside-touch
        // dismissal turned on in showAsDropDown has something to take effect on.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Reads titles by key, not by index, for keys 0 to size-1. Titles are therefore expected under
     * consecutive keys starting at 0; for keys {0, 1, 5}, items gets entries for keys 0, 1 and 2,
     * and key 2 has no value.
     */
    private void refreshItems() {
        items.clear();
        for (int i = 0; i < titles.size(); i++) {
            items.add(titles.get(i));
        }
    }

    /**
     * 取消显示
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View anchor, SparseArray<String> titles) {
        // A null argument becomes an empty array, so refreshItems can always call size() and the
        // popup opens with no rows.
        if (titles == null) titles = new SparseArray<String>();
        this.titles = titles;
        refreshItems();
        // Converts 2dp to pixels so the popup sits a small, density-independent distance below the
        // anchor.
        int yOffset = ScreenUtils.dip2px(context, 2f);
        popupWindow.showAsDropDown(anchor, 0, yOffset);
        // 控制键盘是否可以获得焦点
        popupWindow.setFocusable(true);
        // 设置 点击其他地方支持消失
        popupWindow.setOutsideTouchable(true);
        // The focus and outside-touch flags are changed after the window is already showing, and
        // update() applies them now instead of on the next show.
        popupWindow.update();
    }


    private final class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no recycled view. Otherwise it reuses the TextView
         * cached in the row's tag, so findViewById runs once per row view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pomenu_item, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.pop_menu_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setGravity(Gravity.CENTER);
            holder.title.setText(items.get(position));
            return convertView;
        }


        private final class ViewHolder {
            TextView title;
        }
    }
}
