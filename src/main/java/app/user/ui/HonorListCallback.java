/*
 * Handles the honor list reply for the person-center screen. It records how many honors came back,
 * redraws the sign and medal summary, then rebuilds the activity's list of medal ids from the same
 * reply.
 */
package app.user.ui;

import com.lzy.okgo.model.Response;
import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.model.HonerItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

import java.util.List;

public class HonorListCallback extends JsonCallback<BaseResponse<List<HonerItem>>> {

    public final PersonCenterActivity activity;

    public HonorListCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onSuccess(Response<BaseResponse<List<HonerItem>>> response) {
        List<HonerItem> honors = response.body().getResult();
        // The count is taken from the list size and shown before medalList is refilled.
        activity.medalCount = honors.size();
        activity.showSignAndMedal();
        // Clearing first keeps a repeated reply from doubling the ids; two honors with the same
        // achievement id still add two entries.
        activity.medalList.clear();
        for (HonerItem item : honors) {
            activity.medalList.add(item.getIdAchievement());
        }
    }
}
