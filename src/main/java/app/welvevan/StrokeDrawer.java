/*
 * Geometry and drawing helpers for a stroke held as two parallel point lists, posList and negList,
 * one per edge. drawStroke walks posList forward and negList backward, joining the two edges into
 * one outline, while buildClosedPath makes a closed EVEN_ODD outline from the first count points
 * of each. midpoints gives the center line that drawSmoothStroke draws. The remaining methods grow
 * a bounding box, test a point against a rectangle and draw a red guide grid.
 */
package app.welvevan;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.calnoto.writing.model.StrokeCourse;

import java.util.ArrayList;
import java.util.List;

public class StrokeDrawer {
	
	// Path through the list points from start to end (either direction), optionally beginning at connpoint
	public static Path pathBetween(ArrayList<Point> list, int start, int end,
			Point connpoint) {
		Path path = new Path();
		// A start past the last index gives null instead of a path, while an end past it is
		// clamped to the last index.
		if (start > list.size() - 1) {
			return null;
		}

		if (end > list.size() - 1) {
			end = list.size() - 1;
		}

		// Direction follows start versus end, so a list can be walked backward: start 4, end 0
		// visits 4, 3, 2, 1, 0; start equal to end gives that one point.
		int step = (start < end) ? 1 : -1;
		// With a connpoint the path begins there and draws a line to the start point, joining this
		// run to an earlier one.
		Point p = list.get(start);
		if (connpoint == null) {
			path.moveTo(p.x, p.y);
		} else {
			path.moveTo(connpoint.x, connpoint.y);
			path.lineTo(p.x, p.y);
		}
		while (start != end) {
			start += step;
			p = list.get(start);
			path.lineTo(p.x, p.y);
			if (step > 0) {
				if (start >= end) {
					break;
				}
			} else if (start <= end) { // step < 0
				break;
			}
		}
		return path;
	}
	
	public static Path buildClosedPath(ArrayList<Point> posList,
			ArrayList<Point> negList, int count) {

		Path path = new Path();
		// A count under 1 gives an empty path; a count above either list's size throws from
		// subList.
		if (count < 1) {
			return path;
		}

		path.setFillType(Path.FillType.EVEN_ODD);
		List<Point> tmpNeglist = negList.subList(0, count);
		ArrayList<Point> tmpPoslist = new ArrayList<Point>(
				posList.subList(0, count));
		
		// negList points are added from count-1 down to 1, skipping index 0: count 3 gives pos0,
		// pos1, pos2, neg2, neg1, then the closing line back to pos0.
		for (int i = tmpNeglist.size() - 1; i > 0; i--) {
			tmpPoslist.add(tmpNeglist.get(i));
		}
		
		Point point = tmpPoslist.get(0);
		// moveTo: 第一个参数是点的x坐标，第二个参数是点的y坐标
		path.moveTo(point.x, point.y);
		for (int i = 1; i < tmpPoslist.size(); i++) {
			point = tmpPoslist.get(i);
			// lineTo: 第一个参数是线段连接到的点的x坐标，第二个参数是这个点的y坐标
			path.lineTo(point.x, point.y);
		}
		
		point = tmpPoslist.get(0);
		// 设置绘制终点闭合起来
		path.lineTo(point.x, point.y);
		return path;
	}
	
	/**
	 * Grows the box in place so it contains p; leftTop and rightBottom are changed, so seeding
	 * both with the first point gives the tight bounds of a point set.
	 */
	public static void expandBounds(Point leftTop, Point rightBottom, Point p) {
		int x = p.x;
		int y = p.y;
		if (leftTop.x > x) {
			leftTop.x = x;
		}

		if (leftTop.y > y) {
			leftTop.y = y;
		}

		if (rightBottom.x < x) {
			rightBottom.x = x;
		}

		if (rightBottom.y < y) {
			rightBottom.y = y;
		}
	}

	/**
	 * All four edges count as inside, unlike Rect.contains, which excludes the right and bottom
	 * edges.
	 */
	public static boolean isInside(Point p, Rect rect) {
		return p.x >= rect.left && p.x <= rect.right && p.y >= rect.top
				&& p.y <= rect.bottom;
	}
	
	/**
	 * Draws a solid 2px red frame, then dashed 1px diagonals and a centered cross through the same
	 * rectangle.
	 */
	public static void drawGuideBox(Canvas canvas, Rect rcBounds) {
		Paint paint = new Paint();
		paint.setColor(0xFFFF0000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2f);
		canvas.drawRect(rcBounds, paint);

		// Dashes of 5 on and 5 off, with a phase of 1 shifting where the pattern starts.
		float[] intervals = new float[] { 5.0f, 5.0f, 5.0f, 5.0f };
		DashPathEffect effect = new DashPathEffect(intervals, 1.0f);
		paint = new Paint();
		paint.setPathEffect(effect);
		paint.setColor(0xFFFF0000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1f);
		// 第一个点的x坐标，第一个点的y坐标，第二个点的x坐标，第二个点的y坐标，paint对象;
		canvas.drawLine(rcBounds.left, rcBounds.top, rcBounds.right,
				rcBounds.bottom, paint);
		canvas.drawLine(rcBounds.right, rcBounds.top, rcBounds.left,
				rcBounds.bottom, paint);

		// Integer halves: a left of 10 and a width of 101 put the vertical center line at x 60.
		int nx = rcBounds.left + rcBounds.width() / 2;
		int ny = rcBounds.top + rcBounds.height() / 2;
		canvas.drawLine(nx, rcBounds.top, nx, rcBounds.bottom, paint);
		canvas.drawLine(rcBounds.left, ny, rcBounds.right, ny, paint);
	}
	
	/**
	 * The outline runs forward along posList, then a line joins its last point to negList's last,
	 * and from there it runs back along negList to index 0; the caller's paint decides fill or
	 * outline.
	 */
	public static void drawStroke(Canvas canvas, StrokeCourse strokeCourse,
			Paint paint) {
		Path path = new Path();
		path.addPath(pathBetween(strokeCourse.posList, 0,
				strokeCourse.posList.size() - 1, null));
		Point connpoint = strokeCourse.posList.get(strokeCourse.posList.size() - 1);
		path.addPath(pathBetween(strokeCourse.negList,
				strokeCourse.negList.size() - 1, 0, connpoint));
		canvas.drawPath(path, paint);
	}

	/**
	 * Draws the center line between the two edges in thin red; negList must be at least as long as
	 * posList, since midpoints indexes both.
	 */
	public static void drawSmoothStroke(Canvas canvas, StrokeCourse strokeCourse) {
		Paint paint = new Paint();
		paint.setColor(0xFFFF0000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		ArrayList<Point> listMid = StrokeDrawer.midpoints(strokeCourse.posList,
				strokeCourse.negList);

		// Lines join midpoints 2 through size-3, skipping two at each end, so fewer than 6
		// midpoints draw nothing: with 6 only the segment from 2 to 3 is drawn.
		if (listMid.size() < 3) return;
		Point start = listMid.get(2);
		Point end;
		for (int i = 3; i < listMid.size() - 2; i++) {
			end = listMid.get(i);
			canvas.drawLine(start.x, start.y, end.x, end.y, paint);
			start = end;
		}
	}

	public static ArrayList<Point> midpoints(ArrayList<Point> posList,
			ArrayList<Point> negList) {
		ArrayList<Point> result = new ArrayList<Point>();
		for (int i = 0, n = posList.size(); i < n; i++) {
			result.add(midpoint(posList.get(i), negList.get(i)));
		}
		return result;
	}
	
	public static Point midpoint(Point p1, Point p2) {
		// Integer division truncates toward zero, so x values 3 and 4 give 3.
		return new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
	}
}
