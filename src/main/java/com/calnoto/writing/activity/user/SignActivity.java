/*
 * Shows one month of sign records in a calendar fragment and a chart fragment, and shares the
 * month's score from the neutral dialog button. onCreate creates both fragments and fills them
 * with an empty day grid for the present month. It then asks NetService for that month's sign
 * dates and for today's status, through callback objects built with this activity. The calendar
 * field holds the month on display and is shared with those callbacks, isCurrentMonth and
 * loadMonthSigns. refreshMonth and buildDayList turn a date and a list of signs into one
 * CalendarDay per day and pass it to both fragments.
 */
package com.calnoto.writing.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import app.ad.AdManager;
import app.net.IconFontManager;
import app.net.NetService;
import app.galdator.CalendarDay;
import app.galdator.CalendarUtils;
import app.writing.ui.BaseActivity;
import app.user.ui.SignChartFragment;
import app.user.ui.SignFragment;
import app.user.ui.SignListCallback;
import app.user.ui.SignNextClickListener;
import app.user.ui.SignPrevClickListener;
import app.user.ui.SignResultCallback;
import app.user.ui.SignRuleClickListener;
import app.user.ui.SignToggleClickListener;

import com.ab.view.ioc.AbIocView;
import com.blankj.utilcode.util.FragmentUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.model.Score;
import com.calnoto.writing.model.SignListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SignActivity extends BaseActivity implements INeutralButtonDialogListener {

    /**
     * Set in onCreate before the two load calls at its end; loadMonthSigns and loadSignStatus use
     * it with no null check.
     */
    public NetService dataManager;
    // 上一月按钮
    @AbIocView(id = R.id.btnPrevMonth)
    public Button prevMonthButton;
    // 下一月按钮
    @AbIocView(id = R.id.btnNextMonth)
    public Button nextMonthButton;
    // 切换表格与列表
    @AbIocView(id = R.id.btnSwitch)
    public Button switchButton;

    /**
     * Both fragments receive every day list from refreshMonth, but onCreate adds only
     * calendarFragment to the fragContent container.
     */
    public SignFragment calendarFragment;
    public SignChartFragment signListFragment;
    // 格式化日期
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    // 当前显示的月份
    public Calendar calendar = Calendar.getInstance();

    public boolean monthLoaded = false;
    /**
     * currentMonth and currentYear record the month at creation, using Calendar's zero-based
     * MONTH, and stay fixed while calendar moves; isCurrentMonth compares against them.
     */
    public int currentMonth;

    public int currentYear;

    /**
     * Clears the right side of the title bar before adding the readme button, so repeated calls do
     * not stack buttons.
     */
    private void initTitleBar() {
        mAbTitleBar.clearRightView();
        addRightButton(R.string.readme, new SignRuleClickListener(this));
    }

    /**
     * Read only by onNeutralButtonClicked; while it is null that click does nothing.
     */
    public Score score = null;

    // 分享本月的打卡成绩
    @Override
    public void onNeutralButtonClicked(int type) {
        if (score != null) {
            // signCount comes from the launching intent and falls back to 0 when the extra is
            // absent. It fills share_sign_hint together with charNum and the score, in that order,
            // so the string resource must take its placeholders in the same order.
            int signCount = getIntent().getIntExtra("signCount", 0);
            long charNum = score.getCharNum();
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "sign");
            // The event is logged before the share call, so it is recorded even if sharing does
            // not finish.
            logEvent("wc_share", map);
            String hint = String.format(getString(R.string.share_sign_hint), signCount, charNum, score.getScore());

            AdManager.getInstance().shareWeb(this, hint,
                    getString(R.string.month_score_hint), R.drawable.login_logo);
        }
    }

    /**
     * Has the same onDataReady(date, dayList) shape as the call refreshMonth makes on both
     * fragments.
     */
    public interface SignDataListener {
        void onDataReady(Date data, List<CalendarDay> dayList);
    }

    // 今日打卡状态
    public void loadSignStatus() {
        // The reply goes to a SignResultCallback that holds this activity.
        dataManager.getTodayScoreWithToken(new SignResultCallback(this));
    }

    /**
     * The locals shadow the fields of the same name; the this. prefix reads the creation-time
     * values. Both parts must match: moving back from MONTH 0 gives MONTH 11 with an earlier YEAR,
     * so the month check alone would not be enough.
     */
    public boolean isCurrentMonth() {
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        return (currentYear == this.currentYear)
                && (currentMonth == this.currentMonth);
    }

    // 加载当月的签到信息
    public void loadMonthSigns() {
        // The displayed date goes both to the request and to the callback, so the callback is told
        // which month the reply belongs to.
        Date toDate = calendar.getTime();
        dataManager.getSignDates(toDate, new SignListCallback(this, toDate));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_sign);
        initTitleBar(R.string.signDetail);
        initTitleBar();
        // Assigned before loadMonthSigns and loadSignStatus run at the end of this method.
        dataManager = NetService.getInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Both fragments must exist before refreshMonth runs, since it calls onDataReady on each.
        calendarFragment = new SignFragment();
        signListFragment = new SignChartFragment();
        FragmentUtils.add(fragmentManager, calendarFragment, R.id.fragContent);

        // Read from calendar before any navigation, so they name the month shown at start.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        prevMonthButton.setOnClickListener(new SignPrevClickListener(this));
        // Hidden at start, while the creation month is on display; its listener is attached
        // anyway.
        nextMonthButton.setVisibility(View.GONE);
        nextMonthButton.setOnClickListener(new SignNextClickListener(this));

        IconFontManager.getInstance().applyTypeface(switchButton);
        switchButton.setOnClickListener(new SignToggleClickListener(this));

        // 初始化数据
        refreshMonth(new Date());
        // These two requests run after the empty grid is in place; their results come back through
        // the callbacks.
        loadMonthSigns();
        loadSignStatus();
    }

    public void refreshMonth(Date date) {
        // The sign list is empty, so buildDayList never calls setSign here; the date only sets how
        // many days the grid has.
        List<SignListBean> signDates = new ArrayList<>();

        List<CalendarDay> dayList = buildDayList(date, signDates);
        // The same list instance goes to both fragments, so a change one of them makes to a
        // CalendarDay is seen by the other.
        calendarFragment.onDataReady(date, dayList);
        signListFragment.onDataReady(date, dayList);
    }

    /**
     * Returns one CalendarDay per day of the month of date, numbered from 1, and attaches each
     * sign to the day that matches its createDate.
     */
    public List<CalendarDay> buildDayList(Date date, List<SignListBean> signDates) {
        List<CalendarDay> dayList = new ArrayList<>();
        int days = CalendarUtils.getDaysInMonth(date);
        // A month of 30 days gives entries numbered 1 to 30 at indexes 0 to 29.
        for (int i = 0; i < days; i++) {
            dayList.add(new CalendarDay(i + 1));
        }
        for (SignListBean sd : signDates) {
            // createDate must be in yyyy-MM-dd form to parse. Only its day of month is used; its
            // month and year are not compared with date.
            String dateStr = sd.getCreateDate();

            try {
                Date date1 = dateFormat.parse(dateStr);

                // This local Calendar shadows the field, so the displayed month is left untouched.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date1);

                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Day d goes to index d-1, so a createDate on day 5 marks index 4. A second sign
                // on the same day calls setSign on that entry again.
                CalendarDay calendarDay = dayList.get(day - 1);
                calendarDay.setSign(sd);
            } catch (ParseException e) {
                // A string that fails to parse is printed and skipped; the remaining signs are
                // still processed.
                e.printStackTrace();
            }
        }
        return dayList;
    }

}
