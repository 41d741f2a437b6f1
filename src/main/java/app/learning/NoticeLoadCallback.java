/*
 * Network callback for one page of notices. When the request starts, it serializes the fragment's
 * current page and page size into a JSON param. On success it appends the rows and compares the
 * row count with the page size to either advance the page or stop further loading. On finish it
 * stops whichever pull indicator the refresh flag names.
 */
package app.learning;

import com.ab.util.JsonUtil;
import com.calnoto.writing.model.NoticeModel;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.Paging;
import com.calnoto.writing.net.QueryRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 回调函数：加载通知信息
 */
public class NoticeLoadCallback extends JsonCallback<BaseResponse<List<NoticeModel>>> {
    private final NoticeFragment fragment;
    private final boolean refresh;

    public NoticeLoadCallback(NoticeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (refresh) {
            // refresh is fixed at construction, so a header reload only ever stops the header
            // indicator and a footer load only the footer one.
            fragment.refreshView.onHeaderRefreshFinish();
        }
        else {
            fragment.refreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onStart(Request<BaseResponse<List<NoticeModel>>, ? extends Request> request) {
        super.onStart(request);

        QueryRequest query = new QueryRequest();
        Paging paging = new Paging(fragment.getPage(), fragment.getPageSize());
        query.setPaging(paging);

        String param = JsonUtil.toJsonString(query);
        // The page number is read here, at request start, so callers must set page before the load
        // begins.
        request.params("param", param);
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<NoticeModel>>> response) {
        List<NoticeModel> list = response.body().getResult();

        if (list.size() > 0) {
            fragment.getNotices().addAll(list);
            fragment.getAdapter().notifyDataSetChanged();
        }

        // With a page size of 10, a reply of 7 rows disables load-more, while a reply of 10 rows
        // moves page from 1 to 2. An exact multiple of 10 needs one more, empty reply before
        // loading stops.
        if(list.size() < fragment.getPageSize())
        {
            fragment.refreshView.setLoadMoreEnable(false);
        } else {
            fragment.nextPage();
        }
    }
}
