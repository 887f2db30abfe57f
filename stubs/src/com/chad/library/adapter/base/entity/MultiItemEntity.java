// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here): a row of a
// BaseMultiItemQuickAdapter, which picks the row's layout by its item type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
