/*
 * Shows a month's sign-in calendar with totals of characters and score. onDataReady sums each
 * day's sign record into monthChars and monthScore and keeps a copy of the days; updateSummary
 * writes the totals into the two text views and passes the month and days to the SignDateView.
 * onCreateView calls updateSummary as well, so data delivered before the view exists still
 * appears.
 */
package app.user.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.galdator.CalendarDay;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.SignActivity;
import com.calnoto.writing.model.SignListBean;
import com.calnoto.writing.sign.SignDateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 月日历
 */
public class SignFragment extends Fragment implements SignActivity.SignDataListener {

    public TextView calendarView;
    public TextView scoreText;
    public SignDateView signDate;

    public List<CalendarDay > signDays = new ArrayList<>();
    public int monthChars = 0;
    public int monthScore = 0;
    public Date currentMonth = new Date();

    public SignFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View signView = inflater.inflate(R.layout.fragment_signdate_calendar, container, false);
        signDate = signView.findViewById(R.id.signDate);
        calendarView = signView.findViewById(R.id.tvCurChars);
        scoreText = signView.findViewById(R.id.tvTodayScore);
        // SignSummaryListener receives this fragment for the date view's signed-success event.
        signDate.setOnSignedSuccess(new SignSummaryListener(this));
        updateSummary();
        return signView;
    }

    public static SignFragment newInstance(String param1, String param2) {
        SignFragment fragment = new SignFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataReady(Date month, List<CalendarDay> dates) {
        currentMonth = month;
        monthChars = 0;
        monthScore = 0;
        // Days without a sign record add nothing; for example, charNum values of 120 and 30 on two
        // days give monthChars 150.
        for (CalendarDay calendarDay:dates){
            SignListBean signListBean = calendarDay.getSign();
            if(signListBean!=null){
                monthChars+=signListBean.getCharNum();
                monthScore+=signListBean.getScore();
            }
        }
        this.signDays.clear();
        this.signDays.addAll(dates);
        // getString in updateSummary needs an attached fragment, hence the isAdded check;
        // otherwise onCreateView shows the values later.
        if(isAdded()) {
            updateSummary();
        }
    }

    public void updateSummary() {
        // Each view is null until onCreateView binds it, so each is checked on its own.
        if (calendarView != null){
            calendarView.setText(String.format(getString(R.string.monthCharsFmt), monthChars));
        }

        if(scoreText!=null){
            scoreText.setText(String.format(getString(R.string.monthScoreFmt), monthScore));
        }
        if (signDate != null) {
            signDate.setSignedData(currentMonth, signDays);
        }
    }

}
