/*
 * Shows characters in a grid sized to the screen width, keeps at most one native ad row at the
 * end, and fills practice intents with the character list. onCreateContentView builds the adapter
 * over charItems, shows the result of loadText and asks the provider for native ads through
 * ItemsLoadListener. setCharText and fillAdViews rebuild charItems in place, so the adapter that
 * shares the list only needs to be notified.
 */
package app.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ad.AdManager;
import app.adapter.MixedListAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.calnoto.writing.R;

import java.util.ArrayList;
import java.util.List;

import listitem.MultiItem;

/**
 * A grid of characters, one cell each (type 1), with a native ad row (type 2) at the end. Tapping
 * a character practises it within the whole list.
 */
public abstract class CharListFragment extends BaseFragment {
    public List<MultiItem> charItems = new ArrayList<MultiItem>();
    /**
     * The loaded native ad views, of which only the first is shown. Null until setAdViews is
     * called.
     */
    public List adViews;
    public MixedListAdapter adapter;
    /**
     * The grid's column count, which is also the span given to the ad row.
     */
    public int columns = 1;

    /**
     * The characters this page shows when it is created.
     */
    public abstract String loadText();

    public List<MultiItem> getCharItems() {
        return charItems;
    }

    public List getAdViews() {
        return adViews;
    }

    public void setAdViews(List views) {
        adViews = views;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_rvlist, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        // Gives roughly one column per 75 dp and never fewer than one: a 1080 px wide screen at
        // density 3 gives 1080 / 225 = 4 columns.
        columns = Math.max(1, getResources().getDisplayMetrics().widthPixels / SizeUtils.dp2px(75));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
        adapter = new MixedListAdapter(charItems);
        adapter.setSpanSizeLookup(new GridSpanSizeLookup(this));
        adapter.setOnItemClickListener(new StrokeItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, so the notify at the end of fillAdViews reaches it.
        setCharText(loadText());
        AdManager.getProvider().loadNativeAds(getActivity(), 1, 1, new ItemsLoadListener(this));
        return view;
    }

    /**
     * Shows text, one character a cell.
     */
    public void setCharText(String text) {
        charItems.clear();
        // A null text leaves the grid empty.
        for (int i = 0; text != null && i < text.length(); i++) {
            charItems.add(new MultiItem(1, 1, text.substring(i, i + 1)));
        }
        fillAdViews();
    }

    /**
     * Puts the first ad view, if any, in a full-width row after the characters.
     */
    public void fillAdViews() {
        // The loop runs backwards so a removal does not skip the next item. Old ad rows are
        // dropped before a new one is added, so repeated calls never stack ads.
        for (int i = charItems.size() - 1; i >= 0; i--) {
            if (charItems.get(i).getItemType() == 2) charItems.remove(i);
        }
        // An empty grid gets no ad row.
        if (adViews != null && !adViews.isEmpty() && !charItems.isEmpty()) {
            charItems.add(new MultiItem(2, columns, adViews.get(0)));
        }
        // The adapter is null until the view exists, and then only charItems changes.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Adds all characters as "char list" and the tapped one's place among them as "char index".
     */
    public void putCharList(int position, Intent intent) {
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < charItems.size(); i++) {
            MultiItem item = charItems.get(i);
            if (item.getItemType() == 1) {
                // The index counts characters only, so the trailing ad row never shifts it:
                // tapping the fourth cell of "ABCD" gives index 3. Tapping the ad row adds no
                // index.
                if (i == position) intent.putExtra("char index", chars.length());
                chars.append(item.getData().toString());
            }
        }
        intent.putExtra("char list", chars.toString());
    }
}
