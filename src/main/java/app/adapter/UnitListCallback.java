/*
 * Receives the server's list of units with their update times and keeps it on UnitTreeAdapter. It
 * maps publish code plus book code to update time in unitVersions, which isUpdateAvailable
 * compares against local copies. It then redraws the list so the download buttons are worked out
 * again.
 */
package app.adapter;

import com.calnoto.writing.model.LocalUnit;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class UnitListCallback extends JsonCallback<BaseResponse<List<LocalUnit>>> {

    public final UnitTreeAdapter host;

    public UnitListCallback(UnitTreeAdapter host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<LocalUnit>>> response) {
        host.units = response.body().getResult();

        for (LocalUnit unit : (List<LocalUnit>) host.units){
            // The key is the two codes joined, e.g. publish "A" and book "12" give "A12"; a later
            // entry with the same key overwrites the earlier time.
            String unique = unit.getPublish() + unit.getBook();
            host.unitVersions.put(unique, unit.getUpdateTime());
        }
        host.notifyDataSetChanged();
    }
}
