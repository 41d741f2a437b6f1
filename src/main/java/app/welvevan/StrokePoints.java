/*
 * Holds one stroke as a flat list of alternating x and y values, plus the list indices where
 * segments of the stroke begin. StrokeData fills both lists while parsing and reads them back by
 * index, casting point entries to Short. clear empties both lists so that cached strokes can be
 * released.
 */
package app.welvevan;

import java.util.ArrayList;
import java.util.List;

public class StrokePoints {
    // 笔画点坐标序列
    public List points;
    // 笔画段起点下标
    public List<Integer> syncPoints;

    public StrokePoints() {
        this.points = new ArrayList();
        this.syncPoints = new ArrayList<Integer>();
    }

    public void addPoint(int x, int y) {
        points.add(x);
        points.add(y);
    }

    public List getPoints() {
        return this.points;
    }

    public List<Integer> getSyncPoints() {
        return syncPoints;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ptList size = " + points.size()).append("\r\n")
                .append(points.toString()).append("\r\n");
        sb.append("syncList size = " + syncPoints.size()).append("\r\n")
                .append(syncPoints.toString()).append("\r\n");
        return sb.toString();
    }


    /**
     * startPoint is an index into points: the position of the x value of the point where a segment
     * begins.
     */
    public void addSyncPoint(int startPoint) {
        syncPoints.add(startPoint);
    }

    /*
     * Clear internal cached data.
     */
    public void clear() {
        points.clear();
        syncPoints.clear();
    }
}
