package app.adapter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * onSuccess does not read the response or use the adapter.
 */
public class CodeSyncCallback extends StringCallback {
    public final BookListAdapter adapter;

    public CodeSyncCallback(BookListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
