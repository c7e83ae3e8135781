// Stand-in for BaseRecyclerViewAdapterHelper's listener.OnItemClickListener: an item-touch listener that
// BaseQuickAdapter finds on its RecyclerView and calls when a row or a child registered with
// BaseViewHolder.addOnClickListener is clicked (position without the header row).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Never intercepts and ignores all touches, unlike the library's SimpleClickListener, which
     * detects taps itself with a gesture detector. Here the click calls come only from the
     * adapter's view click handlers.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
