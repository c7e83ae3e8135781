/*
 * Keeps the Context given at construction so subclasses can inflate row layouts through
 * getInflaterView.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * ListView 适配器的基类：保存 Context，并按布局创建条目
 */
public abstract class InflaterBaseAdapter extends BaseAdapter {

    private final Context context;

    public InflaterBaseAdapter(Context context) {
        this.context = context;
    }

    protected View getInflaterView(int layoutRes) {
        // With a null parent the layout_ attributes of the layout's root are not applied, and the
        // returned view is attached to nothing.
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }
}
