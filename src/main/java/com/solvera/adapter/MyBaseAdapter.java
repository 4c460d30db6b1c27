/*
 * Generic ListView adapter over an in-memory list. getView obtains a reusable ViewHolder for the
 * row layout, then hands the holder, item and position to the subclass's convert to fill it.
 * setData replaces the list and refreshes the view.
 */
package com.solvera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView通用适配器，子类在convert中填充每一行
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();

    public MyBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount and getItem never dereference null. The
        // caller's list object itself is kept, so later changes to it show up after the next
        // notify.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing convertView lets ViewHolder reuse a recycled row instead of inflating layoutId
        // again.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int postion);
}
