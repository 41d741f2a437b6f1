/*
 * Second-level node with item type 1 and level 1 and ContentItem children. These values must
 * differ from Level0Item's 0 so the adapter can tell the two kinds of row apart.
 */
package com.calnoto.writing.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A book row of the download tree; its contents are its sub items.
 */
public class Level1Item extends AbstractExpandableItem<ContentItem> implements MultiItemEntity {
    public String title;

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
