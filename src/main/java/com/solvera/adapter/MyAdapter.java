/*
 * Abstract single-layout adapter that installs CustomLoadMoreView in each constructor and forwards
 * every bind to convertView with an index into the data list, not the raw adapter position.
 */
package com.solvera.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class MyAdapter<T> extends BaseQuickAdapter<T, MyBaseViewHolder> {

    public MyAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    public MyAdapter(List<T> data) {
        super(data);
        init();
    }

    public MyAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    /**
     * Shared by all three constructors so each instance gets the same footer setup.
     */
    private void init() {
        setLoadMoreView(new CustomLoadMoreView());
        setAnimation();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        // Subtracts header rows so position indexes the data list. Example: with one header,
        // adapter position 3 becomes 2.
        convertView(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());


    }

    private void setAnimation() {
    }

    protected abstract void convertView(final MyBaseViewHolder helper, final T item, final int position);

}
