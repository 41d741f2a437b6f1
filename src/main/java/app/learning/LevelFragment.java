/*
 * Builds a three-level tree from bundled JSON assets. Each publisher in pub_pupil.json, then in
 * pub_level.json, becomes a top item, and each of its books becomes a second-level item. Each book
 * holds one content item carrying the publisher and book codes. The tree is rebuilt every time the
 * view is created and is shown by UnitTreeAdapter.
 */
package app.learning;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.UnitTreeAdapter;
import app.net.AppUtils;

import com.calnoto.writing.R;
import com.calnoto.writing.model.ContentItem;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.Level0Item;
import com.calnoto.writing.model.Level1Item;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The textbooks to download: publishers, their books, and each book's content with its download
 * button.
 */
public class LevelFragment extends BaseFragment {
    public List<MultiItemEntity> items = new ArrayList<MultiItemEntity>();
    public UnitTreeAdapter adapter;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_rvlist, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is cleared because the fragment can outlive its view; without this a recreated
        // view would list every publisher twice.
        items.clear();
        for (String publishFile : new String[]{"pub_pupil.json", "pub_level.json"}) {
            for (JiaoCaiCode publish : AppUtils.readAssetList(getActivity(), publishFile, JiaoCaiCode.class)) {
                items.add(publishItem(publish));
            }
        }
        adapter = new UnitTreeAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
        return view;
    }

    private Level0Item publishItem(JiaoCaiCode publish) {
        Level0Item publishItem = new Level0Item();
        publishItem.setTitle(publish.getName());
        publishItem.setIc_head(R.drawable.ic_publish);
        String code = publish.getCode();
        // The publisher code picks the book list: P10 reads yct.json, P11 reads hsk.json, P1 reads
        // puple_book_p1.json, and any other code reads puple_book.json, so all remaining
        // publishers share one list.
        String bookFile = "P10".equals(code) ? "yct.json" : "P11".equals(code) ? "hsk.json"
                : "P1".equals(code) ? "puple_book_p1.json" : "puple_book.json";
        for (JiaoCaiCode book : AppUtils.readAssetList(getActivity(), bookFile, JiaoCaiCode.class)) {
            Level1Item bookItem = new Level1Item();
            bookItem.setTitle(book.getName());
            // The content item repeats the book's name as its title and carries the two codes that
            // identify this book.
            ContentItem content = new ContentItem();
            content.setTitle(book.getName());
            content.setPublishCode(code);
            content.setBookCode(book.getCode());
            bookItem.addSubItem(content);
            publishItem.addSubItem(bookItem);
        }
        return publishItem;
    }
}
