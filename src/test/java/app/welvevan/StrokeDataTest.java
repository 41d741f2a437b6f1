/*
 * Checks that StrokeData turns a byte-encoded glyph into per-stroke point lists and StrokeCourse
 * objects scaled to a requested size, and that the scaled strokes are cached per size. A second
 * test makes sure a stroke with a single point still yields a one-position course that
 * StrokeDrawer can draw.
 */
package app.welvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.calnoto.writing.model.StrokeCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StrokeDataTest {

    // Two strokes on the 96-unit grid: an L shape and a short bar.
    private static final byte[] GLYPH = {10, 10, 10, 50, 50, 50, -1, 60, 10, 80, 10, -1, -1};

    @Test
    public void parsesGlyphIntoScaledStrokesAndCourses() {
        StrokeData data = new StrokeData(GLYPH);
        assertEquals(2, data.getStrokeCount());

        // Asking for 192 on the 96-unit grid doubles every coordinate, so the asserted 20 and 120
        // are twice the grid values; the list is flat, with x and y alternating.
        List<StrokePoints> strokes = data.getStrokes(192);
        assertEquals(2, strokes.size());
        List first = strokes.get(0).getPoints();
        assertEquals((short) 20, first.get(0));
        assertEquals((short) 20, first.get(1));
        // Points are filled in every 4 units along the outline: (10,10)-(10,50)-(50,50) and back.
        assertEquals(2 * (1 + 19 + 1 + 19 + 1 + 27), first.size());
        assertEquals((short) 120, strokes.get(1).getPoints().get(0));
        // A second call with the same size must return the very same list instance, not a rebuilt
        // copy.
        assertSame(strokes, data.getStrokes(192));

        List<StrokeCourse> courses = data.getCourses(192);
        assertEquals(2, courses.size());
        // Courses use the same doubled scale as the strokes, so the first course position also
        // starts at x 20.
        assertEquals(20, courses.get(0).posList.get(0).x);
    }

    @Test
    public void aOnePointStrokeIsDrawn() {
        // A one-point stroke must still produce a course with exactly one position, and drawing it
        // onto a 96x96 bitmap must complete without throwing.
        StrokeCourse dot = new StrokeData(new byte[]{10, 10, -1, -1}).getCourses(96).get(0);
        assertEquals(1, dot.posList.size());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888);
        StrokeDrawer.drawStroke(new android.graphics.Canvas(bitmap), dot, new android.graphics.Paint());
    }
}
