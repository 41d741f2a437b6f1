package app.adapter;

import android.view.View;

import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.model.LocalUnit;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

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
    public void onStart(com.lzy.okgo.request.base.Request<BaseResponse<CharNewData>, ? extends com.lzy.okgo.request.base.Request> request) {
        super.onStart(request);
        // The token is added when each request starts, so every download carries the value
        // MyApplication holds at that moment.
        request.params("token", MyApplication.getToken());
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<CharNewData>> response) {
        CharNewData charNewData = response.body().getResult();
        LocalUnit unit = new LocalUnit();
        unit.setPublish(publishCode);
        unit.setBook(bookCode);
        unit.setData(charNewData.getData());
        unit.setUpdateTime(charNewData.getUpdateTime());

        // The downloaded data is saved locally under its publish and book codes, together with the
        // server update time.
        UnitTreeAdapter.getUnitStore(host).insertUnit(unit);

        // The button is disabled only on success, after the unit is stored.
        view.setEnabled(false);
    }
}
