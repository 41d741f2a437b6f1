/*
 * Handles one page of units from the server for UnitListActivity, where refresh tells a pull-down
 * apart from a footer load. onStart adds the owner's page and pageSize as a JSON "param".
 * onSuccess decodes the result string with CryptoUtil.decodeXorBase64, parses it into units and
 * appends them. onFinish ends whichever pull animation started the load.
 */
package app.writing.ui;

import com.ab.util.JsonUtil;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.calnoto.writing.net.Paging;
import com.calnoto.writing.net.QueryRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import app.net.CryptoUtil;

import java.util.List;

public class UnitPageCallback extends JsonCallback<BaseResponse<String>> {
    public final UnitListActivity owner;
    public final boolean refresh;

    public UnitPageCallback(UnitListActivity owner, boolean refresh) {
        super();
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (refresh) {
            owner.pullRefresh.onHeaderRefreshFinish();
        } else {
            owner.pullRefresh.onFooterLoadFinish();
        }
    }

    @Override
    public void onStart(Request<BaseResponse<String>, ? extends Request> query) {
        super.onStart(query);
        QueryRequest request = new QueryRequest();
        request.setPaging(new Paging(owner.page, owner.pageSize));
        query.params("param", JsonUtil.toJsonString(request));
    }

    @Override
    public void onSuccess(Response<BaseResponse<String>> response) {
        if (refresh) {
            // A refresh drops the old units first, so a pulled-down list replaces its contents
            // instead of repeating them.
            owner.units.clear();
        }
        String str = response.body().getResult();
        String json = new String(CryptoUtil.decodeXorBase64(str));
        List<JiaoCaiUnit> data = JsonUtil.toList(json, JiaoCaiUnit.class);
        if (data != null) {
            for (JiaoCaiUnit item : data) {
                owner.addUnit(item);
            }
            owner.units.addAll(data);
        }
        owner.adapter.notifyDataSetChanged();
        // Applied after notifyDataSetChanged so newly added groups take the current expansion
        // state too.
        owner.setGroupsExpanded(owner.expanded);
        // With pageSize 15, a reply of 15 or more units moves page from 1 to 2; 14 units, none, or
        // a null list turns load-more off.
        if (data != null && data.size() >= owner.pageSize) {
            owner.page++;
        } else {
            owner.pullRefresh.setLoadMoreEnable(false);
        }
    }
}
