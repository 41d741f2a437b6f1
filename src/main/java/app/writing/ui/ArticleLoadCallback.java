/*
 * Network callback for one page of articles, where refresh tells a pull-to-refresh apart from a
 * load-more. onStart adds the activity's page and pageSize as a JSON "param" and turns off the
 * other gesture, so the two kinds of load cannot overlap. onSuccess appends the results and
 * advances page. onFinish stops the refresh spinner or re-enables pulling.
 */
package app.writing.ui;

import com.ab.util.JsonUtil;
import com.calnoto.writing.activity.ArticleActivity;
import com.calnoto.writing.model.ArticleItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.Paging;
import com.calnoto.writing.net.QueryRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class ArticleLoadCallback extends JsonCallback<BaseResponse<List<ArticleItem>>> {
    public final ArticleActivity activity;
    public final boolean refresh;

    public ArticleLoadCallback(ArticleActivity activity, boolean refresh) {
        super();
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (refresh) {
            activity.refreshLayout.setRefreshing(false);
            List<ArticleItem> items = activity.articles;
            // After a refresh, load-more comes back only when the article list holds exactly
            // pageSize items, i.e. one full page; a shorter list stays without load-more.
            if (items.size() == activity.pageSize) {
                activity.adapter.setEnableLoadMore(true);
            }
        } else {
            activity.refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onStart(Request<BaseResponse<List<ArticleItem>>, ? extends Request> request) {
        super.onStart(request);
        QueryRequest param = new QueryRequest();
        param.setPaging(new Paging(activity.page, activity.pageSize));
        request.params("param", JsonUtil.toJsonString(param));
        if (refresh) {
            activity.adapter.setEnableLoadMore(false);
        } else {
            activity.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<ArticleItem>>> response) {
        List<ArticleItem> data = response.body().getResult();
        if (data.size() > 0) {
            activity.articles.addAll(data);
            activity.rebuildItems();
        }
        // A short page, including an empty one, ends paging; a full page bumps page so the next
        // request asks for the following one.
        if (data.size() < activity.pageSize) {
            activity.adapter.loadMoreEnd();
        } else {
            activity.page++;
            activity.adapter.loadMoreComplete();
        }
    }
}
