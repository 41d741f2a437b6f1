/*
 * Top node of an expandable list. It reports item type 0 and level 0, which the adapter reads to
 * choose the row and its depth, and it holds Level1Item children through AbstractExpandableItem.
 */
package com.calnoto.writing.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A publisher row of the download tree; its books are its sub items.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    /**
     * An int value that the class only stores and returns.
     */
    public int ic_head;
    public String title;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public int getIc_head() {
        return ic_head;
    }

    public void setIc_head(int ic_head) {
        this.ic_head = ic_head;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
