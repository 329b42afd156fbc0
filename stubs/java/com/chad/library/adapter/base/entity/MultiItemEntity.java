// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), not served: only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter; its item type selects the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
