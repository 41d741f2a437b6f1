/*
 * On a successful medal-list response, records the number of entries on the person-center
 * activity, asks it to redraw the sign and medal display, and replaces its medalList with the
 * achievement id of each returned item.
 */
package app.user.ui;

import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.model.HonerItem;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HonorListCallback2 extends JsonCallback<BaseResponse<List<HonerItem>>> {
    public final PersonCenterActivity activity;

    public HonorListCallback2(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<List<HonerItem>>> response) {
        BaseResponse<List<HonerItem>> body = response.body();
        List<HonerItem> honerItems = body.getResult();
        activity.medalCount = honerItems.size();
        // Runs before medalList is refilled, so at this point only medalCount reflects the new
        // response.
        activity.showSignAndMedal();
        activity.medalList.clear();
        for (HonerItem honerItem : honerItems) {
            activity.medalList.add(honerItem.getIdAchievement());
        }
    }
}
