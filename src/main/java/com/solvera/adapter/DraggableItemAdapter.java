/*
 * Abstract base for drag-enabled list adapters that bind rows through MyBaseViewHolder; convert
 * passes each bind on to the subclass's convertView together with the holder's adapter position.
 */
package com.solvera.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.List;

public abstract class DraggableItemAdapter<T> extends BaseItemDraggableAdapter<T,
        MyBaseViewHolder> {

    public DraggableItemAdapter() {
        super(null);
    }

    public DraggableItemAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    public DraggableItemAdapter(List<T> data) {
        super(data);
    }

    public DraggableItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        // The position passed on is the holder's raw adapter position, with no header count
        // subtracted, unlike MyAdapter.
        convertView(helper, item, helper.getAdapterPosition());
    }
    protected abstract void convertView(MyBaseViewHolder helper, T item, final int position);
}
