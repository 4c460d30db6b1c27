/*
 * Abstract base for multi-type adapters whose items carry their own view type; subclasses register
 * a layout for each type with addType and bind rows in convertView. Every instance installs
 * CustomLoadMoreView as its load-more footer.
 */
package com.solvera.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class ExpandAdapter<T extends MultiItemEntity> extends
        BaseMultiItemQuickAdapter<T,MyBaseViewHolder> {

    /**
     * View-type ids 0 to 15, each distinct, meant to be paired with layouts through addType and
     * returned by items as their type.
     */
    public static final int PLAN_TASK = 0;
    public static final int PLAN_POSITION = 1;
    public static final int ISSUE_NAME = 2;
    public static final int ISSUE_CONTENT = 3;
    public static final int ADDRESS_PATH = 4;
    public static final int ADDRESS = 5;
    public static final int MY_FEEDBBACK = 6;
    public static final int SYSTEM_RESPONSE = 7;
    public static final int TEMPLATE_TITLE = 8;
    public static final int TEMPLATE_CONTENT = 9;
    public static final int MY_MESSAGE = 10;
    public static final int NOTIFICATION_MESSAGE = 11;
    public static final int DUTY_NOTIFICATION = 12;
    public static final int SELECT_PROJECT = 13;
    public static final int SCHEDULE_TITLE = 14;
    public static final int SCHEDULE_CONTENT = 15;

    protected ExpandAdapter() {
        // Starts with no data list.
        this(null);
    }

    protected ExpandAdapter(List<T> data) {
        super(data);
        // Set in this constructor, which the no-argument one also reaches through this(null), so
        // every instance gets the footer.
        setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Public wrapper over addItemType, so code outside subclasses can register a type-to-layout
     * mapping.
     */
    public void addType(int type, int layoutId) {
        addItemType(type, layoutId);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        convertView(helper, item);

    }

    public abstract void convertView(MyBaseViewHolder helper, T item);

}
