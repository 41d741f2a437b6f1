/*
 * Copies per-book totals from a count query onto the classic-text screen's book codes, then
 * redraws the list once.
 */
package app.writing.ui;

import com.calnoto.writing.activity.ChineseClassicActivity;
import com.calnoto.writing.model.BookCount;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiCountCallback;

import java.util.List;

public class CountCallback extends JiaoCaiCountCallback {

    public final ChineseClassicActivity activity;

    public CountCallback(ChineseClassicActivity activity) {
        this.activity = activity;
    }

    @Override public void success(List<BookCount> countList) {
        for (BookCount count : countList) {
            // Counts are matched by book key in codeMap; a book with no entry is skipped, and a
            // book listed twice keeps its last count.
            JiaoCaiCode code = activity.codeMap.get(count.getBook());
            if (code != null) {
                code.setCount(count.getCount());
            }
        }
        // One refresh after the loop covers every code that changed.
        activity.adapter.notifyDataSetChanged();
    }
}
