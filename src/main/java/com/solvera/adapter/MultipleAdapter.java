/*
 * Abstract multi-type adapter over MultiItemEntity items: callers map view types to layouts with
 * addType, and each bind is forwarded to the subclass's convertView.
 */
package com.solvera.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class MultipleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, MyBaseViewHolder> {

    public MultipleAdapter() {
        super(null);
    }

    /**
     * Raw List, so element types are unchecked here.
     */
    public MultipleAdapter(List data) {
        super(data);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MultiItemEntity item) {
        convertView(helper, item);
    }


    public abstract void  convertView(MyBaseViewHolder helper, MultiItemEntity item);

    /**
     * Must be called for each item type before its rows are bound, since layouts are chosen per
     * type.
     */
    public void addType(int type, int layoutId) {
        addItemType(type, layoutId);
    }
}
