// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a form that fits): only the members this app calls, written from its callers.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows use a layout per item type (MultiItemEntity.getItemType()).
 * Items that are AbstractExpandableItem can be expanded (their sub items are inserted right
 * after them in the data list) and collapsed again.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Unlike the library, a null item is not given a default view type here.
        return getData().get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    // ---- expand / collapse (positions are adapter positions, header included) ----

    public void expand(int position) {
        int count = expandAt(position - getHeaderLayoutCount());
        if (count < 0) {
            return;
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
    }

    public void collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem) item).isExpanded()) {
            return;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        int count = shownSubItems(expandable).size();
        expandable.setExpanded(false);
        getData().subList(index + 1, index + 1 + count).clear();
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    /**
     * Expands every item, down to the deepest level.
     */
    public void expandAll() {
        for (int i = getData().size() - 1; i >= 0; i--) {
            expandTree(i);
        }
        notifyDataSetChanged();
    }

    private void expandTree(int index) {
        int count = expandAt(index);
        for (int i = index + count; i > index; i--) {
            expandTree(i);
        }
    }

    /**
     * Expands the item at a data index; returns how many rows were inserted after it,
     * or -1 when it is not a collapsed expandable item.
     */
    private int expandAt(int index) {
        T item = getItem(index);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem) item).isExpanded()) {
            return -1;
        }
        AbstractExpandableItem expandable = (AbstractExpandableItem) item;
        expandable.setExpanded(true);
        List<T> subItems = shownSubItems(expandable);
        getData().addAll(index + 1, subItems);
        return subItems.size();
    }

    /**
     * The rows below an expanded item: its sub items, each followed by its own shown sub items.
     */
    @SuppressWarnings("unchecked")
    private List<T> shownSubItems(AbstractExpandableItem expandable) {
        List<T> rows = new ArrayList<>();
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) {
            return rows;
        }
        for (T sub : subItems) {
            rows.add(sub);
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                rows.addAll(shownSubItems((AbstractExpandableItem) sub));
            }
        }
        return rows;
    }

    /**
     * Data index of the nearest item above this one with a lower level (its parent), or -1.
     */
    public int getParentPosition(T item) {
        int index = getData().indexOf(item);
        // A sub item that is not expandable gives -1 here. The library treats it as the deepest
        // level and returns the nearest expandable item above it.
        if (index < 0 || !(item instanceof AbstractExpandableItem)) {
            return -1;
        }
        int level = ((AbstractExpandableItem) item).getLevel();
        for (int i = index - 1; i >= 0; i--) {
            T above = getData().get(i);
            if (above instanceof AbstractExpandableItem && ((AbstractExpandableItem) above).getLevel() < level) {
                return i;
            }
        }
        return -1;
    }
}
