/*
 * Stand-in for andbase's expandable list adapter (com.ab.adapter, served by no registry): groups
 * are the items of a live list; rows come from two layouts and are filled by convert/convertChild.
 */
package com.ab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public abstract class CommonExpandableListAdapter<T> extends BaseExpandableListAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int groupLayoutId;
    protected final int childLayoutId;

    public CommonExpandableListAdapter(Context context, List<T> datas, int groupLayoutId, int childLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    public abstract void convert(ViewHolder holder, T group);

    public abstract void convertChild(ViewHolder holder, T group, int childPosition);

    public abstract Object getChild(T group, int childPosition);

    public abstract int getChildrenCount(T group);

    @Override
    public int getGroupCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildrenCount(mDatas.get(groupPosition));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChild(mDatas.get(groupPosition), childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, groupLayoutId);
        convert(holder, mDatas.get(groupPosition));
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, childLayoutId);
        convertChild(holder, mDatas.get(groupPosition), childPosition);
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
