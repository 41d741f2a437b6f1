/*
 * Turns a byte array of stroke outlines into drawable points. The constructor counts strokes, and
 * getStrokes parses every stroke for a given view width into StrokePoints and keeps the result per
 * width. getCourses pairs points from the two sides of each closed outline into StrokeCourse
 * lists. Parsing advances the shared offset field, so strokes are read in stored order starting at
 * offset 0, which getStrokes resets.
 */
package app.welvevan;

import android.graphics.Point;

import com.calnoto.writing.model.StrokeCourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 笔画数据的解析与缓存
public class StrokeData {
    // 固定尺寸的点阵
    public static final int DEFAULT_SIZE = 96;

    // 笔画结束标记
    public static final byte END_MARKER = -1;

    // 取样步长, 用于内插
    public static final int SAMPLE_STEP = 4;

    //字形的笔画数量
    public int strokeCount;

    // 字的二进制笔画数据
    public byte[] data;

    // 解析原始笔画数据时字节偏移
    public int offset;

    /**
     * Parsed strokes keyed by view width. getStrokes returns these lists themselves, and
     * clearCache empties them in place.
     */
    public Map<Integer, List<StrokePoints>> strokeCache = new HashMap<Integer, List<StrokePoints>>();

    public StrokeData(byte[] data) {
        this.data = data;
        int i = 0;
        // Each stroke is a run of bytes closed by END_MARKER, and the data ends with an empty run,
        // a second marker. For bytes 3, 5, -1, 7, 9, -1, -1 the count is 2; without the final
        // empty run the scan goes past the end of the array.
        while (this.data[i] != StrokeData.END_MARKER) {
            while (this.data[i] != END_MARKER) ++i;
            ++i;
            ++strokeCount;
        }
    }

    private void interpolate(List<Short> ptList, short x, short y) {
        int size = ptList.size();

        int x0 = ptList.get(size - 2);
        int y0 = ptList.get(size - 1);

        int dx = x - x0;
        int dy = y - y0;

        // The integer distance is divided by SAMPLE_STEP, and steps 1 to sampleSize - 1 are added,
        // leaving out both ends. From (0,0) to (20,0), sampleSize is 5 and the points (4,0),
        // (8,0), (12,0) and (16,0) are added; points closer than 8 apart add nothing. The last
        // stored point is read first, so ptList must already hold one.
        int sampleSize = (int) Math.sqrt(dx * dx + dy * dy) / SAMPLE_STEP;

        for (short step = 1; step < sampleSize; ++step) {
            short x1 = (short) (x0 + (dx * step / sampleSize));
            short y1 = (short) (y0 + (dy * step / sampleSize));
            ptList.add(x1);
            ptList.add(y1);
        }
    }

    /**
     * 解析笔画原始数据，输出绘制点
     */
    private StrokePoints parseStroke(int width) {
        int startOffset = offset;

        StrokePoints stroke = new StrokePoints();
        List ptList = stroke.getPoints();

        short x;
        short y;
        int i = startOffset;
        while (data[i] != END_MARKER) {
            // A set high bit on the x byte marks a curve point. It is smoothed from the pair
            // before it, itself and the pair after it, with weights 1, 2, 1. The following pair is
            // still read as its own point on the next pass.
            if ((data[i] & 0x80) != 0) {
                //曲线点
                int x0 = data[i - 2] * width / DEFAULT_SIZE;
                int x1 = toUnsigned(data[i]) * width / DEFAULT_SIZE;
                int x2 = data[i + 2] * width / DEFAULT_SIZE;

                int y0 = toUnsigned(data[i - 1]) * width / DEFAULT_SIZE;
                int y1 = toUnsigned(data[i + 1]) * width / DEFAULT_SIZE;
                int y2 = toUnsigned(data[i + 3]) * width/ DEFAULT_SIZE;

                // At width 96, with x bytes 10, a flagged 20 and 30, the result is (10 + 40 + 30)
                // >> 2 = 20.
                x = (short) ((x0 + x1 + x1 + x2) >> 2);
                y = (short) ((y0 + y1 + y1 + y2) >> 2);

                interpolate(ptList, x, y);

            } else {
                //普通点
                // 点坐标缩放到视图大小
                x = (short) (data[i] * width / DEFAULT_SIZE);
                // Coordinates are scaled from the 96-unit grid to the view: at width 192 a byte of
                // 48 becomes 96.
                y = (short) (toUnsigned(data[i + 1]) * width / DEFAULT_SIZE);
                if (ptList.size()  > 0) interpolate(ptList, x, y);
                // 记录笔画段
                if ((data[i + 1] & 0x80) != 0) {
                    // A flag bit on the y byte marks the start of a segment. It is recorded as the
                    // list index that this point's x will occupy, which is after the interpolated
                    // points.
                    stroke.addSyncPoint(ptList.size());
                }
            }

            ptList.add(x);
            ptList.add(y);
            i += 2;
        }

        // 内插处理保证尾点与起始点相连
        short x0 = (Short) ptList.get(0);
        short y0 = (Short) ptList.get(1);
        // This fills the gap back to the first point to close the outline; the first point itself
        // is not added again.
        interpolate(ptList, x0, y0);

        if (startOffset != i) {
            // Moves offset one past this stroke's END_MARKER, so the next call starts on the next
            // stroke.
            offset += i + 1 - startOffset;
        }

        return stroke;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public List<StrokePoints> getStrokes(int width) {
        if (strokeCache.containsKey(width)) {
            return strokeCache.get(width);
        }

        offset = 0;

        List<StrokePoints> strokeList = new ArrayList<StrokePoints>();
        for (int i = 0; i < strokeCount; i++) {
            StrokePoints stroke = parseStroke(width);
            strokeList.add(stroke);
        }

        strokeCache.put(width, strokeList);

        return strokeList;
    }

    public List<StrokeCourse> getCourses(int width) {
        List<StrokeCourse> courses = new ArrayList<StrokeCourse>();
        List<StrokePoints> strokeList = getStrokes(width);
        for (StrokePoints stroke : strokeList) {
            courses.add(toStrokeCourse(stroke));
        }
        return courses;
    }

    private StrokeCourse toStrokeCourse(StrokePoints stroke) {
        int size = stroke.getPoints().size();
        StrokeCourse strokeCourse = new StrokeCourse();
        ArrayList<Point> posList = new ArrayList<Point>();
        ArrayList<Point> negList = new ArrayList<Point>();

        List ptList = stroke.getPoints();
        List syncList = stroke.getSyncPoints();

        // Walks the closed outline from both ends toward the middle. leftIndex moves forward from
        // point 1 and rightIndex moves backward from the last point, and each step puts one point
        // into posList and its partner into negList. Both lists start at point 0.
        int leftIndex = 2;
        int rightIndex = size - 2;
        int posX = (Short) ptList.get(0);
        int posY = (Short) ptList.get( 1);
        posList.add(new Point(posX, posY));
        negList.add(new Point(posX, posY));

        int sync = syncList.size() - 1;
        int index = 0;
        while (leftIndex < rightIndex) {
            // When the left side reaches the index-th segment start, the right side alone steps
            // down to the sync-th start counted from the back, so matching segments on the two
            // sides stay aligned. The next branch does the same with the sides swapped.
            if ((syncList.size() > 0 && leftIndex == (Integer) syncList.get(index))
                    && index < syncList.size())
            {
                while (rightIndex != (Integer) syncList.get(sync)) {
                    addPointPair(ptList, posList, leftIndex, negList, rightIndex);
                    rightIndex -= 2;
                }
                --sync;
                ++index;
            }
            else if ((syncList.size() > 0 && rightIndex == (Integer) syncList.get(sync))
                    && sync > 0)
            {
                --sync;
                while (leftIndex != (Integer)syncList.get(index)) {
                    addPointPair(ptList, posList, leftIndex, negList, rightIndex);
                    leftIndex += 2;
                }
                ++index;
            }
            else
            {
                addPointPair(ptList, posList, leftIndex, negList, rightIndex);
                leftIndex += 2;
                rightIndex -= 2;
            }
        }

        strokeCourse.posList = posList;
        strokeCourse.negList = negList;

        return strokeCourse;
    }

    private void addPointPair(List ptList, List<Point> ptList1, int leftIndex,
                                 List<Point> ptList2, int rightIndex)
    {
        int x = (Short)ptList.get(leftIndex);
        int y = (Short)ptList.get(leftIndex + 1);
        ptList1.add(new Point(x, y));

        x = (Short)ptList.get(rightIndex);
        y = (Short)ptList.get(rightIndex + 1);
        ptList2.add(new Point(x, y));
    }

    public void clearCache() {
        Set<Integer> set1 = strokeCache.keySet();
        Iterator<Integer> it = set1.iterator();
        while(it.hasNext())
        {
            int key = it.next();
            List<StrokePoints> strokePoints = strokeCache.get(key);
            for(StrokePoints strokePts : strokePoints) {
                strokePts.clear();
            }
            strokePoints.clear();
        }
        strokeCache.clear();
    }

    /**
     * Keeps the low seven bits and drops the flag bit that parseStroke tests, so coordinates range
     * from 0 to 127.
     */
    private int toUnsigned(byte b) {
        return b & 0x7F;
    }

}
