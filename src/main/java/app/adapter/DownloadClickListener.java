/*
 * Click handler for a unit row's download button. It passes the row's publish and book codes and
 * the button itself to UnitTreeAdapter.downloadUnit, so the callback can disable that same button
 * once the data is stored.
 */
package app.adapter;

import android.view.View;
import android.widget.Button;

import com.calnoto.writing.model.ContentItem;

public class DownloadClickListener implements View.OnClickListener{

    public final UnitTreeAdapter host;

    public final ContentItem content;

    public final Button button;

    public DownloadClickListener(UnitTreeAdapter adapter, ContentItem content, Button button) {
        this.host = adapter;
        this.content = content;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        host.downloadUnit(content.getPublishCode(), content.getBookCode(), button);
    }
}
