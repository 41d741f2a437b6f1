/*
 * Network callback for one page of scores, shared by all four score queries. At request start it
 * writes the fragment's page and page size as a JSON param. On success it appends the rows and
 * either advances the page or turns off load-more. On finish it stops the header or footer
 * indicator chosen by the refresh flag.
 */
package app.learning;

import com.ab.util.JsonUtil;
import com.calnoto.writing.model.Score;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.Paging;
import com.calnoto.writing.net.QueryRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 回调函数: 加载评分场景
 */
public class ScoreListCallback extends JsonCallback<BaseResponse<List<Score>>> {
    private final ScoreFragment fragment;
    private final boolean refresh;

    public ScoreListCallback(ScoreFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (refresh) {
            // refresh is fixed at construction, so a callback made for a header reload never stops
            // the footer indicator.
            fragment.getRefreshView().onHeaderRefreshFinish();
        }
        else {
            fragment.getRefreshView().onFooterLoadFinish();
        }
    }

    @Override
    public void onStart(Request<BaseResponse<List<Score>>, ? extends Request> request) {
        super.onStart(request);

        QueryRequest query = new QueryRequest();
        Paging paging = new Paging(fragment.getPage(), fragment.getPageSize());
        query.setPaging(paging);

        String param = JsonUtil.toJsonString(query);
        request.params("param", param);
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<Score>>> response) {
        List<Score> list = response.body().getResult();
        if(list.size() > 0) {
            fragment.getScores().addAll(list);
            fragment.getAdapter().notifyDataSetChanged();
        }

        // With a page size of 16, a reply of 16 rows moves page from 1 to 2, while 5 rows mark the
        // end and disable load-more. An empty reply also disables load-more without touching the
        // list.
        if(list.size() < fragment.getPageSize())
        {
            fragment.getRefreshView().setLoadMoreEnable(false);
        } else {
            fragment.nextPage();
        }
    }
}
