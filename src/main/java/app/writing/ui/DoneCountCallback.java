/*
 * Matches CountCallback but writes completed counts: each book's count goes into its code's done
 * count, then the list redraws once.
 */
package app.writing.ui;

import com.calnoto.writing.activity.ChineseClassicActivity;
import com.calnoto.writing.model.BookCount;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiCountCallback;

import java.util.List;

public class DoneCountCallback extends JiaoCaiCountCallback {

    public final ChineseClassicActivity activity;

    public DoneCountCallback(ChineseClassicActivity activity) {
        this.activity = activity;
    }

    @Override public void success(List<BookCount> countList) {
        for (BookCount count : countList) {
            // Books with no entry in codeMap are skipped; a book listed twice keeps its last
            // count.
            JiaoCaiCode code = activity.codeMap.get(count.getBook());
            if (code != null) {
                code.setDoneCount(count.getCount());
            }
        }
        // A single refresh after the loop shows every updated done count.
        activity.adapter.notifyDataSetChanged();
    }
}
