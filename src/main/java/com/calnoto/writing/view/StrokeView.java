/*
 * Draws a character's strokes in a centred square whose side is size, and lets the user trace them
 * or watch them played back. setStrokeData builds the courses from StrokeData and gives them to a
 * StrokeTracker. The tracker follows touch points and reports back through onPathChanged and
 * onCourseChanged, while onDraw paints from the tracker's index and path. The demo posts demoStep
 * on a main-thread Handler until every course is drawn, then resets after 500 ms. reset and
 * release cancel everything still pending on that Handler.
 */
package com.calnoto.writing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.stroke.StrokeTracker;
import app.welvevan.StrokeData;
import app.welvevan.StrokeDrawer;

import com.calnoto.writing.model.StrokeCourse;

import java.util.List;

/**
 * The tracing square: the character in grey with the next stroke hinted, the strokes traced so
 * far in black. Tracing follows StrokeTracker; a finished character is reported to the listener.
 * The demo draws every stroke in order.
 */
public class StrokeView extends View implements StrokeTracker.Listener {

    public interface StrokeListener {
        void onStrokeWritten();

        void onWritingTouch(MotionEvent event);
    }

    /**
     * Created with this view as its listener, so path and course changes trigger a redraw.
     */
    public final StrokeTracker tracker = new StrokeTracker(this);
    /**
     * Demo steps and the end-of-demo reset all run on the UI thread through this handler, and
     * removeCallbacksAndMessages(null) cancels them together.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public StrokeData strokeData;
    /**
     * Course outlines scaled to size. They stay null until setStrokeData runs, and hasStrokeData
     * checks them before any drawing or touch handling.
     */
    public List<StrokeCourse> courses;
    /**
     * Side of the square in px; offsetX and offsetY centre it in the view.
     */
    public int size;
    /**
     * The stroke being traced, supplied by the tracker; it is cleared whenever the course changes.
     */
    public Path currentPath;
    public StrokeListener listener;
    public boolean nextStrokeHint = true;
    /**
     * Each demo step waits (6 - demoSpeed) * 15 ms, so speed 3 waits 45 ms and speed 5 waits 15
     * ms.
     */
    public int demoSpeed = 3;
    /** During the demo: the stroke being drawn, or -1 when no demo runs. */
    public int demoCourse = -1;
    /**
     * Number of outline points of demoCourse drawn so far; it grows by 4 each step.
     */
    public int demoPoint;

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glyphPaint.setColor(Color.LTGRAY);
        hintPaint.setColor(Color.rgb(0xF4, 0x8F, 0x8F));
        inkPaint.setColor(Color.BLACK);
    }

    public void setListener(StrokeListener listener) {
        this.listener = listener;
    }

    /**
     * Demo speed from 0 (slowest) to 5 (fastest).
     */
    public void setDemoSpeed(int speed) {
        // Not range-checked; the new value is used from the next demo step.
        demoSpeed = speed;
    }

    /**
     * Writing sensitivity from 0 (strict) to 5 (loose).
     */
    public void setWrtingSensivity(int level) {
        tracker.setDifficulty(level);
    }

    public void setNextStrokeHint(boolean hint) {
        nextStrokeHint = hint;
        // Redraws at once so the hint appears or disappears immediately.
        invalidate();
    }

    /**
     * Shows data's character in a square of the given size.
     */
    public void setStrokeData(StrokeData data, int size) {
        this.strokeData = data;
        this.size = size;
        // Courses are built for this exact size, so a different size needs another call.
        courses = data.getCourses(size);
        // An empty list leaves the tracker's earlier courses in place. hasStrokeData is then
        // false, so drawing and touch are skipped anyway.
        if (!courses.isEmpty()) tracker.setCourses(courses);
        // Also stops any running demo and points the tracker at the first course.
        reset();
    }

    public boolean hasStrokeData() {
        return courses != null && !courses.isEmpty();
    }

    public int getStrokeNum() {
        // Read from the data rather than from courses.
        return strokeData == null ? 0 : strokeData.getStrokeCount();
    }

    public void reset() {
        // Cancels pending demo steps and the delayed reset that ends a demo.
        handler.removeCallbacksAndMessages(null);
        demoCourse = -1;
        tracker.reset();
        // Tracing starts on course 0; with no data the tracker gets no current course.
        if (hasStrokeData()) tracker.currentCourse = courses.get(0);
        currentPath = null;
        invalidate();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public void startDemo() {
        if (!hasStrokeData()) return;
        reset();
        // reset sets demoCourse to -1, so the demo state must be set after it.
        demoCourse = 0;
        demoPoint = 0;
        handler.post(demoStep);
    }

    public final Runnable demoStep = new Runnable() {
        @Override
        public void run() {
            // Only ever posted while demoCourse is below courses.size(), so the index is valid
            // here.
            StrokeCourse course = courses.get(demoCourse);
            // Advances 4 points, capped at the course length. For a course of 10 points the steps
            // give 4, 8, then 10, which moves straight on to the next course so that frame shows
            // the finished course in ink.
            demoPoint = Math.min(demoPoint + 4, course.posList.size());
            if (demoPoint >= course.posList.size()) {
                demoCourse++;
                demoPoint = 0;
            }
            invalidate();
            if (demoCourse < courses.size()) {
                // Schedules the next step after the speed-based delay.
                handler.postDelayed(this, (6 - demoSpeed) * 15L);
            } else {
                // After the last course, the finished character is held for 500 ms, then reset
                // returns the view to tracing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, 500);
            }
        }
    };

    public boolean isDemoRunning() {
        // True from startDemo until the final reset; touch input is ignored during this time.
        return demoCourse >= 0;
    }

    @Override
    public void onCourseChanged(StrokeCourse course) {
        // The finished course is now painted from courses, so the live path is dropped.
        currentPath = null;
        invalidate();
    }

    @Override
    public void onPathChanged(Path path) {
        currentPath = path;
        invalidate();
    }

    private int offsetX() {
        // Centres the square: a width of 1000 with a size of 800 gives 100. The value is negative
        // when the view is smaller than size.
        return (getWidth() - size) / 2;
    }

    private int offsetY() {
        return (getHeight() - size) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasStrokeData()) return;
        // From here on, drawing uses square coordinates, matching the touch points in
        // onTouchEvent.
        canvas.translate(offsetX(), offsetY());
        StrokeDrawer.drawGuideBox(canvas, new Rect(0, 0, size, size));
        // The whole character goes down first in grey, so the hint and ink paint over it.
        for (StrokeCourse course : courses) {
            StrokeDrawer.drawStroke(canvas, course, glyphPaint);
        }
        if (isDemoRunning()) {
            // Finished demo courses in ink. The size bound covers the frame where demoCourse has
            // reached courses.size().
            for (int i = 0; i < demoCourse && i < courses.size(); i++) {
                StrokeDrawer.drawStroke(canvas, courses.get(i), inkPaint);
            }
            if (demoCourse < courses.size() && demoPoint > 0) {
                StrokeCourse course = courses.get(demoCourse);
                // Partial stroke built from the course's two point lists up to demoPoint.
                canvas.drawPath(StrokeDrawer.buildClosedPath(course.posList, course.negList, demoPoint), inkPaint);
            }
            // While the demo runs, no tracing state is drawn.
            return;
        }
        // Courses before courseIndex are complete, and once tracing finishes all of them are.
        int done = tracker.isFinished() ? courses.size() : tracker.courseIndex;
        // The hint is shown only while tracing, and only for the next course.
        if (nextStrokeHint && !tracker.isFinished() && done < courses.size()) {
            StrokeDrawer.drawStroke(canvas, courses.get(done), hintPaint);
        }
        for (int i = 0; i < done; i++) {
            StrokeDrawer.drawStroke(canvas, courses.get(i), inkPaint);
        }
        // The live stroke is drawn last, on top of everything.
        if (currentPath != null) canvas.drawPath(currentPath, inkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every touch, including those ignored below.
        if (listener != null) listener.onWritingTouch(event);
        // Still returns true so the gesture stays with this view.
        if (!hasStrokeData() || isDemoRunning() || tracker.isFinished()) return true;
        // Converts to square coordinates with the same offsets onDraw uses.
        Point p = new Point((int) event.getX() - offsetX(), (int) event.getY() - offsetY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracker.startStroke(p);
                break;
            case MotionEvent.ACTION_MOVE:
                tracker.continueStroke(p);
                // advance runs on a move only while courseDone is false, and on release only when
                // it is true.
                if (!tracker.courseDone) tracker.advance(p);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracker.courseDone) tracker.advance(p);
                // The finish is reported on release. Later touches return early because isFinished
                // stays true until reset.
                if (tracker.isFinished()) {
                    invalidate();
                    if (listener != null) listener.onStrokeWritten();
                }
                break;
        }
        return true;
    }
}
