/*
 * Draws a character's strokes on a guide box of a fixed size, centred in the view. The caller
 * supplies the strokes and box size through setStrokes. onDraw shifts the canvas, draws the box
 * through StrokeDrawer, then draws each stroke in list order with one shared black fill paint.
 */
package app.stroke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.welvevan.StrokeDrawer;

import com.calnoto.writing.model.StrokeCourse;

import java.util.List;

public class StrokeStepView extends AppCompatImageView {

    public List<StrokeCourse> strokes = null;
    public Paint paint = null;
    public int strokeSize;

    public StrokeStepView(Context context) {
        super(context);

        initPaint();
    }

    public StrokeStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public StrokeStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    /**
     * All three constructors call this, so the paint exists however the view is created.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * The size is the box side in pixels. This method does not redraw on its own, so call
     * invalidate afterwards if the view is already on screen.
     */
    public void setStrokes(List<StrokeCourse> strokes, int size) {
        this.strokes  = strokes;
        this.strokeSize = size;
    }

    /**
     * super.onDraw is never called, so the image's own drawable is not painted.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Centres the strokeSize square using integer division: a width of 300 and a size of 200
        // give an offset of 50.
        canvas.translate((getWidth()-strokeSize)/2, (getHeight()-strokeSize)/2);
        // A view smaller than strokeSize gives a negative offset, so the box is cut off on both
        // sides.
        StrokeDrawer.drawGuideBox(canvas, new Rect(0, 0, strokeSize, strokeSize));
        // setStrokes must be called before the first draw, because a null list throws here.
        for (StrokeCourse course : strokes)
            StrokeDrawer.drawStroke(canvas, course, paint);
    }
}
