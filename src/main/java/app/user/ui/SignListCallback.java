/*
 * Receives one month's sign records for the sign screen and feeds the calendar fragment and the
 * list fragment from one shared day list. The date given at construction goes with each step, so
 * both views know which month the data is for.
 */
package app.user.ui;

import com.lzy.okgo.model.Response;
import com.calnoto.writing.activity.user.SignActivity;
import com.calnoto.writing.model.SignListBean;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;

import app.galdator.CalendarDay;

import java.util.Date;
import java.util.List;

public class SignListCallback extends JsonCallback<BaseResponse<List<SignListBean>>> {

    public final SignActivity activity;
    public final Date date;

    public SignListCallback(SignActivity activity, Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override public void onSuccess(Response<BaseResponse<List<SignListBean>>> response) {
        List<SignListBean> list = response.body().getResult();
        // buildDayList turns the beans for this date into calendar days; both fragments then get
        // the same list object.
        List<CalendarDay> dayList = activity.buildDayList(date, list);
        activity.calendarFragment.onDataReady(date, dayList);
        activity.signListFragment.onDataReady(date, dayList);
    }

    @Override public void onError(Response<BaseResponse<List<SignListBean>>> response) {
        // On failure the month for the same date is refreshed first, then the default error
        // handling runs.
        activity.refreshMonth(date);
        super.onError(response);
    }
}
