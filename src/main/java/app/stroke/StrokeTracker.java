/*
 * Tracks a touch along a sequence of stroke courses and reveals each course segment by segment as
 * the touch keeps close enough. setCourses must run before any tracking call because it sets
 * currentCourse. startStroke begins tracking on a touch near the current segment, continueStroke
 * extends the reveal while the touch stays near, and advance moves to the next course once the
 * current one is done or auto-completes it past 85 percent. All methods share the index and done
 * flags; each revealed segment is sent to the listener as a closed Path.
 */
package app.stroke;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import app.welvevan.StrokeDrawer;
import app.constants.AppConstants;

import com.calnoto.writing.model.StrokeCourse;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle stroke sequence, allow playing individual strokes.
 */
public class StrokeTracker implements AppConstants {

    /**
     * onCourseChanged fires only from advance when it moves to a new course; onPathChanged fires
     * on every revealed segment.
     */
    public interface Listener {
        public void onCourseChanged(StrokeCourse course);

        public void onPathChanged(Path path);
    }

    public Listener    listener;
    public boolean     started;
    public List<StrokeCourse> courses;
    public StrokeCourse       currentCourse;
    public int         courseIndex;
    public int         pointIndex;

    /** Done when pointIndex > last. */
    public boolean     courseDone;

    /** Done when courseIndex > last stroke. */
    public boolean     finished;
    /**
     * Margin added to every side of the hit box; both this and step are reset by setDifficulty.
     */
    public int         tolerance = 0;
    public int         step = 4;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public StrokeTracker(Listener listener) {
        this.listener = listener;
        reset();
    }

    /**
     * Leaves courses and currentCourse untouched, so after a previous run has finished
     * currentCourse is already back on course 0.
     */
    public void reset() {
        started = false;
        courseIndex = 0;
        pointIndex = 0;
        courseDone = false;
        finished = false;
    }

    public void advance(Point p) {
        if (!started) {
            return;
        }

        // Moving on happens in the call after the one that finished the course: course index 1 of
        // 3 becomes 2 with pointIndex reset to 0.
        if (courseDone) {
            courseIndex++;
            if (courseIndex < courses.size()) {
                currentCourse = courses.get(courseIndex);
                courseDone = false;
                pointIndex = 0;
                if (null!=listener) listener.onCourseChanged( currentCourse );
            } else {
                // courseDone stays true, so each further advance increments courseIndex again and
                // keeps finished set.
                finished = true;
                currentCourse = courses.get(0);
            }
        } else {
            // Past 85 percent the rest of the course is drawn at once: with 20 points this
            // triggers from pointIndex 17.
            if (pointIndex >= currentCourse.posList.size() * 0.85) {
                while (courseDone == false)
                    drawNextSegment();
            }
        }
    }

    // Check whether the point lies within the bounds of the next segment, widened by the tolerance.
    private boolean isNearCurrent(Point p) {
        StrokeCourse course = currentCourse;
        ArrayList<Point> pos = course.posList;
        ArrayList<Point> neg = course.negList;
        Point p1 = new Point();
        Point p2 = new Point();
        int index = pointIndex;

        // A pointIndex past the last point means no segment is left to hit.
        if (index > pos.size() - 1) {
            return false;
        }
        p1.set(pos.get(index).x, pos.get(index).y);
        p2.set(pos.get(index).x, pos.get(index).y);
        // The box covers at most step points from pointIndex on both outlines, stopping early at
        // the end of the course.
        for (int i = 0; i < step; i++) {
            int index2 = index+i;
            if (index2 > pos.size() - 1)
                break;

            StrokeDrawer.expandBounds(p1, p2, pos.get(index2));
            StrokeDrawer.expandBounds(p1, p2, neg.get(index2));
        }
        Rect r = new Rect(p1.x, p1.y, p2.x, p2.y);
        r.left -= tolerance;
        r.top -= tolerance;
        r.right += tolerance;
        r.bottom += tolerance;

        return StrokeDrawer.isInside(p, r);
    }

    public boolean isNearStart(Point p) {
        List<Point> pos = courses.get(0).posList;
        List<Point> neg = courses.get(0).negList;
        Point p1 = new Point();
        Point p2 = new Point();

        p1.set(pos.get(0).x, pos.get(0).y);
        p2.set(pos.get(0).x, pos.get(0).y);
        for (int i = 0; i < step; i++) {
            if (i <= pos.size() - 1) {
                StrokeDrawer.expandBounds(p1, p2, pos.get(i));
                StrokeDrawer.expandBounds(p1, p2, neg.get(i));
            } else {
                break;
            }
        }

        Rect r = new Rect(p1.x, p1.y, p2.x, p2.y);
        r.left -= tolerance;
        r.top -= tolerance;
        r.right += tolerance;
        r.bottom += tolerance;

        return StrokeDrawer.isInside(p, r);
    }

    public boolean isFinished() {
        return finished;
    }

    public void startStroke(Point p) {
        // started is set on the first hit; later hits also reveal a segment.
        if (isNearCurrent(p)) {
            drawNextSegment();
            if (!started) {
                started = true;
            }
        }
    }

    public void continueStroke(Point p) {
        if (!started)
            return;
        // A finished course ignores touches until advance switches to the next one.
        if (courseDone)
            return;

        if (isNearCurrent(p)) {
            drawNextSegment();
        }
    }

    public void setCourses(List<StrokeCourse> courses) {
        this.courses = courses;
        currentCourse = this.courses.get(0);
    }

    public void setDifficulty(int level) {
        // Level 0 gives tolerance 10 and step 4; level 3 gives tolerance 40 and step (1 + 3/2) * 4
        // = 8, since the division is integer.
        tolerance = (level+1)*10;
        step = (1+(level/2))*4;
    }

    private void drawNextSegment() {
        StrokeCourse course = currentCourse;
        ArrayList<Point> pos = course.posList;
        ArrayList<Point> neg = course.negList;
        int pi = pointIndex;
        int i2 = pi + step;
        // The end index is clamped to the last point: with 10 points, step 4 and pointIndex 8, i2
        // = 12 becomes 9, then pointIndex 12 exceeds 9 and marks the course done.
        i2 = (i2 > pos.size() - 1)?(pos.size() - 1):i2;
        Path path = StrokeDrawer.buildClosedPath(pos, neg, i2);
        if ( null!=listener ) listener.onPathChanged(path);
        pointIndex += step;
        if (pointIndex > pos.size() - 1) {
            courseDone = true;
        }
    }

}
