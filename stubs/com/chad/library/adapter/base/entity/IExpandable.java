/* Stand-in for BaseRecyclerViewAdapterHelper (see com.chad.library.adapter.base.BaseQuickAdapter). */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
