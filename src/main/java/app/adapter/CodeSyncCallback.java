package app.adapter;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * onSuccess does not read the response or call listener.
 */
public class CodeSyncCallback extends StringCallback {
    public final BookListAdapter listener;

    public CodeSyncCallback(BookListAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
