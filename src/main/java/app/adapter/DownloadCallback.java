/*
 * Network callback for downloading one textbook unit. Before the request goes out, it adds the
 * login token as a parameter. On success it stores the returned data, with its publish code, book
 * code and update time, through the adapter's LocalUnitDao. It then disables the button that
 * started the download.
 */
package app.adapter;

import android.view.View;

import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.model.LocalUnit;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class DownloadCallback extends JsonCallback<BaseResponse<CharNewData>> {

    public final UnitTreeAdapter host;

    public final String publishCode;

    public final String bookCode;

    public final View view;

    public DownloadCallback(UnitTreeAdapter host, String publishCode, String bookCode, View view) {
        this.host = host;
        this.publishCode = publishCode;
        this.bookCode = bookCode;
        this.view = view;
    }

    @Override
    public void onStart(Request<BaseResponse<CharNewData>, ? extends Request> request) {
        super.onStart(request);
        // Added in onStart, so each request through this callback carries the token as read at
        // send time.
        request.params("token", MyApplication.getToken());
    }

    @Override
    public void onSuccess(Response<BaseResponse<CharNewData>> response) {
        CharNewData charNewData = response.body().getResult();
        LocalUnit unit = new LocalUnit();
        unit.setPublish(publishCode);
        unit.setBook(bookCode);
        unit.setData(charNewData.getData());
        unit.setUpdateTime(charNewData.getUpdateTime());

        // The stored update time is what isUpdateAvailable later compares against the server's
        // versions.
        host.unitStore.insertUnit(unit);

        // This callback disables the view only in onSuccess.
        view.setEnabled(false);
    }
}
