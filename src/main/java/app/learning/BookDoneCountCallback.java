/*
 * Works like the total-count callback but stores each received count as the book's done count.
 * Entries whose book code is not in the fragment's map are ignored, and the list is redrawn once
 * after the whole batch.
 */
package app.learning;

import com.calnoto.writing.model.BookCount;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiCountCallback;

import java.util.List;
import java.util.Map;

/**
 * 回调函数：设置各册已完成数量
 */
public class BookDoneCountCallback extends JiaoCaiCountCallback {
    private final BookListFragment fragment;

    public BookDoneCountCallback(BookListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(List<BookCount> list) {
        Map<String, JiaoCaiCode> codes = fragment.getCodeMap();
        for(BookCount item : list) {
            JiaoCaiCode code = codes.get(item.getBook());
            if(code != null) {
                code.setDoneCount(item.getCount());
            }
        }

        fragment.getAdapter().notifyDataSetChanged();
    }
}
