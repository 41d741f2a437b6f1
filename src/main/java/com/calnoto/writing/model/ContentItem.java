/*
 * Entry for an expandable list built on the com.chad.library adapter entity types, carrying a
 * title along with publish and book codes.
 */
package com.calnoto.writing.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * <li>设置title，版本，册别信息</li>
 */
public class ContentItem extends AbstractExpandableItem<ContentItem> implements MultiItemEntity {

    public String title;

    public String publishCode;
    public String bookCode;

    public String getBookCode() {
        return bookCode;
    }

    public String getPublishCode() {
        return publishCode;
    }

    public String getTitle() {
        return title;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setPublishCode(String publishCode) {
        this.publishCode = publishCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The fixed item type 2 is what the adapter uses to pick this entry's layout, so other entry
     * types in the same list need different values.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * The fixed level 2 places this entry at depth two when the adapter expands or collapses
     * items.
     */
    @Override
    public int getLevel() {
        return 2;
    }
}
