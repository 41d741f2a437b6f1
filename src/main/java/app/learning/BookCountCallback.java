/*
 * Receives per-book totals from the server and writes each total onto the matching JiaoCaiCode in
 * the fragment's code map, then redraws the book list so the new counts show.
 */
package app.learning;

import com.calnoto.writing.model.BookCount;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiCountCallback;

import java.util.List;
import java.util.Map;

/**
 * 回调函数：设置各册数量
 */
public class BookCountCallback extends JiaoCaiCountCallback {
    private final BookListFragment fragment;

    public BookCountCallback(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<BookCount> list) {
        Map<String, JiaoCaiCode> codes = fragment.getCodeMap();
        for(BookCount item : list) {
            JiaoCaiCode code = codes.get(item.getBook());
            // Counts for codes that are not in the map are skipped, such as books missing from the
            // loaded asset file.
            if(code != null) {
                code.setCount(item.getCount());
            }
        }

        fragment.getAdapter().notifyDataSetChanged();
    }
}
