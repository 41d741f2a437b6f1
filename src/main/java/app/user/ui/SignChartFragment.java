/*
 * Draws a month's sign-in data as two charts: a cubic line of characters written per day on top,
 * and a column per day for the score below, both labelled by day of month. The host delivers data
 * through onDataReady, which rebuilds lineData, columnData and the vertical limit maxChars;
 * renderCharts pushes them into the chart views. Data can arrive before or after the view exists:
 * onCreateView renders whatever is stored, and onDataReady renders only when the fragment is added
 * and its charts are bound.
 */
package app.user.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.galdator.CalendarDay;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.SignActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 日期统计图
 */
public class SignChartFragment extends Fragment implements SignActivity.SignDataListener {
    public LineChartView topChart;
    public ColumnChartView bottomChart;
    public lecho.lib.hellocharts.model.LineChartData lineData;
    public lecho.lib.hellocharts.model.ColumnChartData columnData;

    /**
     * Top of the line chart's vertical range: the largest daily character count, never below
     * DEFAULT_MAX_CHARS.
     */
    public int maxChars = DEFAULT_MAX_CHARS;
    /**
     * Largest daily score seen, never below DEFAULT_MAX_SCORE.
     */
    public int maxScore = DEFAULT_MAX_SCORE;

    /**
     * Copy of the last delivered days; its size sets the line chart's horizontal range.
     */
    public List<CalendarDay> signDays = new ArrayList<>();

    public static final int DEFAULT_MAX_CHARS = 50;
    public static final int DEFAULT_MAX_SCORE = 500;

    public SignChartFragment() {
        // Required empty public constructor
    }

    public static SignChartFragment newInstance(String param1, String param2) {
        SignChartFragment fragment = new SignChartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View signView = inflater.inflate(R.layout.fragment_signchart, container, false);
        topChart = signView.findViewById(R.id.chart_top);
        bottomChart = signView.findViewById(R.id.chart_bottom);

        // Renders the data stored so far, which covers data delivered before this view was
        // created.
        renderCharts();

        return signView;
    }

    @Override
    public void onDataReady(Date month, List<CalendarDay> dates) {
        this.signDays.clear();
        this.signDays.addAll(dates);
        List<lecho.lib.hellocharts.model.AxisValue> xaxis = new ArrayList<>();
        List<lecho.lib.hellocharts.model.PointValue> points = new ArrayList<>();
        List<lecho.lib.hellocharts.model.Column> columns = new ArrayList<lecho.lib.hellocharts.model.Column>();

        // Reset so a quieter month does not keep the previous month's limits.
        maxChars = DEFAULT_MAX_CHARS;
        maxScore = DEFAULT_MAX_SCORE;

        for (int i = 0; i < signDays.size(); i++) {
            CalendarDay calendarDay = signDays.get(i);
            String dayText = String.valueOf(calendarDay.getDay());
            // Days with no sign record still get a point and a column, both at 0, so every day
            // keeps its x position.
            int chars = 0;
            int score = 0;
            if(calendarDay.getSign()!=null){
                chars = (int) calendarDay.getSign().getCharNum();
                score =(int) calendarDay.getSign().getScore();
                if(chars>maxChars){
                    maxChars = chars;
                }

                if(score>maxScore){
                    maxScore = score;
                }
            }
            // x is the list index, not the day number; the day appears only as the axis label.
            points.add(new lecho.lib.hellocharts.model.PointValue(i, chars));
            xaxis.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(dayText));
            List<lecho.lib.hellocharts.model.SubcolumnValue> values = new ArrayList<>();
            // nextColor steps through the library's colour list, so neighbouring columns get
            // different colours.
            values.add(new lecho.lib.hellocharts.model.SubcolumnValue(score, lecho.lib.hellocharts.util.ChartUtils.nextColor()));
            columns.add(new lecho.lib.hellocharts.model.Column(values).setHasLabels(true));
        }

        lecho.lib.hellocharts.model.Line line = new lecho.lib.hellocharts.model.Line(points);
        line.setColor(lecho.lib.hellocharts.util.ChartUtils.COLOR_GREEN).setCubic(true);
        List<lecho.lib.hellocharts.model.Line> lines = new ArrayList<>();
        lines.add(line);

        lineData = new lecho.lib.hellocharts.model.LineChartData(lines);
        // Each chart gets its own Axis object built on the same label list.
        lineData.setAxisXBottom(new lecho.lib.hellocharts.model.Axis(xaxis).setHasLines(true));
        // setMaxLabelChars(5) reserves room for y-axis labels up to five characters wide.
        lineData.setAxisYLeft(new lecho.lib.hellocharts.model.Axis().setHasLines(true).setMaxLabelChars(5));

        columnData = new lecho.lib.hellocharts.model.ColumnChartData(columns);
        columnData.setAxisXBottom(new lecho.lib.hellocharts.model.Axis(xaxis).setHasLines(true));
        columnData.setAxisYLeft(new lecho.lib.hellocharts.model.Axis().setHasLines(true).setMaxLabelChars(5));

        if(isAdded()) {
            // Added but without a view yet: the data waits for onCreateView to render it.
            if(topChart==null){
                return;
            }
            renderCharts();
        }
    }

    public void renderCharts() {
        topChart.setLineChartData(lineData);
        // Automatic viewport fitting is switched off so the fixed range set below is kept.
        topChart.setViewportCalculationEnabled(false);
        // Viewport takes left, top, right, bottom: with three days whose counts are 20, 80 and 0,
        // maxChars is 80 and the view spans x from 0 to 3 and y from 0 to 80; if every count stays
        // under 50, the top stays at 50.
        Viewport v = new Viewport(0, maxChars, signDays.size(), 0);
        topChart.setMaximumViewport(v);
        topChart.setCurrentViewport(v);
        topChart.setZoomType(lecho.lib.hellocharts.gesture.ZoomType.HORIZONTAL);

        bottomChart.setColumnChartData(columnData);
        bottomChart.setValueSelectionEnabled(true);
        bottomChart.setZoomType(lecho.lib.hellocharts.gesture.ZoomType.HORIZONTAL);
        topChart.startDataAnimation(300L);
        bottomChart.startDataAnimation(300L);
    }
}
