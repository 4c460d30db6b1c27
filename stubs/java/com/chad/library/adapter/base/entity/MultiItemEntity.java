// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a form that fits): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which layout (item type) it uses.
 */
public interface MultiItemEntity {

    int getItemType();
}
