/*
 * Shows a character's strokes step by step in a grid: the cell at position p draws the first p+1
 * strokes, so each cell adds one stroke to the one before. The course list is replaced as a whole
 * by updateStrokes or clearStrokes, and both notify the view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.welvevan.StrokeData;
import app.constants.AppConstants;
import app.stroke.StrokeStepView;

import com.calnoto.writing.R;
import com.calnoto.writing.model.StrokeCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔画适配器
 */
public class StrokeAdapter extends BaseAdapter implements AppConstants {
    public List<StrokeCourse> strokes = new ArrayList<>();
    /**
     * Pixel size of one cell; the constructor replaces this default with the sp36 dimension.
     */
    public int itemSize = 64;

    public Context context;

    public StrokeAdapter(Context context) {
        this.context = context;
        // getDimension gives pixels for this device, truncated here to an int.
        itemSize = (int) this.context.getResources().getDimension(R.dimen.sp36);
    }

    public void updateStrokes(StrokeData data) {
        // A null StrokeData leaves the current strokes on screen.
        if (data == null) {
            return;
        }
        // Courses are built at itemSize so they fit inside a cell.
        this.strokes = data.getCourses(itemSize);
        notifyDataSetChanged();
    }

    public void clearStrokes() {
        this.strokes = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return strokes == null ? 0 : strokes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a course.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            StrokeStepView strokeView = new StrokeStepView(context);
            // Each cell is 4 px larger than itemSize on each axis, so 64 gives 68 by 68, leaving
            // room around the strokes.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize + 4, itemSize + 4, 1);
            strokeView.setLayoutParams(params);
            convertView = strokeView;
        }

        // Position 2 gets subList(0, 3), the first three strokes, and the last cell shows the
        // whole character; subList is a view of strokes, not a copy.
        StrokeStepView strokeView = (StrokeStepView) convertView;

        // 显示从第一笔到当前位置的笔画
        strokeView.setStrokes(strokes.subList(0, position+1), itemSize);
        return convertView;
    }
}
